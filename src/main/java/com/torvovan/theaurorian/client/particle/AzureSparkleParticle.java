/*
 * Defines a tinted sparkle particle that its Provider builds and gives a sprite picked from the
 * supplied set. The constructor copies the given velocity into f_107215_, f_107216_ and f_107217_,
 * fixes the size, randomises f_107225_ and the scale, and sets f_107226_. As the ratio of
 * f_107224_ to f_107225_ grows, m_5902_ shrinks the quad and m_6355_ raises block light.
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
 * Periwinkle sparkle that drifts slowly upward, shrinking and brightening over its life.
 */
public class AzureSparkleParticle extends TextureSheetParticle {

    /**
     * Tint applied to the sparkle.
     */
    public static final float[] AURORA_PERIWINKLE = {0.5f, 0.5f, 1.0f};
    private static final float BASE_SCALE = 0.28f;
    private static final float SCALE_JITTER = 0.12f;
    private final float sparkleScale;

    protected AzureSparkleParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);

        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.m_107250_(0.01f, 0.01f);
        // With m_188500_ returning r, r=0 gives (int)40+4=44, r=0.5 gives (int)13.33+4=17 and r=1
        // gives 8+4=12, so smaller draws give longer values.
        this.f_107225_ = (int) (8.0 / (this.f_107223_.m_188500_() * 0.8 + 0.2)) + 4;

        // A draw of 0.5 from m_188501_ gives 0.28+0.06=0.34. The result is kept in sparkleScale so
        // that m_5902_ can scale from it later.
        this.sparkleScale = BASE_SCALE + this.f_107223_.m_188501_() * SCALE_JITTER;
        this.f_107663_ = sparkleScale;

        this.f_107226_ = -0.02f;

        this.m_107253_(AURORA_PERIWINKLE[0], AURORA_PERIWINKLE[1], AURORA_PERIWINKLE[2]);
    }

    @Override
    public float m_5902_(float partialTicks) {
        // progress is not clamped here, so the factor keeps falling past a ratio of 1. At progress
        // 1 the factor is 1-0.5=0.5, so a sparkleScale of 0.34 renders at 0.17.
        float progress = (this.f_107224_ + partialTicks) / this.f_107225_;
        return sparkleScale * (1.0f - progress * progress * 0.5f);
    }

    @Override
    public int m_6355_(float partialTicks) {
        float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0f, 1.0f);
        int packedLight = super.m_6355_(partialTicks);
        int blockLight = packedLight & 255;
        int skyLight = packedLight >> 16 & 255;
        // Adds progress*240 to the block light byte. At progress 0.5 this adds 120, so a base of
        // 100 becomes 220; the check below keeps the sum at or under 240.
        blockLight += (int) (progress * 15.0f * 16.0f);
        if (blockLight > 240) {
            blockLight = 240;
        }
        // Repacks the two values in the same layout they were read from: block light in the low
        // byte and sky light in bits 16 to 23.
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
            AzureSparkleParticle particle = new AzureSparkleParticle(level, x, y, z, vx, vy, vz);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
