package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;

/**
 * Umbra shield, forged from the moonstone shield and an umbra ingot: a blocking shield with the
 * shared shield behaviour.
 */
public class UmbraShieldItem extends BaseAurorianShield {

    /**
     * All blocking behaviour comes from the base shield, and only the properties pass through.
     */
    public UmbraShieldItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
