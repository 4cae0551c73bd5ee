/*
 * Defines moon water as a ForgeFlowingFluid with two concrete variants, Source and Flowing, which
 * share one Properties built by properties() from the ModFluids entries. The base class adds
 * f_75948_ to the fluid state definition, which is what lets Flowing read that property back in
 * m_7430_, while Source reports a fixed 8 and a fixed true from m_7444_.
 */
package com.torvovan.theaurorian.fluid;

import com.torvovan.theaurorian.registry.ModFluids;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public abstract class MoonWaterFluid extends ForgeFlowingFluid {
    public MoonWaterFluid(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
        super.m_7180_(builder);
        // Adding f_75948_ after the superclass's own properties is what makes
        // pState.m_61143_(f_75948_) in Flowing work, since reading a property the state definition
        // lacks throws.
        builder.m_61104_(f_75948_);
    }

    public static Properties properties() {
        // The ModFluids entries are handed over unresolved, and only m_6212_ below calls get() on
        // them; slopeFindDistance 2 and levelDecreasePerBlock 1 are the spread settings shared by
        // both variants.
        return new ForgeFlowingFluid.Properties(ModFluids.MOON_WATER_TYPE, ModFluids.MOON_WATER_SOURCE, ModFluids.MOON_WATER_FLOWING).slopeFindDistance(2).levelDecreasePerBlock(1).block(ModFluids.MOON_WATER_BLOCK).explosionResistance(100f);
    }

    @Override
    public boolean m_6212_(Fluid pFluid) {
        // Compares by identity against both variants, so source and flowing moon water count as
        // the same fluid and any other fluid, vanilla water included, gives false.
        return pFluid == ModFluids.MOON_WATER_SOURCE.get() || pFluid == ModFluids.MOON_WATER_FLOWING.get();
    }

    public static class Source extends MoonWaterFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean m_7444_(FluidState pState) {
            // Same answer for every state, since the argument is ignored.
            return true;
        }

        @Override
        public int m_7430_(FluidState pState) {
            // Constant regardless of state, unlike Flowing, which reads the value from the state.
            return 8;
        }
    }

    public static class Flowing extends MoonWaterFluid {
        public Flowing(Properties properties) {
            super(properties);
        }

        @Override
        public boolean m_7444_(FluidState pState) {
            return false;
        }

        @Override
        public int m_7430_(FluidState pState) {
            // Works only because m_7180_ registered f_75948_ on the builder.
            return pState.m_61143_(f_75948_);
        }
    }
}
