/*
 * Wraps the queen's Blade Domain skill as a goal that claims MOVE and LOOK, and m_6767_ returns
 * false. It is eligible only with no cast active, no global cooldown, DOMAIN usable, and
 * yieldToPreferred(DOMAIN) false. It continues exactly while isDomainCasting holds. Start and stop
 * delegate to startBladeDomain and abortBladeDomain.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class NewMoonQueenBladeDomainGoal extends Goal {
	private final NewMoonQueenEntity queen;

	public NewMoonQueenBladeDomainGoal(NewMoonQueenEntity queen) {
		this.queen = queen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean m_6767_() {
		return false;
	}

	@Override
	public boolean m_8036_() {
		if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
		if (!queen.isSkillUsable(NewMoonQueenEntity.DOMAIN)) return false;
		return !queen.yieldToPreferred(NewMoonQueenEntity.DOMAIN);
	}

	@Override
	public boolean m_8045_() {
		return queen.isDomainCasting();
	}

	@Override public void m_8056_() { queen.startBladeDomain(); }
	@Override public void m_8041_()  { queen.abortBladeDomain();  }
}
