/*
 * Crop that copies wheat's block properties, names lavender seeds as its seed item, and counts as
 * fully grown once its age reaches 3.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

public class LavenderCropBlock extends CropBlock {
    public LavenderCropBlock() {
        super(Properties.copy(Blocks.WHEAT));
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.LAVENDER_SEEDS.get();
    }

    /**
     * Ages 0 through 3 give four growth stages, and CropBlock treats age 3 as mature.
     */
    @Override
    public int getMaxAge() {
        return 3;
    }
}
