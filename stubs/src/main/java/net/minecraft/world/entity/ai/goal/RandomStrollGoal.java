// Plain stand-in for Minecraft's RandomStrollGoal: now and then walks to a random nearby position.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected double wantedX, wantedY, wantedZ;
    protected final double speedModifier;
    protected int interval;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speedModifier = speed;
        this.interval = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, which first refuses while the mob has a rider or has been idle for 100
        // ticks, this stub only makes the interval roll.
        if (mob.m_217043_().m_188503_(reducedTickDelay(interval)) != 0) return false;
        Vec3 pos = m_7037_();
        if (pos == null) return false;
        wantedX = pos.f_82479_;
        wantedY = pos.f_82480_;
        wantedZ = pos.f_82481_;
        return true;
    }

    /** getPosition */
    @Nullable
    protected Vec3 m_7037_() { return DefaultRandomPos.getPos(mob, 10, 7); }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() { mob.m_21573_().moveTo(wantedX, wantedY, wantedZ, speedModifier); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
