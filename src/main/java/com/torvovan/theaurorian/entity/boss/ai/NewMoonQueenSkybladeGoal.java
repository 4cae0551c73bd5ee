/*
 * Drives the queen's skyblade volley with no target, range or sight checks of its own: it starts
 * when no skill is casting, the global cooldown is clear and isSkillUsable accepts SKYBLADE. It
 * then runs while isSkybladeCasting holds and aborts the volley whenever it stops.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Skyblade Volley skill: cast whenever the skill is usable, runs while the volley is being cast.
 */
public class NewMoonQueenSkybladeGoal extends Goal {

    private final NewMoonQueenEntity queen;

    public NewMoonQueenSkybladeGoal(NewMoonQueenEntity queen) {
        this.queen = queen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Returning false keeps higher-priority goals from cutting the volley short.
     */
    @Override
    public boolean m_6767_() {
        return false;
    }

    @Override
    public boolean m_8036_() {
        if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
        return queen.isSkillUsable(NewMoonQueenEntity.SKYBLADE);
    }

    @Override
    public boolean m_8045_() {
        return queen.isSkybladeCasting();
    }

    @Override
    public void m_8056_() {
        queen.startSkybladeVolley();
    }

    @Override
    public void m_8041_() {
        queen.abortSkybladeVolley();
    }
}
