// Plain stand-in for Minecraft's BucketItem (Forge's supplier constructor): a bucket holding one fluid.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** The bucket's fluid; null for the empty bucket. */
    @Nullable
    public Fluid getFluid() { return fluid.get(); }
}
