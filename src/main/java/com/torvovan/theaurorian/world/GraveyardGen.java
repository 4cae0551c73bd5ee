package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;

/**
 * Places a graveyard ({@code graveyard/graveyard_complete}, up to 16x16) over its whole anchor
 * chunk, on the ground found at the chunk's centre. Placement is skipped when urns or cobblestone
 * walls already stand around that centre.
 */
public class GraveyardGen {

    private static final String TEMPLATE = "graveyard/graveyard_complete";
    /**
     * 32 chunks, which is 512 blocks, lie between graveyards on each axis.
     */
    private static final int CHUNKS_BETWEEN = 32;

    /**
     * Negative chunks match too: chunk -40 gives -32, and -32 % 32 is 0 in Java.
     */
    public static boolean isValidChunk(int chunkX, int chunkZ) {
        // The +8 offset gives chunks -8, 24, 56 ... on each axis, clear of the dungeon and temple
        // grids at their default spacing.
        return (chunkX + 8) % CHUNKS_BETWEEN == 0 && (chunkZ + 8) % CHUNKS_BETWEEN == 0;
    }

    public static void generate(ServerLevel level, int chunkX, int chunkZ, RandomSource random) {
        // The check is repeated here, so callers may pass any chunk.
        if (!isValidChunk(chunkX, chunkZ)) return;

        // The search starts from the chunk's centre block; e.g. chunk 24 gives x 392.
        BlockPos ground = StructureGenerator.findGroundPos(level, new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
        // A standing graveyard raises the ground found to the top of its walls and urns, so they
        // show up in the layers just below it.
        if (StructureGenerator.anyBlockNear(level, ground, 7, -3, 1, ModBlocks.URN.get(), ModBlocks.AURORIAN_COBBLESTONE_WALL.get()))
            return;

        // The template's first layer is its floor, laid into the ground.
        StructureGenerator.placeTemplateWithMergedChests(level, new BlockPos(chunkX * 16, ground.m_123342_() - 1, chunkZ * 16),
                TEMPLATE, Rotation.NONE, random);
    }
}
