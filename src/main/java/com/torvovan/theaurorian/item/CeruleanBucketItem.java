/*
 * Bucket item that takes its fluid as a supplier and passes it unchanged to BucketItem.
 */
package com.torvovan.theaurorian.item;

import java.util.function.Supplier;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.material.Fluid;

public class CeruleanBucketItem extends BucketItem {
    public CeruleanBucketItem(Supplier<? extends Fluid> fluid, Properties pProperties) {
        super(fluid, pProperties);
    }
}
