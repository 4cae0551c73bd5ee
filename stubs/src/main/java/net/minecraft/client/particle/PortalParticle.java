// Plain stand-in for Minecraft's PortalParticle: a purple mote drawn in from start + speed to its start point over its life.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Unlike Minecraft's portal particle, its size comes from the generic sheet-particle formula and
 * does not shrink or brighten with age. Its path is a plain (1 - age/lifetime)² ease with no
 * upward drift.
 */
public class PortalParticle extends TextureSheetParticle {
    private final double startX, startY, startZ;

    protected PortalParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z);
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
        startX = x;
        startY = y;
        startZ = z;
        setPos(x + xd, y + yd, z + zd);
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        float light = f_107223_.m_188501_() * 0.6F + 0.4F;
        m_107253_(light * 0.9F, light * 0.3F, light);
        f_107225_ = 40 + f_107223_.m_188503_(10);
    }

    /** Moves along the remaining share of its speed (quadratic ease-in toward the start point). */
    @Override
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        float left = 1F - (float) f_107224_ / f_107225_;
        double k = left * left;
        setPos(startX + f_107215_ * k, startY + f_107216_ * k, startZ + f_107217_ * k);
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            PortalParticle particle = new PortalParticle(level, x, y, z, xd, yd, zd);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
