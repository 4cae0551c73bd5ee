// Plain stand-in for Minecraft's TreeFeature: a straight trunk on solid ground capped by a blob of leaves, when there is room.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature() {
        super(TreeConfiguration.CODEC);
    }

    private static boolean free(WorldGenLevel level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        return s.m_60795_() || s.m_247087_() || s.m_60734_() instanceof LeavesBlock || s.m_60734_() instanceof SaplingBlock;
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource r = ctx.random();
        BlockPos o = ctx.origin();
        TreeConfiguration c = ctx.config();
        int h = c.baseHeight + r.m_188503_(c.heightRandA + 1) + r.m_188503_(c.heightRandB + 1);
        if (o.m_123342_() <= level.m_141937_() || o.m_123342_() + h + c.foliageHeight >= level.m_151558_()) return false;
        BlockState ground = level.m_8055_(o.m_7495_());
        if (ground.m_60795_() || ground.m_278721_() || ground.m_247087_()) return false;
        for (int y = 0; y < h; y++) if (!free(level, o.m_6630_(y))) return false;
        int top = o.m_123342_() + h + c.foliageOffset;
        for (int i = 0; i <= c.foliageHeight; i++) {
            int rad = Math.max(0, i == 0 ? c.foliageRadius - 1 : c.foliageRadius);
            for (int dx = -rad; dx <= rad; dx++)
                for (int dz = -rad; dz <= rad; dz++) {
                    if (rad > 0 && Math.abs(dx) == rad && Math.abs(dz) == rad && (i == 0 || r.m_188503_(2) == 0)) continue;
                    BlockPos p = new BlockPos(o.m_123341_() + dx, top - i, o.m_123343_() + dz);
                    if (free(level, p)) level.m_7731_(p, c.foliage, Block.UPDATE_ALL);
                }
        }
        // Leaves the ground block under the trunk unchanged; Minecraft's trunk placers put dirt
        // there, so grass becomes dirt.
        for (int y = 0; y < h; y++) level.m_7731_(o.m_6630_(y), c.trunk, Block.UPDATE_ALL);
        return true;
    }
}
