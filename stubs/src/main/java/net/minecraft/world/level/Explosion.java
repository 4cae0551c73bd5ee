// Plain stand-in for Minecraft's Explosion: hurts and pushes entities around a point and, when allowed, breaks weak blocks in a sphere.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean breakBlocks;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.breakBlocks = breakBlocks;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    public void explode() {
        if (breakBlocks) {
            // A fixed sphere replaces Minecraft's randomized rays, which are worn down by block
            // resistance.
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++) {
                        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        if (d > radius) continue;
                        BlockPos p = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                        BlockState s = level.m_8055_(p);
                        if (s.m_60795_() || s.m_278721_()) continue;
                        if ((s.getExplosionResistance() + 0.3F) * 0.3F < radius * (1.0F - d / radius) * 1.3F) level.m_46961_(p, true);
                    }
        }
        double reach = radius * 2.0;
        Vec3 center = getPosition();
        for (Entity e : level.m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), null)) {
            Vec3 pos = e.m_20182_();
            double dist = pos.distanceTo(center) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            // Unlike Minecraft, damage and push here ignore how much of the entity is exposed to
            // the blast.
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.m_6469_(level.m_269111_().explosion(source, source), damage);
            Vec3 dir = pos.subtract(center);
            double len = dir.m_82553_();
            if (len > 1.0E-4) e.m_20256_(e.m_20184_().m_82549_(dir.m_82490_(impact / len)));
        }
    }
}
