package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.registry.ModDamageTypes;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Shared rules for the Moon Queen's low-health execution.
 */
public final class MoonQueenExecution {

    /** Fraction of max health at or below which a hit is killing. */
    public static final float THRESHOLD = 0.1f;
    /**
     * Large enough to kill through any normal health and armour.
     */
    private static final float LETHAL_DAMAGE = 1_000_000_000f;

    private MoonQueenExecution() {}

    /** Creative and spectator players are immune. */
    public static boolean isImmune(LivingEntity victim) {
        return victim instanceof Player player && (player.m_7500_() || player.m_5833_());
    }

    /**
     * Kills {@code victim} when its health is at or below {@link #THRESHOLD} of max health,
     * otherwise brings its health down to that threshold. Damage comes from {@link ModDamageTypes#execution}.
     */
    public static void apply(LivingEntity victim, Entity attacker) {
        if (isImmune(victim)) {
            return;
        }
        float threshold = victim.m_21233_() * THRESHOLD;
        // Invulnerability frames are reset so the hit is not ignored after a recent one.
        victim.f_19802_ = 0;
        DamageSource source = ModDamageTypes.execution(victim.m_9236_(), attacker);
        // Below the threshold the hit is lethal. Above it, the hit only brings health down to the
        // threshold, so two executions are needed from full health.
        if (victim.m_21223_() <= threshold) {
            victim.m_6469_(source, LETHAL_DAMAGE);
            return;
        }
        // Strip absorption so the hit lands on health
        victim.m_7911_(0.0F);
        // For 100 max health and 60 health, the threshold is 10, so the hit deals 50.
        victim.m_6469_(source, victim.m_21223_() - threshold);

        // The hit may have been reduced, so clamp health to the threshold.
        if (victim.m_21223_() > threshold) {
            // Health is set directly, because reductions such as armour may have left it above the
            // threshold.
            victim.m_21153_(threshold);
        }
    }
}
