/*
 * Starts the queen's charge windup. This requires no cast or global cooldown, a charge cooldown of
 * 0 or less, a target for which m_6084_ is true and m_148306_ passes, and yieldToPreferred(CHARGE)
 * to be false. The goal lasts through both the windup and the charge itself, and abortCharge runs
 * on stop.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class NewMoonQueenChargeGoal extends Goal {
	private final NewMoonQueenEntity queen;

	public NewMoonQueenChargeGoal(NewMoonQueenEntity queen) {
		this.queen = queen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean m_6767_() {
		return false;
	}

	@Override
	public boolean m_8036_() {
		if (queen.isCastingSkill() || queen.isOnGlobalCooldown()) return false;
		if (queen.getChargeCooldown() > 0) return false;
		LivingEntity target = queen.m_5448_();
		if (target == null || !target.m_6084_()) return false;
		float distance = queen.m_20270_(target);
		// Both bounds are inclusive: exactly 2.0 or 20.0 qualifies, but 1.9 or 20.1 does not.
		if (distance < 2.0f || distance > 20.0f) return false;
		if (!queen.m_21574_().m_148306_(target)) return false;
		return !queen.yieldToPreferred(NewMoonQueenEntity.CHARGE);
	}

	@Override
	public boolean m_8045_() {
		return queen.isWindingUpCharge() || queen.isCharging();
	}

	@Override public void m_8056_() { queen.startChargeWindup(); }
	@Override public void m_8041_()  { queen.abortCharge(); }
}
