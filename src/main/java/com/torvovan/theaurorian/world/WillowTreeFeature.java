package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A weeping willow: a trunk of 5 to 7 logs, a broad low crown of leaves around its top, and strands
 * of leaves hanging from the crown's rim. It needs ground under it and room for the trunk.
 */
public class WillowTreeFeature extends Feature<NoneFeatureConfiguration> {

    /** Crown layers from the trunk's top log: vertical offset and squared radius. */
    private static final int[][] CROWN = {{-1, 5}, {0, 10}, {1, 5}, {2, 1}};

    public WillowTreeFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();
        // The trunk has 5, 6 or 7 logs, and top is the highest of them.
        int height = 5 + random.m_188503_(3);
        BlockPos top = origin.m_6630_(height - 1);

        // Air below means there is no ground; the crown's highest layer sits two above top, hence
        // the + 2.
        if (level.m_8055_(origin.m_7495_()).m_60795_() || level.isOutsideBuildHeight(top.m_123342_() + 2)) return false;
        // Only air and willow leaves count as free, so a trunk may pass through another willow's
        // crown.
        for (int y = 0; y < height; y++)
            if (!isFree(level, origin.m_6630_(y))) return false;

        BlockState log = ModBlocks.WEEPING_WILLOW_LOG.get().m_49966_();
        BlockState leaves = ModBlocks.WEEPING_WILLOW_LEAVES.get().m_49966_();
        for (int y = 0; y < height; y++) level.m_7731_(origin.m_6630_(y), log, Block.UPDATE_ALL);

        for (int[] layer : CROWN) {
            // dx and dz span only -3 to 3, so the loops would cut off a squared radius of 16 or
            // more.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    int r2 = dx * dx + dz * dz;
                    if (r2 > layer[1]) continue;
                    BlockPos p = top.m_7918_(dx, layer[0], dz);
                    if (isFree(level, p)) level.m_7731_(p, leaves, Block.UPDATE_ALL);
                    // The widest layer's rim, outside the layer below it, drops strands of one or
                    // two leaves; longer ones would lie more than six leaves from the trunk and decay.
                    if (layer[0] == 0 && r2 > 5 && random.m_188503_(2) == 0) {
                        int length = 1 + random.m_188503_(2);
                        // A strand stops at its first blocked cell, and one is tried even where
                        // the rim leaf itself was blocked.
                        for (int k = 1; k <= length && isFree(level, p.m_6630_(-k)); k++) {
                            level.m_7731_(p.m_6630_(-k), leaves, Block.UPDATE_ALL);
                        }
                    }
                }
            }
        }
        // The feature reports as placed once the trunk stands, however many leaves fit.
        return true;
    }

    private static boolean isFree(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_60713_(ModBlocks.WEEPING_WILLOW_LEAVES.get());
    }
}
