/*
 * Drives the queen's phantom windup and dash: it starts only with no skill casting, the global and
 * phantom cooldowns clear and a living, visible target 3 to 24 blocks away, unless
 * yieldToPreferred returns true for PHANTOM. It then keeps running while the queen is winding up
 * or dashing, and calls abortPhantom whenever it stops.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Phantom skill: a windup followed by a dash. Runs while the queen is winding up or dashing.
 */
public class NewMoonQueenPhantomGoal extends Goal {

    private final NewMoonQueenEntity queen;

    public NewMoonQueenPhantomGoal(NewMoonQueenEntity queen) {
        this.queen = queen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_6767_() {
        return false;
    }

    @Override
    public boolean m_8036_() {
        if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
        if (queen.getPhantomCooldown() > 0) return false;
        LivingEntity target = queen.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        float distance = queen.m_20270_(target);
        // A target 2 or 30 blocks away fails this check, while exactly 3.0 or 24.0 passes.
        if (distance < 3.0f || distance > 24.0f) return false;
        if (!queen.m_21574_().m_148306_(target)) return false;
        return !queen.yieldToPreferred(NewMoonQueenEntity.PHANTOM);
    }

    @Override
    public boolean m_8045_() {
        return queen.isPhantomWindup() || queen.isPhantomDashing();
    }

    @Override
    public void m_8056_() {
        queen.startPhantomWindup();
    }

    @Override
    public void m_8041_() {
        queen.abortPhantom();
    }
}
