/*
 * A shears-type tool whose only change from its parent is reporting null as the item left behind
 * after it is used in crafting.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;

public class SickleItem extends ShearsItem {

    public SickleItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        return null;
    }

}
