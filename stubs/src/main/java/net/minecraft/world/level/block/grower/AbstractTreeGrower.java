// Plain stand-in for Minecraft's AbstractTreeGrower: picks the configured feature a sapling grows into and places it.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    /** getConfiguredFeature */
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    /** Replaces the sapling with the tree feature; puts the sapling back if the feature is missing or fails. */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Always asks without flowers; Minecraft passes whether flowers are nearby.
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        ConfiguredFeature<?, ?> feature = key == null ? null : ConfiguredFeature.byKey(key);
        if (feature == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.UPDATE_INVISIBLE);
        if (feature.place(level, random, pos)) return true;
        level.m_7731_(pos, state, Block.UPDATE_INVISIBLE);
        return false;
    }
}
