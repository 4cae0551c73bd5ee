// Plain stand-in for Minecraft's LookAtPlayerGoal: now and then looks at the nearest entity of a class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {
        this.mob = mob;
        this.lookAtType = type;
        this.lookDistance = distance;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        if (mob.m_5448_() != null) lookAt = mob.m_5448_();
        else {
            // Minecraft's search also needs the mob to see the entity and, for players, skips
            // those riding with it; this stub checks neither.
            List<? extends LivingEntity> found = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0D, lookDistance), e -> e != mob && e.m_6084_());
            lookAt = null;
            double best = Double.MAX_VALUE;
            for (LivingEntity e : found) {
                double d = mob.m_20280_(e);
                if (d < best && d <= lookDistance * lookDistance) { best = d; lookAt = e; }
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() { lookTime = m_183277_(40 + mob.m_217043_().m_188503_(40)); }

    @Override
    public void m_8041_() { lookAt = null; }

    @Override
    public void m_8037_() {
        if (lookAt.m_6084_()) {
            mob.m_21563_().setLookAt(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_(), mob.getHeadRotSpeed(), mob.m_8132_());
            --lookTime;
        }
    }
}
