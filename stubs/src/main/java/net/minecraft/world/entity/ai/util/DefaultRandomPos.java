// Plain stand-in for Minecraft's DefaultRandomPos: random standable positions near a mob.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return find(mob, horizontal, vertical, Double.NaN, 0.0D);
    }

    /** getPosTowards */
    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 towards, double angle) {
        double dir = Math.atan2(towards.f_82481_ - mob.m_20189_(), towards.f_82479_ - mob.m_20185_());
        return find(mob, horizontal, vertical, dir, angle);
    }

    /** Tries ten random offsets (within angle/2 of dir when dir is set) and keeps the standable one the mob prefers. */
    @Nullable
    private static Vec3 find(PathfinderMob mob, int h, int v, double dir, double angle) {
        RandomSource r = mob.m_217043_();
        BlockPos origin = mob.m_20183_();
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            int dx, dz;
            if (Double.isNaN(dir)) {
                dx = r.m_188503_(2 * h + 1) - h;
                dz = r.m_188503_(2 * h + 1) - h;
            } else {
                double a = dir + (r.m_188500_() - 0.5D) * angle;
                double d = Math.sqrt(r.m_188500_()) * h;
                dx = (int) Math.round(Math.cos(a) * d);
                dz = (int) Math.round(Math.sin(a) * d);
            }
            int dy = r.m_188503_(2 * v + 1) - v;
            BlockPos p = new BlockPos(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
            // Only solid blocks are tested here, while Minecraft also rejects spots with a
            // pathfinding malus, such as water.
            if (!mob.isWithinRestriction(p) || !standable(mob, p)) continue;
            float value = mob.getWalkTargetValue(p);
            if (value > bestValue) {
                bestValue = value;
                best = p;
            }
        }
        return best == null ? null : new Vec3(best.m_123341_() + 0.5D, best.m_123342_(), best.m_123343_() + 0.5D);
    }

    private static boolean standable(PathfinderMob mob, BlockPos p) {
        return mob.isSolidAt(p.m_7495_()) && !mob.isSolidAt(p) && !mob.isSolidAt(p.m_7494_());
    }
}
