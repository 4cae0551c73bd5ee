// Plain stand-in for Minecraft's NearestAttackableTargetGoal: picks the nearest attackable entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this(mob, type, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        // The mustReach argument is dropped here, whereas Minecraft uses it to reject targets the
        // mob cannot path to.
        super(mob, mustSee);
        this.targetType = type;
        this.randomInterval = reducedTickDelay(interval);
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        double r = getFollowDistance();
        List<T> found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(r, 4.0D, r),
                e -> canAttack(e) && (selector == null || selector.test(e)) && (!mustSee || mob.m_21574_().m_148306_(e)));
        targetMob = null;
        double best = Double.MAX_VALUE;
        for (T e : found) {
            double d = mob.m_20280_(e);
            if (d < best && d <= r * r) { best = d; targetMob = e; }
        }
        return targetMob != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(targetMob);
        super.m_8056_();
    }
}
