/*
 * Makes a drink item with a 32-tick use: m_7203_ starts use, and m_5922_ applies
 * MobEffects.f_19596_ and uses up one item.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BepsiItem extends Item {

    public BepsiItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Use lasts 32 ticks before m_5922_ runs.
        return 32;
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (!pLevel.f_46443_) {
            // Effect lasts 3600 ticks and is applied only where f_46443_ is false.
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3600));
        }
        if (pLivingEntity instanceof Player player && !player.m_150110_().f_35937_) {
            // Skipped when f_35937_ is set; a stack of 1 drops to 0 here.
            pStack.m_41774_(1);
        }

        // Returns the same stack even after it has shrunk to zero.
        return pStack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19090_(pPlayer.m_21120_(pHand));
    }
}
