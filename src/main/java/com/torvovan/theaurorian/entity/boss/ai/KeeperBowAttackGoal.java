/*
 * Runs a bow attack for a mob that also implements RangedAttackMob. The goal starts once m_20280_
 * from the target returned by m_5448_ to the host exceeds 25; it then passes a Silentwood bow for
 * the main hand to m_21008_. Each tick it either halts or re-paths toward the target, turns to
 * face it, and fires through m_6504_ when a countdown runs out. seeTime counts consecutive ticks
 * in which m_148306_ returns true for the target, and rangedAttackTime is the countdown. m_8041_
 * resets both, so the next activation starts fresh.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import com.torvovan.theaurorian.registry.ModItems;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;

public class KeeperBowAttackGoal extends Goal {
	protected final Mob entityHost;
	protected final RangedAttackMob rangedAttackEntityHost;
	protected LivingEntity attackTarget;
	/**
	 * -1 marks the countdown as unset, so the first tick seeds a delay instead of firing at once.
	 */
	protected int rangedAttackTime = -1;
	protected final double entityMoveSpeed;
	protected int seeTime;
	protected final int attackIntervalMin;
	protected final int maxRangedAttackTime;
	protected final float attackRadius;
	protected final double maxAttackDistanceSq;

	public KeeperBowAttackGoal(RangedAttackMob attacker, double moveSpeed, int maxAttackTime, float maxAttackDistance) {
		// Passing maxAttackTime as both bounds makes the delay ignore distance: with 40,
		// floor(f*(40-40)+40) is always 40 ticks.
		this(attacker, moveSpeed, maxAttackTime, maxAttackTime, maxAttackDistance);
	}

	public KeeperBowAttackGoal(RangedAttackMob attacker, double moveSpeed, int attackIntervalMin, int maxAttackTime, float maxAttackDistance) {
		if (!(attacker instanceof LivingEntity)) {
			throw new IllegalArgumentException("KeeperBowAttackGoal requires Mob implements RangedAttackMob");
		}
		this.rangedAttackEntityHost = attacker;
		this.entityHost = (Mob) attacker;
		this.entityMoveSpeed = moveSpeed;
		this.attackIntervalMin = attackIntervalMin;
		this.maxRangedAttackTime = maxAttackTime;
		this.attackRadius = maxAttackDistance;
		// Squared once so that m_8037_ can compare against distSq without a square root; for
		// example, a radius of 15 gives 225.
		this.maxAttackDistanceSq = maxAttackDistance * maxAttackDistance;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.entityHost.m_5448_();
		if (target != null) {
			if (target.m_20280_(this.entityHost) > 25) {
				this.attackTarget = target;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean m_8045_() {
		// Keeps running while the start test still passes, or while m_26571_ on m_21573_() returns
		// false.
		return this.m_8036_() || !this.entityHost.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		this.entityHost.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SILENTWOOD_BOW.get()));
	}

	@Override
	public void m_8041_() {
		this.attackTarget = null;
		this.seeTime = 0;
		this.rangedAttackTime = -1;
	}

	@Override
	public void m_8037_() {
		double distSq = this.entityHost.m_20275_(this.attackTarget.m_20185_(), this.attackTarget.m_20191_().f_82289_, this.attackTarget.m_20189_());
		boolean canSee = this.entityHost.m_21574_().m_148306_(this.attackTarget);
		if (canSee) {
			this.seeTime++;
		} else {
			this.seeTime = 0;
		}
		// Holds position only after 20 straight ticks with the target seen and within range;
		// otherwise it passes the target and entityMoveSpeed to m_5624_.
		if (distSq <= this.maxAttackDistanceSq && this.seeTime >= 20) {
			this.entityHost.m_21573_().m_26573_();
		} else {
			this.entityHost.m_21573_().m_5624_(this.attackTarget, this.entityMoveSpeed);
		}
		this.entityHost.m_21563_().m_24960_(this.attackTarget, 30.0F, 30.0F);
		// Decrement first. From -1 the counter reaches -2, and the else branch seeds a delay. From
		// 1 it reaches 0, and a shot is due. If the target is unseen at 0, the next tick drops it
		// below zero, and it is reseeded instead of firing late.
		if (--this.rangedAttackTime == 0) {
			if (!canSee) {
				return;
			}
			// Shot strength is clamped to 0.1–1.0, but the next delay uses the raw factor. With
			// min 20, max 60, radius 15 and a target 7.5 away, the factor is 0.5, the strength
			// 0.5, and the delay floor(0.5*40+20)=30 ticks.
			float distFactor = (float) Math.sqrt(distSq) / this.attackRadius;
			float clampedFactor = Math.max(0.1F, Math.min(1.0F, distFactor));
			this.rangedAttackEntityHost.m_6504_(this.attackTarget, clampedFactor);
			this.rangedAttackTime = (int) Math.floor(distFactor * (this.maxRangedAttackTime - this.attackIntervalMin) + this.attackIntervalMin);
		} else if (this.rangedAttackTime < 0) {
			float distFactor = (float) Math.sqrt(distSq) / this.attackRadius;
			this.rangedAttackTime = (int) Math.floor(distFactor * (this.maxRangedAttackTime - this.attackIntervalMin) + this.attackIntervalMin);
		}
	}
}
