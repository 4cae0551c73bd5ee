package com.torvovan.theaurorian.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MoonstoneHelper {

    public static void handleMoonstoneDurability(ItemStack stack, Level level, LivingEntity livingEntity) {
        // in the overworld during the day
        if ((level.m_46472_() == Level.f_46428_ && level.m_46461_())) {
            // 50% chance of no durability damage
            if (level.f_46441_.m_188501_() < 0.5f) {
                stack.m_41622_(1, livingEntity, (savedEntity) -> {
                });
            }
        }
        else {
            // otherwise 50% chance to repair one point
            if (level.f_46441_.m_188501_() < 0.5f) {
                // Lowering the damage value repairs one point; nothing here stops it at an
                // undamaged stack.
                stack.m_41721_(stack.m_41773_() - 1);
            }
        }
    }
}
