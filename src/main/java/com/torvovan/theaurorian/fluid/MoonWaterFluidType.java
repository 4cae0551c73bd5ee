/*
 * Describes moon water's fluid type and also serves as its own client render extension. The
 * constructor sets the translation key, density, viscosity, swim and drown flags, and the two
 * bucket sounds, while the overrides return a fixed tint and the still and flowing texture
 * locations. Because getRenderPropertiesInternal returns this, one instance fills both roles.
 */
package com.torvovan.theaurorian.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

public class MoonWaterFluidType extends FluidType implements IClientFluidTypeExtensions {

    public static final ResourceLocation STILL = new ResourceLocation("theaurorian", "block/moonwater");
    public static final ResourceLocation FLOWING = new ResourceLocation("theaurorian", "block/moonwaterflowing");
    /**
     * The top byte is 0xFF, so the tint is fully opaque.
     */
    private static final int COLOR = 0xFF4A7FD4;

    public MoonWaterFluidType() {
        super(FluidType.Properties.create()
                .descriptionId("block.theaurorian.ta_moon_water")
                .density(1000)
                .viscosity(1000)
                .canSwim(false)
                .canDrown(true)
                .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
                .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
        );
    }

    @Override
    public int getTintColor() {
        return COLOR;
    }

    @NotNull
    @Override
    public ResourceLocation getStillTexture() {
        return STILL;
    }

    @NotNull
    @Override
    public ResourceLocation getFlowingTexture() {
        return FLOWING;
    }

    @Override
    public Object getRenderPropertiesInternal() {
        // Returning this makes the client extension methods above come from the same object as the
        // fluid type.
        return this;
    }
}
