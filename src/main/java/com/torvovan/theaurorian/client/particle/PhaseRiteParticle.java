/*
 * Defines an untinted mote particle that keeps its sprite set so it can change sprite every tick.
 * The constructor scales the incoming velocity down to a fifth, randomises f_107225_ and the
 * scale, and sets f_107226_ to RISE_GRAVITY. m_5989_ runs the base tick and then calls m_108339_
 * with the stored set, while m_5902_ and m_6355_ shape size and brightness. Provider passes the
 * set to the constructor and also picks the starting sprite with m_108335_.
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
 * Rising mote that plays through its sprite set as it ages. Negative gravity
 * lifts it upward; it grows in, then shrinks near the end of its life.
 */
public class PhaseRiteParticle extends TextureSheetParticle {

    /**
     * Untinted colour: the sprite carries the colour.
     */
    public static final float[] NO_TINT = {1.0f, 1.0f, 1.0f};
    private static final float BASE_SCALE = 0.10f;
    private static final float SCALE_JITTER = 0.04f;
    private static final float RISE_GRAVITY = -0.30f;

    private final float moteScale;
    /**
     * The set is kept here because m_5989_ needs it on every tick, not only when the particle is
     * created.
     */
    private final SpriteSet sprites;

    protected PhaseRiteParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
        super(level, x, y, z, vx, vy, vz);
        this.sprites = sprites;
        // Only 20% of each speed argument is kept, so a vy of 0.1 becomes 0.02.
        this.f_107215_ = vx * 0.2;
        this.f_107216_ = vy * 0.2;
        this.f_107217_ = vz * 0.2;
        this.m_107250_(0.01f, 0.01f);

        // Adds a random integer to a floor of 55, giving these motes a far larger value here than
        // the other particles in this package.
        this.f_107225_ = 55 + this.f_107223_.m_188503_(16);
        this.moteScale = BASE_SCALE + this.f_107223_.m_188501_() * SCALE_JITTER;
        this.f_107663_ = moteScale;

        this.f_107226_ = RISE_GRAVITY;
        this.f_172258_ = 0.95f;

        this.m_107253_(NO_TINT[0], NO_TINT[1], NO_TINT[2]);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Runs after super.m_5989_, so the sprite is chosen from the state that this tick
        // produced. The stored sprites field exists for this call.
        this.m_108339_(sprites);
    }

    @Override
    public float m_5902_(float partialTicks) {
        float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0f, 1.0f);
        // grow reaches 1 at progress 0.22 and starts the size at half. shrink begins at 0.65 and
        // falls to 0.3 at the end; at progress 0.825, shrink is 1-0.5*0.7=0.65.
        float grow = Math.min(1.0f, progress / 0.22f);
        float shrink = 1.0f - Math.max(0.0f, progress - 0.65f) / 0.35f * 0.7f;
        return moteScale * (0.5f + 0.5f * grow) * shrink;
    }

    @Override
    public int m_6355_(float partialTicks) {
        int packedLight = super.m_6355_(partialTicks);
        // Adds 30 to the block light byte, capped at 240, so a base of 215 becomes 240. Sky light
        // is repacked unchanged.
        int blockLight = Math.min(240, (packedLight & 255) + 30);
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
            PhaseRiteParticle particle = new PhaseRiteParticle(level, x, y, z, vx, vy, vz, sprites);
            // The constructor stores sprites but picks none, so this call supplies the sprite the
            // particle starts with.
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
