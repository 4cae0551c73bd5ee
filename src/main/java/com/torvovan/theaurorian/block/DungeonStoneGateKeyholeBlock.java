package com.torvovan.theaurorian.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unbreakable dungeon block with a keyhole. Using its own key on it opens its gate: every block of
 * that gate within {@code reach} blocks of the keyhole (on each axis) is broken and the key loses
 * one use. When {@code opensWithGate} is set the keyhole is broken along with the gate, otherwise
 * it stays in the wall. Any other item, or an empty hand, does nothing.
 */
public class DungeonStoneGateKeyholeBlock extends Block {
    private final Supplier<Block> gate;
    private final Supplier<Item> key;
    private final boolean opensWithGate;
    private final int reach;

    public DungeonStoneGateKeyholeBlock(Supplier<Block> gate, Supplier<Item> key, boolean opensWithGate, int reach) {
        // Same strength as the dungeon blocks around it, so the key is the only way through.
        super(Properties.m_60926_(Blocks.f_50069_).m_60913_(-1.0F, 3_600_000.0F));
        this.gate = gate;
        this.key = key;
        this.opensWithGate = opensWithGate;
        this.reach = reach;
    }

    /**
     * Only the matching key acts. It scans the cube of side 2·reach+1 around the keyhole, so reach
     * 2 covers 5×5×5 = 125 positions. Creative players keep the key's durability.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        if (!held.m_150930_(key.get())) {
            return InteractionResult.PASS;
        }
        // Gate blocks are gathered before anything is broken. That way an already open gate is
        // recognised and returns PASS without wearing the key.
        List<BlockPos> gateBlocks = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(pos.m_7918_(-reach, -reach, -reach), pos.m_7918_(reach, reach, reach))) {
            if (level.m_8055_(p).m_60713_(gate.get())) gateBlocks.add(p.m_7949_());
        }
        // A gate that is already open costs nothing.
        if (gateBlocks.isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            for (BlockPos p : gateBlocks) level.m_46961_(p, false);
            // The keyhole is broken last, after the gate blocks around it.
            if (opensWithGate) level.m_46961_(pos, false);
            if (!player.m_7500_()) held.m_41622_(1, player, p -> {});
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
