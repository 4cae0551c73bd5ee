/*
 * Implements a shield that blocks through Forge's default shield actions and also dashes. When use
 * finishes or is released with the player passing m_20096_ and not m_6047_, m_5922_ adds a
 * horizontal push of up to 4 along the facing direction and starts a cooldown of
 * dashCooldownTicks. While that cooldown runs, m_6883_ lifts the first living entity near the
 * player and clears the cooldown. The bump therefore needs a dash first, and the dash cooldown is
 * what links the two methods.
 */
package com.torvovan.theaurorian.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class AurorianShieldItem extends Item {
    /**
     * Ticks handed to the cooldown tracker after each dash; the bump in m_6883_ only fires while
     * this cooldown is active and ends it early.
     */
    private final int dashCooldownTicks;

    public AurorianShieldItem(Properties properties, int dashCooldownTicks) {
        super(properties);
        this.dashCooldownTicks = dashCooldownTicks;
        // Runs on every construction and passes this item with ArmorItem.f_40376_ to
        // DispenserBlock.m_52672_.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Same fixed 72000 as BaseAurorianShield; a dash still fires on early release through
        // m_5551_.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (level.f_46443_) {
            // Only on the side where f_46443_ is true, and only when f_19797_ is a multiple of 4
            // (0, 4, 8, ...); positions are jittered by up to ±0.5 horizontally and across the
            // player's m_20206_ height.
            if (pLivingEntity instanceof Player player && !player.m_6047_() && player.m_20096_() && player.f_19797_ % 4 == 0) {
                level.m_7106_(ParticleTypes.f_123792_, player.m_20185_() + player.m_217043_().m_188501_() - 0.5, player.m_20186_() + player.m_217043_().m_188501_() * player.m_20206_(), player.m_20189_() + player.m_217043_().m_188501_() - 0.5, player.m_217043_().m_188583_() * 0.02, player.m_217043_().m_188583_() * 0.1, player.m_217043_().m_188583_() * 0.02);
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level level, LivingEntity pLivingEntity) {
        if (pLivingEntity instanceof Player player && !player.m_6047_() && player.m_20096_()) {
            float yaw = player.m_146908_();
            float pitch = player.m_146909_();
            // Facing vector from yaw and pitch in degrees: yaw 0 and pitch 0 give nx 0 and nz 1,
            // so the push is (0, 0, 4); yaw 90 gives nx -1 and a push of (-4, 0, 0); pitch 60
            // halves both parts, because y stays 0.
            double nx = -Mth.m_14031_(yaw / 180.0F * (float) Math.PI) * Mth.m_14089_(pitch / 180.0F * (float) Math.PI);
            double nz = Mth.m_14089_(yaw / 180.0F * (float) Math.PI) * Mth.m_14089_(pitch / 180.0F * (float) Math.PI);
            player.m_5997_(nx * 4, 0, nz * 4);
            // Starting the cooldown here is what arms the bump check in m_6883_.
            player.m_36335_().m_41524_(this, dashCooldownTicks);
        }
        return pStack;
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        // Releasing early takes the same path as finishing, so the dash fires however long the
        // shield was held.
        this.m_5922_(pStack, pLevel, pEntityLiving);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int pSlotId, boolean pIsSelected) {
        if (entity instanceof Player player) {
            // Reference check, so the shield must be the exact stack in the main or off hand.
            if (!(player.m_21205_() == stack || player.m_21206_() == stack)) return;

            // Returns unless the cooldown is active, so the bump can only follow a dash.
            if (!player.m_36335_().m_41519_(this)) {
                return;
            }

            // Right after a 4-unit push, one horizontal component exceeds 1.5, so the bump waits
            // until the player has slowed on both X and Z.
            if (Math.abs(player.m_20184_().f_82479_) > 1.5 || Math.abs(player.m_20184_().f_82481_) > 1.5) {
                return;
            }

            // Search box is the player's bounds grown by 2.5 on every side.
            AABB hitbox = player.m_20191_().m_82400_(2.5);

            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, hitbox,
                    e -> e != player && e.m_142066_());

            // While on dash cooldown, launch the first nearby entity upwards and reset the cooldown
            for (LivingEntity e : entities) {
                // Clearing the cooldown also makes a fresh dash available at once.
                e.m_5997_(0, 1.0, 0);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11669_, SoundSource.PLAYERS, 1f, 1.5f);
                player.m_36335_().m_41527_(this);
                break;
            }
        }
    }

    @Override
    public boolean m_6832_(ItemStack pStack, ItemStack pRepair) {
        // No item counts as repair material.
        return false;
    }
}
