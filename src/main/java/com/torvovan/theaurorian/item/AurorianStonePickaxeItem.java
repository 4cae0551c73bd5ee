/*
 * Handles m_6813_ for a pickaxe that, on AURORIAN_STONE, usually repairs itself instead of wearing
 * out. On that block, a roll below 0.75 lowers m_41773_ by one, and otherwise the stack takes one
 * point through m_41622_. Any other block always costs one point. Nothing happens while
 * level.f_46443_ is true.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AurorianStonePickaxeItem extends BaseAurorianPickaxe {

    public AurorianStonePickaxeItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_) {
            if (state.m_60713_(ModBlocks.AURORIAN_STONE.get())) {
                // Three in four odds: a roll of 0.5 repairs, while 0.8 damages.
                if (level.f_46441_.m_188501_() < 0.75f) {
                    // Keeps the value from going below zero on an undamaged pickaxe.
                    if (stack.m_41773_() > 0) {
                        stack.m_41721_(stack.m_41773_() - 1);
                    }
                } else {
                    stack.m_41622_(1, entity, c -> {
                    });
                }
            } else {
                stack.m_41622_(1, entity, c -> {
                });
            }
        }
        // Returns true on every path, including when level.f_46443_ skipped all of the logic.
        return true;
    }
}
