/*
 * Wraps the Dimension Cut skill as a goal on MOVE and LOOK, and m_6767_ returns false. It may
 * start only with no cast, no global cooldown, DIMENSION usable, and yieldToPreferred(DIMENSION)
 * false. It continues while isDimensionCasting holds, and start and stop call startDimensionCut
 * and abortDimensionCut.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class NewMoonQueenDimensionCutGoal extends Goal {
	private final NewMoonQueenEntity queen;

	public NewMoonQueenDimensionCutGoal(NewMoonQueenEntity queen) {
		this.queen = queen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean m_6767_() {
		return false;
	}

	@Override
	public boolean m_8036_() {
		if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
		if (!queen.isSkillUsable(NewMoonQueenEntity.DIMENSION)) return false;
		return !queen.yieldToPreferred(NewMoonQueenEntity.DIMENSION);
	}

	@Override
	public boolean m_8045_() {
		return queen.isDimensionCasting();
	}

	@Override public void m_8056_() { queen.startDimensionCut(); }
	@Override public void m_8041_()  { queen.abortDimensionCut();  }
}
