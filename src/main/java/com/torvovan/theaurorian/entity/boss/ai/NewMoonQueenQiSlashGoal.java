/*
 * Drives the queen's qi slash: it starts only with no skill casting, the global and qi cooldowns
 * clear and a living, visible target 1.5 to 18 blocks away, unless yieldToPreferred returns true
 * for QI. It keeps running while isQiSlashing holds and calls abortQiSlash whenever it stops.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Qi Slash skill: used against a visible target at mid range, runs while the slash is in progress.
 */
public class NewMoonQueenQiSlashGoal extends Goal {

    private final NewMoonQueenEntity queen;

    public NewMoonQueenQiSlashGoal(NewMoonQueenEntity queen) {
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
        if (queen.getQiCooldown() > 0) return false;
        LivingEntity target = queen.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        float distance = queen.m_20270_(target);
        // The 1.5 lower bound lets the slash reach targets closer than the phantom dash, which
        // needs at least 3.
        if (distance < 1.5f || distance > 18.0f) return false;
        if (!queen.m_21574_().m_148306_(target)) return false;
        return !queen.yieldToPreferred(NewMoonQueenEntity.QI);
    }

    @Override
    public boolean m_8045_() {
        return queen.isQiSlashing();
    }

    @Override
    public void m_8056_() {
        queen.startQiSlash();
    }

    @Override
    public void m_8041_() {
        queen.abortQiSlash();
    }
}
