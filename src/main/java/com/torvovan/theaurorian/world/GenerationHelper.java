package com.torvovan.theaurorian.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.levelgen.Heightmap;

public class GenerationHelper {

    /** Assigns a loot table to the chest at the given position, if one exists. */
    public static void setChestLoot(ServerLevelAccessor level, BlockPos pos, ResourceLocation lootTable) {
        // Only a chest block entity takes a loot table; any other block entity, or none, leaves
        // the position unchanged.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof ChestBlockEntity chest) {
            // The seed is drawn from the level's random source, so each chest gets its own roll of
            // the table.
            chest.m_59626_(lootTable, level.m_213780_().m_188505_());
        }
    }

    /** True if the area a radius of [radius] away from the position given has no elevation difference greater than 1 block */
    public static boolean isTerrainFlat(ServerLevelAccessor level, BlockPos pos, int radius) {
        // Heights ignore leaves, so foliage does not count as a step in the terrain.
        int posY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        // This samples a square of (2*radius+1)^2 columns, not a circle; radius 2 gives 25
        // columns, and radius 0 checks only the centre.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                int h = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_() + x, pos.m_123343_() + z);
                // A difference of exactly 1 block is still flat, so gentle one-block steps pass.
                if (Math.abs(h - posY) > 1) return false;
            }
        return true;
    }

    /** True if the block at the given position is not air. */
    public static boolean isAlreadyGenerated(ServerLevelAccessor level, BlockPos pos) {
        // Both tests must pass: the state must not count as air, and the block must differ from
        // the one compared here.
        return !level.m_8055_(pos).m_60795_() && level.m_8055_(pos).m_60734_() != Blocks.f_50016_;
    }

    /**
     * Joins the chest at the given position with a chest of the same facing directly to its left, or
     * otherwise to its right, by giving the two matching LEFT/RIGHT chest types.
     */
    public static void mergeAdjacentChests(ServerLevelAccessor level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Positions that do not hold a chest are ignored, so callers may pass any position.
        if (!(state.m_60734_() instanceof ChestBlock)) return;
        Direction facing = state.m_61143_(ChestBlock.f_51478_);
        Direction left = facing.m_122428_();
        Direction right = facing.m_122427_();

        BlockState leftNeighbor = level.m_8055_(pos.m_121945_(left));
        // The left neighbour is checked first, so a chest with matching chests on both sides
        // always pairs to its left.
        if (isSameFacingChest(leftNeighbor, state.m_60734_(), facing)) {
            // The two halves get opposite types; a chest whose partner is to its left is RIGHT,
            // and the partner is LEFT.
            level.m_7731_(pos, state.m_61124_(ChestBlock.f_51479_, ChestType.RIGHT), Block.UPDATE_ALL);
            // UPDATE_ALL updates neighbours and clients, so the pair renders and behaves as one double
            // chest.
            level.m_7731_(pos.m_121945_(left), leftNeighbor.m_61124_(ChestBlock.f_51479_, ChestType.LEFT), Block.UPDATE_ALL);
            return;
        }
        BlockState rightNeighbor = level.m_8055_(pos.m_121945_(right));
        if (isSameFacingChest(rightNeighbor, state.m_60734_(), facing)) {
            level.m_7731_(pos, state.m_61124_(ChestBlock.f_51479_, ChestType.LEFT), Block.UPDATE_ALL);
            level.m_7731_(pos.m_121945_(right), rightNeighbor.m_61124_(ChestBlock.f_51479_, ChestType.RIGHT), Block.UPDATE_ALL);
        }
    }

    /**
     * Both the block and its facing must match; a chest facing another way, or of another kind, is
     * never merged.
     */
    private static boolean isSameFacingChest(BlockState state, Block chest, Direction facing) {
        return state.m_60713_(chest) && state.m_61143_(ChestBlock.f_51478_) == facing;
    }

}
