// Plain stand-in for Minecraft's Particle: a client-side point with motion, gravity, friction, color, age and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    /** xo, yo, zo */
    protected double f_107209_, f_107210_, f_107211_;
    /** x, y, z */
    protected double f_107212_, f_107213_, f_107214_;
    /** xd, yd, zd */
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean onGround;
    protected boolean removed;
    protected float bbWidth = 0.6F, bbHeight = 1.8F;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.create();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity */
    protected float f_107226_;
    protected float rCol = 1F, gCol = 1F, bCol = 1F, alpha = 1F;
    /** friction */
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        m_107250_(0.2F, 0.2F);
        setPos(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        // Lifetime is 20 to 39 ticks here; Minecraft draws it as 4 / (0.1 to 1.0), so 4 to 40.
        f_107225_ = 20 + f_107223_.m_188503_(20);
    }

    /** Starts with the given speed plus a small random jitter. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd + (f_107223_.m_188500_() * 2D - 1D) * 0.02D;
        f_107216_ = yd + (f_107223_.m_188500_() * 2D - 1D) * 0.02D;
        f_107217_ = zd + (f_107223_.m_188500_() * 2D - 1D) * 0.02D;
    }

    /** tick: age, then gravity, move and friction; removed once past its lifetime */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (onGround) {
            f_107215_ *= 0.7D;
            f_107217_ *= 0.7D;
        }
    }

    public void move(double dx, double dy, double dz) {
        // No block collision here, and this never sets onGround; Minecraft clips the move against
        // blocks.
        setPos(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
    }

    /** remove */
    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    /** setSize */
    protected void m_107250_(float width, float height) {
        bbWidth = width;
        bbHeight = height;
    }

    public void setPos(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    /** setColor */
    public void m_107253_(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getLifetime() {
        return f_107225_;
    }

    /** getLightColor: no block light here; full sky light where the sky is visible */
    public int m_6355_(float partialTick) {
        if (level == null) return 0;
        BlockPos pos = BlockPos.m_274561_(f_107212_, f_107213_, f_107214_);
        return LightTexture.pack(0, level.m_45527_(pos) ? 15 : 0);
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    public double x() {
        return f_107212_;
    }

    public double y() {
        return f_107213_;
    }

    public double z() {
        return f_107214_;
    }

    public int age() {
        return f_107224_;
    }
}
