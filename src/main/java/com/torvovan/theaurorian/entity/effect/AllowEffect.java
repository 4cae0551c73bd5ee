package com.torvovan.theaurorian.entity.effect;

import java.util.Collection;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

/**
 * The only effects the Spider Mother accepts. Her own Resistance and Glowing are on it, with a few
 * plain buffs; everything that would hamper her (slowness, poison, levitation, slow falling and
 * the like) is refused.
 */
public final class AllowEffect {

    /**
     * Set.of throws on a duplicate or null entry when the class loads, and the set cannot be
     * changed afterwards.
     */
    public static final Collection<MobEffect> ALLOWED_EFFECTS = Set.of(
            MobEffects.f_19606_,
            MobEffects.f_19619_,
            MobEffects.f_19605_,
            MobEffects.f_19600_,
            MobEffects.f_19607_,
            MobEffects.f_19617_);

    private AllowEffect() {
    }
}
