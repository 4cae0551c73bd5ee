/*
 * Reuses ChestBlockEntity's storage and behaviour under the SILENTWOOD_CHEST type. The only change
 * is the name it returns, which is the same translation key that SilentwoodChestBlock uses to
 * title its menu.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SilentwoodChestBlockEntity extends ChestBlockEntity {

    public SilentwoodChestBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SILENTWOOD_CHEST.get(), pPos, pBlockState);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.theaurorian.silentwood_chest");
    }
}
