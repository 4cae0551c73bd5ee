// Plain stand-in for Minecraft's LookControl: turns the mob's head toward a wanted point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(entity, yMax, xMax) */
    public void m_24960_(Entity e, float yMax, float xMax) {
        double y = e instanceof LivingEntity ? e.m_20188_() : e.m_20186_() + e.m_20206_() / 2.0D;
        setLookAt(e.m_20185_(), y, e.m_20189_(), yMax, xMax);
    }

    public void setLookAt(Entity e) { m_24960_(e, mob.getHeadRotSpeed(), mob.m_8132_()); }

    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.m_8132_()); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        lookAtCooldown = 2;
    }

    /**
     * Unlike Minecraft, this tick never resets the pitch first. It also never holds the head yaw
     * within the mob's maximum head turn from the body while it navigates.
     */
    public void tick() {
        if (lookAtCooldown > 0) {
            --lookAtCooldown;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
                float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
                mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed);
            }
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
            mob.setXRot(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
        } else {
            mob.f_20885_ = rotateTowards(mob.f_20885_, mob.f_20883_, 10.0F);
        }
    }

    protected float rotateTowards(float from, float to, float max) {
        float d = MoveControl.wrap(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
