package com.torvovan.theaurorian.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A gold star that circles a fixed center point, bobbing slightly up and down as it goes.
 */
public class DizzyStarParticle extends TextureSheetParticle {

    /**
     * Base gold the star is drawn in.
     */
    private static final float[] GOLD = {1.0f, 0.92f, 0.35f};

    private final double orbitX;
    private final double orbitY;
    private final double orbitZ;
    private final double radius;

    private double phase;
    private final double spin;

    /**
     * Creates a single orbiting star.
     *
     * @param level  client world
     * @param cx     orbit center x
     * @param cy     orbit center y
     * @param cz     orbit center z
     * @param radius orbit radius around the center
     * @param phase  starting angle of the orbit
     * @param spin   angle advanced per tick
     */
    protected DizzyStarParticle(ClientLevel level, double cx, double cy, double cz, double radius, double phase, double spin) {
        // The position passed here is only a start point; applyOrbit moves the star onto the
        // circle straight away.
        super(level, cx, cy, cz);
        this.orbitX = cx;
        this.orbitY = cy;
        this.orbitZ = cz;
        this.radius = radius;
        this.phase = phase;
        this.spin = spin;

        this.m_107250_(0.01f, 0.01f);
        this.f_107663_ = 0.18f;
        this.f_107225_ = 120;
        this.m_107253_(GOLD[0], GOLD[1], GOLD[2]);

        // Placed on the orbit before the first frame, previous position included, so it never
        // renders at the centre.
        applyOrbit();
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
    }

    /**
     * Snaps the star to its current point on the circular path.
     */
    private void applyOrbit() {
        // Bob runs at twice the orbit frequency, ±0.05 blocks, so the star dips twice per lap.
        double bob = Math.sin(phase * 2.0) * 0.05;

        this.f_107212_ = this.orbitX + Math.cos(this.phase) * this.radius;
        this.f_107213_ = this.orbitY + bob;
        this.f_107214_ = this.orbitZ + Math.sin(this.phase) * this.radius;
    }

    @Override
    public void m_5989_() {
        // Post-increment: the star ticks 120 times, then is removed on the 121st call.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // Previous position is saved before moving so that rendering interpolates between orbit
        // points. Skipping it makes the star jitter.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Position is set directly and velocity is never used, so gravity and friction have no
        // effect. Spin is in radians per tick; for example 0.2 takes about 31 ticks per lap.
        this.phase += this.spin;
        applyOrbit();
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
            // The position is the orbit center; the speed arguments carry radius, starting phase and spin.
            DizzyStarParticle particle = new DizzyStarParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
