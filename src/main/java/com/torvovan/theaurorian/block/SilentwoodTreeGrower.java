/*
 * A tree grower that always returns the key for the configured feature
 * theaurorian:silentwood_tree. It ignores both the random source and the flowers flag, and builds
 * a new key on each call.
 */
package com.torvovan.theaurorian.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class SilentwoodTreeGrower extends AbstractTreeGrower {

    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pHasFlowers) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("theaurorian", "silentwood_tree"));
    }
}
