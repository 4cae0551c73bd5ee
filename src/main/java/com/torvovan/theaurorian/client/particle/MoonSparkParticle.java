/*
 * Defines a near-white mote particle. Its constructor receives the sprite set and picks the sprite
 * itself, so Provider only forwards its arguments. It randomises f_107225_, the scale and the
 * tint, sets f_107226_ to zero and f_172258_ to FRICTION. m_5902_ then grows and shrinks the quad
 * from the clamped life ratio, and m_6355_ adds 40 block light.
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
 * Tiny silver-blue moonlight mote with no gravity. It grows in quickly and
 * shrinks back down near the end of its short life.
 */
public class MoonSparkParticle extends TextureSheetParticle {

    private static final float BASE_SCALE = 0.13f;
    private static final float SCALE_JITTER = 0.05f;
    private static final float FRICTION = 0.95f;
    private final float moteScale;

    protected MoonSparkParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
        super(level, x, y, z, vx, vy, vz);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.m_107250_(0.01f, 0.01f);

        // Adds a random integer to a floor of 16, so motes spawned together do not all end at
        // once.
        this.f_107225_ = 16 + this.f_107223_.m_188503_(13);
        this.moteScale = BASE_SCALE + this.f_107223_.m_188501_() * SCALE_JITTER;
        this.f_107663_ = moteScale;

        this.f_107226_ = 0f;
        this.f_172258_ = FRICTION;

        // A draw of 0.5 gives a tint of 0.97. Blue stays at 1.0, so only red and green vary
        // between motes.
        float tint = 0.94f + this.f_107223_.m_188501_() * 0.06f;
        this.m_107253_(tint, tint, 1.0f);
        // The sprite is picked here, which is why Provider does not call m_108335_ itself.
        this.m_108335_(sprites);
    }

    @Override
    public float m_5902_(float partialTicks) {
        float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0f, 1.0f);
        // The size starts at 45% and reaches full size once progress hits 0.18. At progress 0.09
        // the factor is 0.45+0.55*0.5=0.725.
        float grow = Math.min(1.0f, progress / 0.18f);
        // After 60% of life it shrinks to 15% of full size. At progress=0.8 the factor is
        // 1-0.5*0.85=0.575.
        float shrink = 1.0f - Math.max(0.0f, progress - 0.60f) / 0.40f * 0.85f;
        // At progress 1, shrink is 0.15 and grow is 1, so a moteScale of 0.15 renders at 0.0225.
        return moteScale * (0.45f + 0.55f * grow) * shrink;
    }

    @Override
    public int m_6355_(float partialTicks) {
        int packedLight = super.m_6355_(partialTicks);
        // Adds 40 to the block light byte, capped at 240: a base of 100 becomes 140 and a base of
        // 210 becomes 240. Sky light is kept as it is.
        int blockLight = Math.min(240, (packedLight & 255) + 40);
        int skyLight = packedLight >> 16 & 255;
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
            return new MoonSparkParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
