package com.torvovan.theaurorian.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** What a player does in these tests: right-clicks a block, shift-clicks an inventory stack into a menu. */
final class Play {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Play() {
    }

    /** Right-click on the block's top face with the main hand holding {@code held}. */
    static InteractionResult use(Level level, Player player, BlockPos pos, ItemStack held) {
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, held);
        // The hit is the block's centre on its top face, so a block that reads the clicked face or
        // point sees a top-face click at mid-block.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        return level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
    }

    /** Puts the stack in a main inventory slot and shift-clicks it from there; returns that slot. */
    static Slot shiftClick(AbstractContainerMenu menu, Player player, ItemStack stack) {
        player.m_150109_().m_6836_(20, stack);
        // The menu numbers its slots differently from the inventory, so the slot is found by its
        // container and container index; the shift-click then takes the menu's index.
        for (Slot slot : menu.slots) {
            if (slot.container == player.m_150109_() && slot.getContainerSlot() == 20) {
                menu.m_7648_(player, slot.index);
                return slot;
            }
        }
        // Reached only when the menu shows no slot for inventory index 20.
        throw new AssertionError("not in the inventory: " + stack);
    }
}
