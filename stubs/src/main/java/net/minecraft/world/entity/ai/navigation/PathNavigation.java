// Plain stand-in for Minecraft's PathNavigation: straight-line travel toward a point or entity (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Entity targetEntity;
    private double tx, ty, tz, speed;
    private boolean active;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetEntity = null;
        tx = x;
        ty = y;
        tz = z;
        this.speed = speed;
        active = true;
        // This stub always returns true, where Minecraft returns false when no path to the point
        // can be built.
        return true;
    }

    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity e, double speed) {
        moveTo(e.m_20185_(), e.m_20186_(), e.m_20189_(), speed);
        targetEntity = e;
        return true;
    }

    /** isDone */
    public boolean m_26571_() { return !active; }

    /** stop */
    public void m_26573_() { active = false; targetEntity = null; }

    /** tick: steers the move control at the target until within reach */
    public void tick() {
        if (!active) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) { m_26573_(); return; }
            tx = targetEntity.m_20185_();
            ty = targetEntity.m_20186_();
            tz = targetEntity.m_20189_();
        }
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_(), dy = ty - mob.m_20186_();
        double reach = Math.max(0.5D, mob.m_20205_() * 0.5D + (targetEntity != null ? targetEntity.m_20205_() * 0.5D : 0.0D));
        if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.5D) {
            m_26573_();
            return;
        }
        mob.m_21566_().setWantedPosition(tx, ty, tz, speed);
    }
}
