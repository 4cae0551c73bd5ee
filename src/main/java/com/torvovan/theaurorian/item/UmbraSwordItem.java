package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Umbra sword, forged from the moonstone sword and an umbra ingot: a plain sword of the UMBRA tier.
 */
public class UmbraSwordItem extends BaseAurorianSword {

    /**
     * Tier, damage and speed pass unchanged to the base sword, and nothing is added here.
     */
    public UmbraSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
