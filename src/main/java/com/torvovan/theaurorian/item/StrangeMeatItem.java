/*
 * A reusable food: eating takes 64 ticks with the eat animation and restores hunger each time, but
 * the stack is never consumed. Instead, each non-creative bite adds one damage point. Once damage
 * reaches the maximum, every further bite also grants one of seven random effects for 2400 ticks.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class StrangeMeatItem extends Item {

    public StrangeMeatItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 64;
    }

    // Eating wears the meat down instead of consuming it; once fully worn, each bite applies a random effect
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        if (pEntityLiving instanceof Player player) {
            // Hunger and saturation are granted on every finished bite, on both sides and in
            // creative mode too.
            player.m_36324_().m_38707_(8, 0.9F);
            if (!pLevel.f_46443_ && !player.m_150110_().f_35937_) {
                // Damage is capped at the maximum, so the meat never breaks. For example, with a
                // maximum of 4, bites one to three only feed, while bite four and all later bites
                // also roll an effect.
                pStack.m_41721_(Math.min(pStack.m_41773_() + 1, pStack.m_41776_()));
                if (pStack.m_41773_() >= pStack.m_41776_()) {
                    // The roll is 0 to 6: values 0 to 5 map to the listed effects, and 6 falls to
                    // the default.
                    MobEffect effect = switch (pLevel.f_46441_.m_188503_(7)) {
                        case 0 -> MobEffects.f_19607_;
                        case 1 -> MobEffects.f_19600_;
                        case 2 -> MobEffects.f_19617_;
                        case 3 -> MobEffects.f_19605_;
                        case 4 -> MobEffects.f_19606_;
                        case 5 -> MobEffects.f_19598_;
                        default -> MobEffects.f_19596_;
                    };
                    // 2400 ticks is two minutes at 20 ticks per second, at the lowest amplifier.
                    player.m_7292_(new MobEffectInstance(effect, 2400));
                }
            }
        }
        return pStack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Use starts with no hunger check, so the meat can be eaten even on a full hunger bar.
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19090_(pPlayer.m_21120_(pHand));
    }

}
