// Plain stand-in for Minecraft's BowItem: drawn over its use duration, fires one arrow on release.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    /** getPowerForTime */
    public static float m_40661_(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        // Infinity here spares any ammo and makes every fired arrow creative-only pickup, whereas
        // vanilla spares only a plain arrow, so tipped and spectral arrows are still used up and
        // stay collectable.
        boolean free = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
        ItemStack ammo = player.m_6298_(stack);
        if (ammo.m_41619_() && !free) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(m_8105_(stack) - timeLeft);
        if (power < 0.1F) return;
        if (!level.f_46443_) {
            ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
            if (powerLevel > 0) arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5D + 0.5D);
            int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
            if (punch > 0) arrow.m_36735_(punch);
            if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) arrow.m_20254_(100);
            if (free) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            level.m_7967_(arrow);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.f_46441_.m_188501_() * 0.4F + 1.2F) + power * 0.5F);
        if (!free) {
            ammo.m_41774_(1);
        }
    }
}
