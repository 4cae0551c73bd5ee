/*
 * Wraps the Drain Shield skill as a goal on MOVE and LOOK, and m_6767_ returns false. Its start
 * needs no cast, no global cooldown, DRAIN usable, and yieldToPreferred(DRAIN) false. It persists
 * through both the guarding and the lowering phase. Start and stop map to startDrainGuard and
 * abortDrainGuard.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class NewMoonQueenDrainShieldGoal extends Goal {
	private final NewMoonQueenEntity queen;

	public NewMoonQueenDrainShieldGoal(NewMoonQueenEntity queen) {
		this.queen = queen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean m_6767_() {
		return false;
	}

	@Override
	public boolean m_8036_() {
		if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
		if (!queen.isSkillUsable(NewMoonQueenEntity.DRAIN)) return false;
		return !queen.yieldToPreferred(NewMoonQueenEntity.DRAIN);
	}

	@Override
	public boolean m_8045_() { return queen.isDrainGuarding() || queen.isDrainLowering(); }

	@Override public void m_8056_() { queen.startDrainGuard(); }
	@Override public void m_8041_()  { queen.abortDrainGuard(); }
}
