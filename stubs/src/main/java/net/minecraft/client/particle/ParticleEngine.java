// Plain stand-in for Minecraft's ParticleEngine: providers by particle type; makes, holds and ticks the live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private ClientLevel level;

    /** The vanilla providers of the particles the tree spawns on the client: the portal's own, a plain mote for the others. */
    public ParticleEngine() {
        register(ParticleTypes.f_123760_, PortalParticle.Provider::new);
        for (ParticleType<?> type : List.of(ParticleTypes.f_123744_, ParticleTypes.f_123746_, ParticleTypes.f_123755_, ParticleTypes.f_123759_,
                ParticleTypes.f_123762_, ParticleTypes.f_123789_, ParticleTypes.f_123790_, ParticleTypes.f_123792_, ParticleTypes.f_123796_,
                ParticleTypes.f_123804_, ParticleTypes.f_123810_, ParticleTypes.f_123813_, ParticleTypes.f_123794_)) {
            providers.put(type, (options, level, x, y, z, xd, yd, zd) -> new PlainParticle(level, x, y, z, xd, yd, zd));
        }
    }

    /** A mote that moves with the speed it is given, slowed by friction, for its lifetime. */
    private static class PlainParticle extends TextureSheetParticle {
        PlainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            super(level, x, y, z, xd, yd, zd);
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107430_;
        }
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Particle art is not shipped: the sprite set is one sprite named after the type, spanning the whole texture. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(ForgeRegistries.PARTICLE_TYPES.getKey(type), 0F, 1F, 0F, 1F);
        register(type, registration.create(SpriteSet.of(List.of(sprite))));
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    /** createParticle: made by the type's provider and added; null when there is no provider or it made none */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        // Added at once with no cap; Minecraft queues new particles for the next tick and keeps at
        // most 16384 per render type.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Particle> particles() {
        return List.copyOf(particles);
    }
}
