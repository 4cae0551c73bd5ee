// Plain stand-in for Minecraft's MoveControl: turns a wanted position or strafe into the mob's movement input.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    /** wantedX, wantedY, wantedZ */
    protected double f_24975_, f_24976_, f_24977_;
    /** speedModifier */
    protected double f_24978_;
    /** strafeForwards, strafeRight */
    protected float strafeForwards, strafeRight;
    /** operation */
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }

    /** strafe */
    public void m_24988_(float forward, float right) {
        f_24981_ = Operation.STRAFE;
        strafeForwards = forward;
        strafeRight = right;
        f_24978_ = 0.25D;
    }

    /** tick */
    public void m_8126_() {
        float speed = (float) (f_24978_ * mob.getAttributeValue(Attributes.f_22279_));
        // Minecraft normalises the strafe inputs, scales them by the speed and checks that the
        // ground is walkable; here they pass on as given.
        if (f_24981_ == Operation.STRAFE) {
            mob.m_7910_(speed);
            mob.zza = strafeForwards;
            mob.xxa = strafeRight;
            f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                mob.zza = 0.0F;
                return;
            }
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
            mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
            mob.m_7910_(speed);
            mob.zza = speed;
            // Minecraft's second jump case is a collision shape in the mob's own block that rises
            // above its feet, with doors and fences excepted; here it is a horizontal collision
            // while on the ground.
            if (dy > mob.maxUpStep() && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_()) || mob.f_19862_ && mob.m_20096_()) {
                mob.setJumping(true);
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.m_7910_(speed);
            if (mob.m_20096_()) {
                mob.setJumping(false);
                f_24981_ = Operation.WAIT;
            }
        } else {
            mob.zza = 0.0F;
        }
    }

    /** rotlerp: turns a toward b by at most max degrees */
    protected float m_24991_(float a, float b, float max) {
        float d = wrap(b - a);
        if (d > max) d = max;
        if (d < -max) d = -max;
        float r = a + d;
        if (r < 0.0F) r += 360.0F;
        else if (r > 360.0F) r -= 360.0F;
        return r;
    }

    static float wrap(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
