/*
 * Defines a silver-tinted badge particle built by Provider, which gives it one sprite picked from
 * the set. The constructor copies the velocity, randomises f_107225_ and badgeScale, and sets
 * f_107226_ and f_172258_. m_5902_ then shapes the quad size from the life ratio, clamped to 0..1,
 * and m_6355_ adds a fixed block light boost while leaving sky light alone.
 */
package com.torvovan.theaurorian.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

/**
 * Silver badge particle that grows in quickly, drifts slowly upward and shrinks
 * near the end of its life.
 */
public class GuardShieldParticle extends TextureSheetParticle {

    /**
     * Light silver-blue tint applied to the badge sprite.
     */
    public static final float[] SILVER_MOONLIGHT = {0.86f, 0.90f, 1.0f};
    private static final float BASE_SCALE = 0.22f;
    private static final float SCALE_JITTER = 0.05f;
    private final float badgeScale;

    protected GuardShieldParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);

        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.m_107250_(0.01f, 0.01f);
        // Adds a random integer to a floor of 22, so f_107225_ differs from one badge to the next.
        this.f_107225_ = 22 + this.f_107223_.m_188503_(10);

        // badgeScale keeps the randomised size so that m_5902_ can scale relative to it on every
        // frame.
        this.badgeScale = BASE_SCALE + this.f_107223_.m_188501_() * SCALE_JITTER;
        this.f_107663_ = badgeScale;

        this.f_107226_ = -0.006f;
        this.f_172258_ = 0.96f;

        this.m_107253_(SILVER_MOONLIGHT[0], SILVER_MOONLIGHT[1], SILVER_MOONLIGHT[2]);
    }

    @Override
    public float m_5902_(float partialTicks) {
        float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0f, 1.0f);
                // grow reaches 1 at 18% of the life, so the size factor 0.55+0.45*grow starts at
                // 55% at progress 0. At progress 0.09 the factor is 0.55+0.45*0.5=0.775.
                float grow = Math.min(1.0f, progress / 0.18f);
                // Shrinks linearly after 60% of life, down to 35% of full size at the end. For
                // example, at progress=0.8 the factor is 1-0.5*0.65=0.675.
                float shrink = 1.0f - Math.max(0.0f, progress - 0.60f) / 0.40f * 0.65f;
        // The end of life combines full growth with the smallest shrink: at progress 1, grow=1 and
        // shrink=0.35, so a badgeScale of 0.245 renders at about 0.086.
        return badgeScale * (0.55f + 0.45f * grow) * shrink;
    }

    @Override
    public int m_6355_(float partialTicks) {
        int packedLight = super.m_6355_(partialTicks);
        // Adds 24 to the block light byte and caps the result at 240: a base of 0 becomes 24 and a
        // base of 230 becomes 240.
        int blockLight = Math.min(240, (packedLight & 255) + 24);
        int skyLight = packedLight >> 16 & 255;
        // Sky light goes back into bits 16 to 23 unchanged, so only the block part is brightened.
        return blockLight | skyLight << 16;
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            GuardShieldParticle particle = new GuardShieldParticle(level, x, y, z, vx, vy, vz);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
