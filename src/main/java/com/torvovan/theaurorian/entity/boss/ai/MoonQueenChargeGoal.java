package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.entity.boss.MoonQueenEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The Moon Queen's charge: she stops, winds up for a second while watching her target, then runs in
 * a straight line toward where the target stood when the wind-up ended. Everything living she runs
 * into is struck and thrown back, which ends the run; so do a wall and the end of the run. A cooldown
 * follows every charge.
 */
public class MoonQueenChargeGoal extends Goal {
	/**
	 * 20 ticks of wind-up; at 0.9 per tick, a 30-tick run covers up to about 27 blocks.
	 */
	private static final int WINDUP_TICKS = 20;
	private static final int MAX_CHARGE_TICKS = 30;
	private static final double CHARGE_SPEED = 0.9D;
	private static final float MIN_DISTANCE = 4.0F;
	private static final float MAX_DISTANCE = 20.0F;

	private final MoonQueenEntity entity;
	/** When set, she only charges at a target she can see. */
	private final boolean requireSight;
	/**
	 * Counts down only while the start check runs, one per check, not in the run itself.
	 */
	private int cooldown;
	private int timer;
	private double dirX;
	private double dirZ;

	public MoonQueenChargeGoal(MoonQueenEntity entity, boolean requireSight) {
		this.entity = entity;
		this.requireSight = requireSight;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		if (this.cooldown > 0) {
			this.cooldown--;
			return false;
		}
		LivingEntity target = this.entity.m_5448_();
		if (target == null || !target.m_6084_() || !this.entity.m_20096_()) {
			return false;
		}
		float distance = this.entity.m_20270_(target);
		// Only from 4 to 20 blocks away; closer targets are left to other goals.
		if (distance < MIN_DISTANCE || distance > MAX_DISTANCE) {
			return false;
		}
		return !this.requireSight || this.entity.m_21574_().m_148306_(target);
	}

	@Override
	public boolean m_8045_() {
		// Runs while either flag is set; clearing both ends the goal, which always sets a
		// cooldown.
		return this.entity.isWindingUpCharge() || this.entity.isCharging();
	}

	@Override
	public boolean m_6767_() {
		return false;
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	@Override
	public void m_8056_() {
		this.timer = 0;
		this.entity.m_21573_().m_26573_();
		// Lowers the shield the strafe goal may have raised.
		this.entity.m_5810_();
		this.entity.setWindingUpCharge(true);
	}

	@Override
	public void m_8037_() {
		this.timer++;
		LivingEntity target = this.entity.m_5448_();
		if (this.entity.isWindingUpCharge()) {
			if (target == null || !target.m_6084_()) {
				this.entity.setWindingUpCharge(false);
				return;
			}
			this.entity.m_21391_(target, 30.0F, 30.0F);
			// Vertical speed is kept so she still falls while standing still to aim.
			this.entity.m_20334_(0.0D, this.entity.m_20184_().f_82480_, 0.0D);
			if (this.timer >= WINDUP_TICKS) {
				// The aim locks here: she runs at where the target stands now, not after it.
				double dx = target.m_20185_() - this.entity.m_20185_();
				double dz = target.m_20189_() - this.entity.m_20189_();
				double length = Math.sqrt(dx * dx + dz * dz);
				// A target standing on her gives no direction; she gives up without charging, and
				// the cooldown still follows.
				if (length < 1.0E-4D) {
					this.entity.setWindingUpCharge(false);
					return;
				}
				this.dirX = dx / length;
				this.dirZ = dz / length;
				// Restarted so MAX_CHARGE_TICKS counts from the start of the run, not the wind-up.
				this.timer = 0;
				this.entity.setWindingUpCharge(false);
				this.entity.setCharging(true);
			}
			return;
		}

		// atan2 measures from +X; subtracting 90 turns it into a yaw, e.g. direction (0, 1) gives
		// 90 − 90 = 0.
		float yaw = (float) (Math.atan2(this.dirZ, this.dirX) * (180D / Math.PI)) - 90.0F;
		this.entity.m_146922_(yaw);
		this.entity.f_20883_ = yaw;
		this.entity.f_20885_ = yaw;
		// Speed is set, not added, each tick, so it stays at 0.9 however long the run lasts.
		this.entity.m_20334_(this.dirX * CHARGE_SPEED, this.entity.m_20184_().f_82480_, this.dirZ * CHARGE_SPEED);

		// Her box grown 0.4 on every side, so anything brushing her is caught.
		List<LivingEntity> hit = this.entity.m_9236_().m_6443_(LivingEntity.class, this.entity.m_20191_().m_82400_(0.4D),
				e -> e != this.entity && e.m_6084_());
		boolean struck = false;
		for (LivingEntity victim : hit) {
			// Only those she actually lands a hit on are thrown: 1.2 along the run and 0.35 up.
			if (this.entity.m_7327_(victim)) {
				victim.m_5997_(this.dirX * 1.2D, 0.35D, this.dirZ * 1.2D);
				victim.f_19864_ = true;
				struck = true;
			}
		}
		// All struck this tick are thrown before the run ends; a hit takes precedence over a wall
		// or timeout.
		if (struck) {
			this.entity.setChargeHit(true);
			this.entity.setCharging(false);
		} else if (this.entity.f_19862_ || this.timer >= MAX_CHARGE_TICKS) {
			this.entity.setCharging(false);
		}
	}

	@Override
	public void m_8041_() {
		this.entity.setWindingUpCharge(false);
		this.entity.setCharging(false);
		// Horizontal speed is cleared so she does not slide on after the run.
		this.entity.m_20334_(0.0D, this.entity.m_20184_().f_82480_, 0.0D);
		// 3 to 6 seconds before the next charge.
		this.cooldown = 60 + this.entity.m_217043_().m_188503_(60);
	}
}
