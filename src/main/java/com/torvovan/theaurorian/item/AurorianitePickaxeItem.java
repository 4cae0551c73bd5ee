package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Aurorianite pickaxe: a plain pickaxe of the AURORIANITE tier.
 */
public class AurorianitePickaxeItem extends BaseAurorianPickaxe {

    /**
     * The tier comes from the caller. The four-argument base constructor leaves burn time at 0.
     */
    public AurorianitePickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
