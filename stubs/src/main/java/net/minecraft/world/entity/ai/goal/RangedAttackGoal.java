// Plain stand-in for Minecraft's RangedAttackGoal: keeps the target in range and sight and shoots at intervals.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private LivingEntity target;
    private int attackTime = -1, seeTime;
    private final double speedModifier;
    private final int attackIntervalMin, attackIntervalMax;
    private final float attackRadius, attackRadiusSqr;

    public RangedAttackGoal(RangedAttackMob mob, double speed, int intervalMin, int intervalMax, float radius) {
        if (!(mob instanceof LivingEntity)) throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        this.rangedAttackMob = mob;
        this.mob = (Mob) mob;
        this.speedModifier = speed;
        this.attackIntervalMin = intervalMin;
        this.attackIntervalMax = intervalMax;
        this.attackRadius = radius;
        this.attackRadiusSqr = radius * radius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        target = t;
        return true;
    }

    @Override
    public boolean m_8045_() { return m_8036_() || target.m_6084_() && !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8041_() {
        target = null;
        seeTime = 0;
        attackTime = -1;
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        double dist = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean sees = mob.m_21574_().m_148306_(target);
        seeTime = sees ? seeTime + 1 : 0;
        if (dist <= attackRadiusSqr && seeTime >= 5) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(target, speedModifier);
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--attackTime == 0) {
            if (!sees) return;
            float f = (float) Math.sqrt(dist) / attackRadius;
            rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(1.0F, f)));
            attackTime = (int) Math.floor(f * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
        } else if (attackTime < 0) {
            attackTime = (int) Math.floor(Math.sqrt(dist) / attackRadius * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
        }
    }
}
