/*
 * Registers moon water as a fluid type, a source fluid, a flowing fluid and a liquid block. These
 * go on a fluid-type register, a fluid register and the mod's block register. The two fluids each
 * get their own MoonWaterFluid.properties() call, and the block reaches the source fluid through
 * its RegistryObject.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.fluid.MoonWaterFluid;
import com.torvovan.theaurorian.fluid.MoonWaterFluidType;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "theaurorian");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "theaurorian");

    public static final RegistryObject<FluidType> MOON_WATER_TYPE = FLUID_TYPES.register("ta_moon_water", MoonWaterFluidType::new);
    public static final RegistryObject<FlowingFluid> MOON_WATER_SOURCE = FLUIDS.register("ta_moon_water", () -> new MoonWaterFluid.Source(MoonWaterFluid.properties()));
    public static final RegistryObject<FlowingFluid> MOON_WATER_FLOWING = FLUIDS.register("flowing_ta_moon_water", () -> new MoonWaterFluid.Flowing(MoonWaterFluid.properties()));

    /**
     * This initialiser queues an entry on ModBlocks.BLOCKS when this class loads, so the class
     * must load before that register's entries are collected. The source RegistryObject is passed
     * as a supplier rather than resolved here, and properties are copied from Blocks.f_49990_.
     */
    public static final RegistryObject<LiquidBlock> MOON_WATER_BLOCK = ModBlocks.BLOCKS.register("ta_moon_water", () -> new LiquidBlock(ModFluids.MOON_WATER_SOURCE, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

}
