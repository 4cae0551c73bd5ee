/*
 * A bow whose only override sets the maximum use duration to 72000 ticks, which is one hour at 20
 * ticks per second.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SilentwoodBow extends BowItem {

    public SilentwoodBow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

}
