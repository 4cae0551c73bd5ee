/*
 * Makes a sword whose m_7203_ lifts nearby living entities when the off hand passes m_41619_ or
 * the player passes m_6144_. With level.f_46443_ false, every other entity passing m_6084_ in the
 * area gets MobEffects.f_19620_ and an upward push, and the sword takes 5 damage and starts a
 * 600-tick cooldown. The other side only plays a sound.
 */
package com.torvovan.theaurorian.item;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AurorianiteSwordItem extends BaseAurorianSword {

    public AurorianiteSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack mainStack = player.m_21120_(hand);
        if (!(player.m_21206_().m_41619_() || player.m_6144_())) {
            // Gives m_19098_ with no effect or cost.
            return InteractionResultHolder.m_19098_(mainStack);
        }
        if (!level.f_46443_) {
            // Area is the player's bounds grown by 5 horizontally and 2.5 vertically.
            AABB area = player.m_20191_().m_82377_(5.0f, 2.5f, 5.0f);
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area, e -> {
                return e != player && e.m_6084_();
            });
            for (LivingEntity e : entities) {
                // Effect lasts 60 ticks and is credited to the player as its source.
                e.m_147207_(new MobEffectInstance(MobEffects.f_19620_, 60), player);
                e.m_20256_(e.m_20184_().m_82520_(0.0d, 0.5d, 0.0d));
                // Set together with the added 0.5 upward velocity on each entity.
                e.f_19864_ = true;
            }
            // Flat cost of 5 per use, charged even when no entity was found.
            mainStack.m_41622_(5, player, c -> {
            });
            player.m_36335_().m_41524_(this, 600);
        } else {
            // Only this branch runs where f_46443_ is true, so the sound and the area effect
            // happen on different sides.
            player.m_5496_(SoundEvents.f_11887_, 1.0f, 2.0f);
        }
        return InteractionResultHolder.m_19090_(mainStack);
    }
}
