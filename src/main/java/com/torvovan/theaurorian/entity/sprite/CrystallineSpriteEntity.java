/*
 * Ranged mob that fires arrows at its target through RangedAttackGoal and has no melee goal. A
 * custom move control pushes its velocity straight toward the requested position and turns it to
 * face that way. m_8107_ damps downward speed before the inherited step, so it sinks slowly
 * instead of dropping. The constructor installs the move control, so every goal that moves the
 * sprite goes through it.
 */
package com.torvovan.theaurorian.entity.sprite;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrystallineSpriteEntity extends Monster implements RangedAttackMob {

    public static final String ENTITY_NAME = "crystalline_sprite";

    public CrystallineSpriteEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 25;
        // Replaces the inherited move control so position requests from goals go through
        // CrystallineSpriteMoveControl.
        this.f_21342_ = new CrystallineSpriteMoveControl(this);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22281_, 6.0D)
            .m_22268_(Attributes.f_22279_, 0.23D)
            .m_22268_(Attributes.f_22277_, 20.0D);
    }

    @Override
    protected void m_8099_() {
        // Speed 1.0, attack interval between 40 and 60, and range 20; with no melee goal, m_6504_
        // is its only attack.
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0D, 40, 60, 20.0F));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Aims at a point a third of the way up the target's box, with dy measured from the
        // arrow's starting height. Adding 0.2 of the horizontal distance raises the aim, so a
        // target 10 blocks away on level ground adds 2.0 to dy.
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20191_().f_82289_ + target.m_20206_() / 3.0f - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        arrow.m_6686_(dx, dy + dist * 0.2d, dz, 1.6f, 9.0f);
        // The pitch comes from 1/(0.8 + 0.4r) with r in [0, 1), so it falls in (0.833, 1.25].
        this.m_5496_(SoundEvents.f_11887_, 1.0f, 1.0f / (f_19796_.m_188501_() * 0.4f + 0.8f));
        this.m_9236_().m_7967_(arrow);
    }

    @Override
    public void m_8107_() {
        // While airborne and moving down, the vertical speed is scaled by 0.6, so -0.5 becomes
        // -0.3; upward motion and ground contact leave it unchanged.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0d) {
            this.m_20256_(this.m_20184_().m_82542_(1.0d, 0.6d, 1.0d));
        }

        super.m_8107_();
    }

    static class CrystallineSpriteMoveControl extends MoveControl {
        private final CrystallineSpriteEntity sprite;

        CrystallineSpriteMoveControl(CrystallineSpriteEntity sprite) {
            super(sprite);
            this.sprite = sprite;
        }

        @Override
        public void m_8126_() {
            // Handles only MOVE_TO and never calls super, so every other operation leaves the
            // velocity unchanged.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                Vec3 vec3 = new Vec3(this.f_24975_ - sprite.m_20185_(), this.f_24976_ - sprite.m_20186_(), this.f_24977_ - sprite.m_20189_());
                double dist = vec3.m_82553_();
                // Within one block the request ends and the velocity halves, braking near the
                // destination.
                if (dist < 1.0) {
                    this.f_24981_ = MoveControl.Operation.WAIT;
                    sprite.m_20256_(sprite.m_20184_().m_82490_(0.5d));
                } else {
                    // vec3 is scaled by f_24978_ times 0.05 over its own length, so each call adds
                    // a push of fixed size whatever the distance; f_24978_ = 1.0 adds 0.05.
                    sprite.m_20256_(sprite.m_20184_().m_82549_(vec3.m_82490_(this.f_24978_ * 0.05D / dist)));

                    // atan2(z, x) gives the heading from +x in degrees; subtracting 90 maps motion
                    // along +z to a yaw of 0 before it is passed to m_24991_ with 90.0F.
                    float targetYaw = (float) Math.toDegrees(Math.atan2(vec3.f_82481_, vec3.f_82479_)) - 90.0F;
                    sprite.m_146922_(this.m_24991_(sprite.m_146908_(), targetYaw, 90.0F));
                }
            }
        }
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Builds a new id, theaurorian:entities/crystalline_sprite, on every call.
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }
}
