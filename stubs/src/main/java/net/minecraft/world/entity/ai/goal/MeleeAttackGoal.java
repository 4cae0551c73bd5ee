// Plain stand-in for Minecraft's MeleeAttackGoal: walks at the target and hits it when in reach and off cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speed;
        this.followingTargetEvenIfNotSeen = followEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also runs this check only once every 20 game ticks, and it needs a path to the
        // target or the target within reach; here a live target is enough.
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        // When not following unseen targets, Minecraft returns at this point whether navigation is
        // still running, without the sight test or the later checks.
        if (!followingTargetEvenIfNotSeen && !mob.m_21574_().m_148306_(t) && mob.m_21573_().m_26571_()) return false;
        if (!mob.isWithinRestriction(t.m_20183_())) return false;
        return !(t instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity t = mob.m_5448_();
        if (t instanceof Player p && (p.m_5833_() || p.m_7500_())) mob.m_6710_(null);
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30.0F, 30.0F);
        double dist = mob.m_20280_(t);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(t)) && ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            if (dist > 1024.0D) ticksUntilNextPathRecalculation += 10;
            else if (dist > 256.0D) ticksUntilNextPathRecalculation += 5;
            mob.m_21573_().m_5624_(t, speedModifier);
            ticksUntilNextPathRecalculation = m_183277_(ticksUntilNextPathRecalculation);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        m_6739_(t, dist);
    }

    /** checkAndPerformAttack */
    protected void m_6739_(LivingEntity target, double distSqr) {
        if (distSqr <= m_6639_(target) && ticksUntilNextAttack <= 0) {
            m_25563_();
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    /** resetAttackCooldown */
    protected void m_25563_() { ticksUntilNextAttack = m_25566_(); }

    /** isTimeToAttack */
    protected boolean m_25564_() { return ticksUntilNextAttack <= 0; }

    /** getAttackInterval */
    protected int m_25566_() { return m_183277_(20); }

    /** getAttackReachSqr */
    protected double m_6639_(LivingEntity target) {
        return mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
    }
}
