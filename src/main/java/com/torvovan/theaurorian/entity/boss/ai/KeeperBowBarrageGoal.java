/*
 * Reuses the parent's movement, firing and stop logic but starts on health instead of distance.
 * The inherited m_8045_ calls this m_8036_, so it keeps running under the same health rule; both
 * interval bounds equal maxAttackTime, giving a fixed delay between shots.
 */
package com.torvovan.theaurorian.entity.boss.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class KeeperBowBarrageGoal extends KeeperBowAttackGoal {

	public KeeperBowBarrageGoal(RangedAttackMob attacker, double moveSpeed, int maxAttackTime, float maxAttackDistance) {
		super(attacker, moveSpeed, maxAttackTime, maxAttackTime, maxAttackDistance);
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.entityHost.m_5448_();
		if (target != null) {
			// With an m_21233_ of 200, it activates at 70 or less.
			if (this.entityHost.m_21223_() <= this.entityHost.m_21233_() * 0.35F) {
				this.attackTarget = target;
				return true;
			}
		}
		return false;
	}
}
