/*
 * A furnace block entity whose fuel value, taken from the parent class, shrinks with the number of
 * chimney blocks stacked above it. m_7743_ scales the parent's value by one minus
 * chimneyMultiplier(). That method scans upward and maps up to eight chimneys to a reduction of at
 * most one half. The block entity opens an AurorianFurnaceMenu bound to itself and to the parent's
 * f_58311_ data.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.menu.AurorianFurnaceMenu;
import com.torvovan.theaurorian.registry.ModBlockEntities;
import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AurorianFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

    private static final int MAX_CHIMNEYS = 8;
    /**
     * Reduction reached at MAX_CHIMNEYS chimneys, which halves the parent's value.
     */
    private static final float CHIMNEY_SPEED_MULTIPLIER = 0.5F;

    public AurorianFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AURORIAN_FURNACE.get(), pos, state, RecipeType.f_44108_);
    }

    @Override
    protected int m_7743_(ItemStack fuel) {
        int base = super.m_7743_(fuel);
        // Items with a zero or negative base stay at 0; otherwise the max(1) below would turn them
        // into fuel.
        if (base <= 0) {
            return 0;
        }

        float mult = chimneyMultiplier();
        // Example: a base of 1600 with 4 chimneys gives mult 0.25 and a result of 1200, and with 8
        // chimneys it gives 800. The max(1) keeps any positive base at 1 or more after rounding.
        return Math.max(1, Math.round(base * (1.0f - mult)));
    }

    // Counts chimney blocks stacked above the furnace; air gaps are skipped, any other block stops the scan
    private float chimneyMultiplier() {
        Level level = this.f_58857_;
        if (level == null) {
            // With no level there is nothing to scan, so there is no reduction.
            return 0.0f;
        }

        int count = 0;
        // The scan ends after 8 chimneys have been counted or after 63 blocks upward, whichever
        // comes first.
        for (int y = 1; count < MAX_CHIMNEYS && y < 64; y++) {
            BlockPos p = this.f_58858_.m_6630_(y);
            if (level.m_8055_(p).m_60713_(ModBlocks.AURORIAN_FURNACE_CHIMNEY.get())) {
                count++;
            } else if (!level.m_8055_(p).m_60795_()) {
                break;
            }
        }
        return ((float) count / MAX_CHIMNEYS) * CHIMNEY_SPEED_MULTIPLIER;
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory playerInventory) {
        return new AurorianFurnaceMenu(containerId, playerInventory, this, this.f_58311_);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.theaurorian.aurorian_furnace");
    }
}
