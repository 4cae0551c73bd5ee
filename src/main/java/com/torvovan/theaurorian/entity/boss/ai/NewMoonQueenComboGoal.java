/*
 * Drives the queen's melee combo on top of MeleeAttackGoal with speed 1.25. Both the start and
 * continue checks give way whenever any skill wants to fire or a cast is active. Attack timing
 * comes from getMeleeCooldownTicks passed through m_183277_.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class NewMoonQueenComboGoal extends MeleeAttackGoal {
	private final NewMoonQueenEntity queen;

	public NewMoonQueenComboGoal(NewMoonQueenEntity queen) {
		super(queen, 1.25, true);
		this.queen = queen;
	}

	@Override
	public boolean m_8036_() {
		if (queen.anySkillWantsToFire()) return false;
		return !queen.isCastingSkill() && super.m_8036_();
	}

	@Override
	public boolean m_8045_() {
		if (queen.anySkillWantsToFire()) return false;
		return !queen.isCastingSkill() && super.m_8045_();
	}

	@Override
	protected double m_6639_(LivingEntity target) {
		// Reach grows with half of the target's m_20205_: a peek reach of 3 and a width of 0.6
		// give 3.3 squared, or 10.89.
		double reach = queen.peekMeleeReach() + target.m_20205_() * 0.5;
		return reach * reach;
	}

	@Override
	protected void m_6739_(LivingEntity target, double distToEnemySqr) {
		// When in reach and m_25564_ allows it, the queen starts her next combo move, and m_25563_
		// restarts the timer.
		if (distToEnemySqr <= m_6639_(target) && m_25564_()) {
			queen.startNextMeleeMove();
			m_25563_();
		}
	}

	@Override
	protected int m_25566_() {
		return m_183277_(queen.getMeleeCooldownTicks());
	}
}
