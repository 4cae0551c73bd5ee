/*
 * Pickaxe that runs its base class's mining logic first and keeps its return value. Then, on the
 * server only, it passes the stack, level and miner to MoonstoneHelper after each broken block.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.util.MoonstoneHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pickaxe that may restore durability when breaking a block.
 */
public class MoonstonePickaxeItem extends BaseAurorianPickaxe {

    public MoonstonePickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The order matters: the base mining runs before the helper, and its result, not the
        // helper's, is returned.
        boolean base = super.m_6813_(stack, level, state, pos, entity);
        if (!level.f_46443_) {
            MoonstoneHelper.handleMoonstoneDurability(stack, level, entity);
        }
        return base;
    }
}
