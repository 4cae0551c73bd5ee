// Plain stand-in for Minecraft's RangedAttackMob: a mob that performs ranged attacks.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    /** performRangedAttack */
    void m_6504_(LivingEntity target, float distanceFactor);
}
