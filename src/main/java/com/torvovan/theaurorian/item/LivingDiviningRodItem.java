/*
 * Right-click item that works only on the server. It grows the player's bounding box on each axis
 * and collects every other living entity inside. Each one rolls separately for glowing, credited
 * to the player as source. The rod then takes 1 durability and goes on a cooldown of the same 120
 * ticks as the effect.
 */
package com.torvovan.theaurorian.item;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Gives creatures within 18 blocks a 75% chance to glow for 6 seconds
 */
public class LivingDiviningRodItem extends Item {

    public LivingDiviningRodItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            AABB searchBox = player.m_20191_().m_82377_(18.0D, 18.0D, 18.0D);
            // The filter leaves the user out, so the holder never glows from their own rod.
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, searchBox, (e) -> e != player);
            entities.forEach((e) -> {
                if (level.f_46441_.m_188501_() < 0.75F) {
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 6 * 20), player);
                }
            });
            stack.m_41622_(1, player, e -> {});
            player.m_36335_().m_41524_(this, 6 * 20);
        }
        // Consume is returned on both client and server, even though only the server applies
        // effects.
        return InteractionResultHolder.m_19090_(stack);
    }
}
