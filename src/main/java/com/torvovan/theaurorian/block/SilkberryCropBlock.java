/*
 * A CropBlock that copies the properties of Blocks.f_50092_ and overrides two members: m_6404_
 * returns the SILKBERRY item, and m_7419_ returns 3.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SilkberryCropBlock extends CropBlock {

    public SilkberryCropBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_));
    }

    @Override
    protected ItemLike m_6404_() {
        return ModItems.SILKBERRY.get();
    }

    @Override
    public int m_7419_() {
        return 3;
    }
}
