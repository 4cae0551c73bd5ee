package com.torvovan.theaurorian.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * The upgraded aurorian bow. Fires three arrows per shot, with the first arrow
 * traveling perfectly straight and the remaining two arrows traveling inaccurately.
 */
public class KeepersBow extends BowItem {

    public KeepersBow(Item.Properties properties) {
        super(properties);
    }

    /**
     * The duration from which charge time is measured; as long as a plain bow's, so a long draw is
     * still held until the player lets go.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;  // Use duration of 72000 ticks
    }

    /**
     * Charge is the duration minus the remaining ticks. Draws that are too weak are discarded, and
     * durability drops once per shot, not per arrow.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) return;
        int chargeTime = this.m_8105_(stack) - timeLeft;
        float velocity = m_40661_(chargeTime);
        if (velocity < 0.1D) return;

        boolean isCreative = player.m_150110_().f_35937_;
        boolean hasInfinity = EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;

        // Fire 3 arrows: one perfectly straight, two inaccurate
        for (int i = 0; i < 3; i++) {
            // First arrow = no inaccuracy, others get a random spread
            float arrowInaccuracy = i == 0 ? 0.0F : level.f_46441_.m_188501_() * 6.0F;
            fireSingleArrow(stack, level, player, velocity, arrowInaccuracy, isCreative, hasInfinity);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // On breaking, the broken-item event is sent for the hand that was in use.
        if (!isCreative) stack.m_41622_(1, player, e -> e.m_21190_(player.m_7655_()));
    }

    /**
     * Each arrow asks for ammo again, so a shot can use up to three arrows. If there is no ammo,
     * no arrow spawns, but the sound still plays on both sides.
     */
    private void fireSingleArrow(ItemStack bow, Level level, Player player, float velocity, float inaccuracy, boolean freeFire, boolean infinity) {
        if (!level.f_46443_) {
            ItemStack ammo = player.m_6298_(bow);
            // With no ammo, Infinity or creative mode supplies a plain arrow.
            if (ammo.m_41619_() && infinity) ammo = new ItemStack(Items.f_42412_);
            if (ammo.m_41619_() && freeFire) ammo = new ItemStack(Items.f_42412_);
            if (!ammo.m_41619_()) {
                // Ammo that is not an ArrowItem is fired as a plain arrow.
                ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
                AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity * 3.0F, inaccuracy);
                // A full draw makes the arrow critical.
                if (velocity == 1.0F) {
                    arrow.m_36762_(true);
                }
                int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
                if (power > 0) {
                    // Each Power level adds 0.5 damage plus a flat 0.5; level 2 adds 1.5.
                    arrow.m_36781_(arrow.m_36789_() + power * 0.5D + 0.5D);
                }
                int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, bow);
                if (punch > 0) {
                    arrow.m_36735_(punch);
                }
                if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, bow) > 0) {
                    // Flame sets the arrow burning for 100 ticks.
                    arrow.m_20254_(100);
                }
                if (freeFire || infinity) {
                    // Free arrows can't be picked up by players in survival, so firing doesn't
                    // duplicate them.
                    arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                } else {
                    // An arrow from the player's own ammo uses one up.
                    ammo.m_41774_(1);
                }
                level.m_7967_(arrow);
            }
        }
        // Pitch is randomised around the charge; at full velocity it ranges from about 1.19 to
        // 1.33.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.f_46441_.m_188501_() * 0.4F + 1.2F) + velocity * 0.5F);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return repair.m_150930_(Items.f_42411_);
    }
}
