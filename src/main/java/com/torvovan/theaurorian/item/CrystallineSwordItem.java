/*
 * Sword that charges like a bow and fires a CrystallineBeamEntity. Right-click starts using the
 * item. On release, the charge is measured as the use duration minus the ticks left. At 20 or more
 * ticks of charge, the server launches a beam along the player's facing and the sword loses 1
 * durability.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.entity.projectile.CrystallineBeamEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Sword that can be charged to launch a beam.
 */
public class CrystallineSwordItem extends BaseAurorianSword {

    public CrystallineSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // The long duration means the draw never completes on its own, so only a release ends it.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) return;
        int chargeTime = this.m_8105_(stack) - timeLeft;
        // Example: a release with 71990 ticks left is 10 ticks of charge, under 20, so nothing
        // fires.
        if (chargeTime < 20) return;
        if (!level.f_46443_) {
            CrystallineBeamEntity beam = new CrystallineBeamEntity(level, player);
            // The beam leaves from the player's pitch and yaw, with speed 3 and inaccuracy 1.
            beam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 3.0F, 1.0F);
            level.m_7967_(beam);
            stack.m_41622_(1, player, e -> {});
        }
    }
}
