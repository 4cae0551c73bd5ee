/*
 * Makes the Moon Queen strafe around a close target while shielded. It can start when m_20270_ to
 * the target is at most 8 and isCharging is false, once strafeTimer has counted down to 0. On
 * start it picks a random side, gives the off hand a Moonstone shield and passes OFF_HAND to
 * m_6672_. Each tick it then feeds a sideways input of plus or minus 0.3 through m_24988_. Coming
 * within 3 triggers m_7327_ and clears strafeDirection, which ends the goal.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.MoonQueenEntity;
import com.torvovan.theaurorian.registry.ModItems;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

public class MoonQueenSideStrafeGoal extends Goal {
	private final MoonQueenEntity entity;

	private Direction strafeDirection; // Left or Right
	private enum Direction {
		LEFT, RIGHT
	}

	private final float strafeDistance = 8.0f;
	private final float strafeSpeed = 0.3f;
	private int strafeTimer;

	public MoonQueenSideStrafeGoal(MoonQueenEntity entity) {
		this.entity = entity;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.entity.m_5448_();
		if (target == null) {
			return false;
		}

		float distance = this.entity.m_20270_(target);
		if (distance > this.strafeDistance || this.entity.isCharging()) {
			return false;
		}

		// m_8056_ sets the timer to 10, and only this check counts it down, one step per call with
		// a target in range and no charge. So about ten eligible checks must pass before another
		// strafe can start.
		if (strafeTimer == 0) {
			return true;
		} else if (strafeTimer > 0) {
			strafeTimer--;
		}
		return false;
	}

	@Override
	public void m_8056_() {
		this.entity.m_21573_().m_26573_();

		// A result of 0 picks LEFT; anything else picks RIGHT.
		this.strafeDirection = this.entity.m_217043_().m_188503_(2) == 0 ? Direction.LEFT : Direction.RIGHT;
		this.strafeTimer = 10;

		this.entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.MOONSTONE_SHIELD.get()));
		this.entity.m_6672_(InteractionHand.OFF_HAND);
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = this.entity.m_5448_();
		if (target == null || this.entity.isCharging()) {
			return false;
		}

		float distance = this.entity.m_20270_(target);
		if (distance > this.strafeDistance) {
			return false;
		}
		if (this.strafeDirection == null) {
			return false;
		}
		return true;
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.entity.m_5448_();
		if (target == null) {
			return;
		}

		// Keep looking at the target
		this.entity.m_21391_(target, 40.0F, 40.0F);

		// Only the RIGHT branch also passes strafeSpeed to m_7910_; the sign of the second
		// m_24988_ argument chooses the side.
		if (this.strafeDirection == Direction.RIGHT) {
			this.entity.m_7910_(this.strafeSpeed);
			this.entity.m_21566_().m_24988_(0.0f, this.strafeSpeed);
		} else {
			this.entity.m_21566_().m_24988_(0.0f, -this.strafeSpeed);
		}
		// Clearing strafeDirection makes m_8045_ return false, so a single hit ends the strafe.
		if (this.entity.m_20270_(target) <= 3.0f) {// Melee range
			this.entity.m_7327_(target);
			this.strafeDirection = null;
		}
	}

	@Override
	public void m_8041_() {
		// After m_5810_, it calls m_26573_ as m_8056_ did and zeroes both m_24988_ inputs, so no
		// sideways push outlives the goal.
		this.entity.m_5810_();
		this.entity.m_21573_().m_26573_();
		this.entity.m_21566_().m_24988_(0.0F, 0.0F);
	}
}
