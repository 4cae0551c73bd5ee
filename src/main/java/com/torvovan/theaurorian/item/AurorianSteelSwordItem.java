package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Aurorian steel sword: a plain sword of the AURORIAN_STEEL tier.
 */
public class AurorianSteelSwordItem extends BaseAurorianSword {

    /**
     * Takes an int damage modifier. The four-argument base constructor leaves burn time at 0, so
     * normal fuel handling applies.
     */
    public AurorianSteelSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
