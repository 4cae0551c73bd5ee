// Plain stand-in for Minecraft's ThrowableProjectile: a thrown projectile with drag and gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        this.setOwner(shooter);
    }

    /** tick: checks for a hit along the motion, then moves, slows and falls */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isRemoved()) return;
        Vec3 v = m_20184_();
        HitResult hit = findHit(v);
        if (hit != null) m_6532_(hit);
        if (isRemoved()) return;
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        setXRot((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        // The game uses 0.8 instead of 0.99 while in water; this stub always applies 0.99.
        Vec3 d = v.m_82490_(0.99D);
        if (!m_20068_()) d = d.m_82520_(0.0D, -m_7139_(), 0.0D);
        m_20256_(d);
    }

    /** getGravity */
    protected float m_7139_() { return 0.03F; }
}
