/*
 * Defines a dark red heart particle whose constructor takes a position only and fixes its size,
 * scale, f_107226_ and f_107225_. Its Provider builds one, picks a sprite, applies DARK_RED, and
 * only then writes the three speed arguments into f_107215_, f_107216_ and f_107217_. This puts
 * the caller's speeds in those fields after construction rather than through the constructor.
 */
package com.torvovan.theaurorian.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Small dark red heart that drifts slowly upward for a fixed lifetime.
 */
public class DarkHeartParticle extends TextureSheetParticle {

    /**
     * Dark red tint applied by the provider.
     */
    private static final float[] DARK_RED = {0.55f, 0.06f, 0.06f};

    protected DarkHeartParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.m_107250_(0.01f, 0.01f);
        // The scale is a constant with no random jitter, so every heart draws at the same size.
        this.f_107663_ = 0.12f;

        this.f_107226_ = -0.02f;
        // Fixed at 24 rather than randomised, so each heart from this Provider gets the same
        // value.
        this.f_107225_ = 24;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            DarkHeartParticle particle = new DarkHeartParticle(level, x, y, z);
            particle.m_108335_(sprites);
            particle.m_107253_(DARK_RED[0], DARK_RED[1], DARK_RED[2]);
            // Set after the constructor returns, so whatever the position-only super constructor
            // left in these fields is overwritten by the caller's speeds.
            particle.f_107215_ = xSpeed;
            particle.f_107216_ = ySpeed;
            particle.f_107217_ = zSpeed;
            return particle;
        }
    }
}
