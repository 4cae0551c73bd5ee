package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.util.MoonstoneHelper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * Sword that may restore durability when it hits an enemy.
 */
public class MoonstoneSword extends BaseAurorianSword {

    /**
     * Uses the four-argument base constructor, so the sword is never furnace fuel.
     */
    public MoonstoneSword(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * The base hit costs its durability first, then the restore is attempted; the base result is
     * returned.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean base = super.m_7579_(stack, target, attacker);
        // Server only, so the stack is changed once, by the authority.
        if (!attacker.m_9236_().f_46443_) {
            MoonstoneHelper.handleMoonstoneDurability(stack, attacker.m_9236_(), attacker);
        }
        // The base result is returned even when the restore changes the stack, so the restore
        // never alters what the hit reports.
        return base;
    }
}
