/*
 * Registers the mod's particle types in a deferred register under the "theaurorian" namespace; in
 * Forge the entries exist only once PARTICLE_TYPES has been registered on the mod event bus. Six
 * are plain types that carry no extra data. The ring type carries ParticleRing.RingData and builds
 * its codec from its own type instance.
 */
package com.torvovan.theaurorian.registry;

import com.mojang.serialization.Codec;
import com.torvovan.theaurorian.client.particle.ParticleRing;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.f_256890_, "theaurorian");

    public static final RegistryObject<SimpleParticleType> DARK_HEART = PARTICLE_TYPES.register("dark_heart", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> AZURE_SPARKLE = PARTICLE_TYPES.register("azure_sparkle", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> DIZZY_STAR = PARTICLE_TYPES.register("dizzy_star", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> GUARD_SHIELD = PARTICLE_TYPES.register("guard_shield", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> PHASE_RITE = PARTICLE_TYPES.register("phase_rite", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> MOON_SPARK = PARTICLE_TYPES.register("moon_spark", () -> new SimpleParticleType(false));

    // Particle type carrying ring data, serialized through its own codec
    public static final RegistryObject<ParticleType<ParticleRing.RingData>> RING = PARTICLE_TYPES.register("ring", () -> new ParticleType<>(false, ParticleRing.RingData.DESERIALIZER) {
        // Overrides the codec getter and passes this anonymous type instance into RingData.CODEC,
        // because that method needs the type to build the codec.
        public Codec<ParticleRing.RingData> m_7652_() {
            return ParticleRing.RingData.CODEC(this);
        }
    });
}
