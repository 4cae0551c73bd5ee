package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;

/**
 * Sap gathered from the weeping willow, a crafting material.
 */
public class WeepingWillowSapItem extends BaseAurorianItem {

    /**
     * This item has no behaviour of its own; everything comes from the base item.
     */
    public WeepingWillowSapItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
