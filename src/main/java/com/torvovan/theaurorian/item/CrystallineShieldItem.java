/*
 * Shield item with a fixed 100-tick use duration, so a held block ends after 100 ticks.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CrystallineShieldItem extends BaseAurorianShield {

    public CrystallineShieldItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 100;
    }
}
