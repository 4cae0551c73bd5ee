package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Aurorian steel axe: a plain axe of the AURORIAN_STEEL tier.
 */
public class AurorianSteelAxeItem extends BaseAurorianAxe {

    /**
     * Takes a float damage modifier, like the base axe. The four-argument base constructor leaves
     * burn time at 0.
     */
    public AurorianSteelAxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
