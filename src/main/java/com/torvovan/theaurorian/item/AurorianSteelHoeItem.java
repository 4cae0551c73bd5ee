package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Aurorian steel hoe: a plain hoe of the AURORIAN_STEEL tier.
 */
public class AurorianSteelHoeItem extends BaseAurorianHoe {

    /**
     * Takes an int damage modifier. The four-argument base constructor leaves burn time at 0, so
     * normal fuel handling applies.
     */
    public AurorianSteelHoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
