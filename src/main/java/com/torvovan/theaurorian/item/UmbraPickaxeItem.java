package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Umbra pickaxe, forged from the moonstone pickaxe and an umbra ingot: a plain pickaxe of the UMBRA tier.
 */
public class UmbraPickaxeItem extends BaseAurorianPickaxe {

    /**
     * Tier, damage and speed pass unchanged to the base pickaxe, and nothing is added here.
     */
    public UmbraPickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
