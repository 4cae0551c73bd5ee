/*
 * Block item for crystal blocks whose stack limit is read from the mod config on every call, with
 * a fixed fallback while the config spec is not yet loaded.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * BlockItem subclass for crystal blocks with a configurable max stack size.
 */
public class CrystalBlockItem extends BlockItem {

    public CrystalBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        // Until the spec reports loaded, the limit is 16; after that it is whatever
        // CRYSTAL_STACK_SIZE holds.
        return ModConfig.SPEC.isLoaded() ? ModConfig.CRYSTAL_STACK_SIZE.get() : 16;
    }
}
