package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Aurorian steel shovel: a plain shovel of the AURORIAN_STEEL tier.
 */
public class AurorianSteelShovelItem extends BaseAurorianShovel {

    /**
     * Takes a float damage modifier, like the base shovel. The four-argument base constructor
     * leaves burn time at 0.
     */
    public AurorianSteelShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
