/*
 * Defines a small spider mob whose AI puts a leap goal ahead of melee attacks, along with its
 * attribute values, loot table id and overrides that skip fall handling and ignore the motion
 * multiplier of one block type. The leap goal's m_8036_ stores the current target only when the
 * spiderling is on the ground and at least sqrt(20), about 4.5 blocks, away. m_8056_ then sets a
 * velocity toward that stored target. The goal keeps running until the spiderling touches ground
 * again, and while it runs m_8037_ turns the spiderling to face the target each tick.
 */
package com.torvovan.theaurorian.entity.spider;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SpiderlingEntity extends Spider {

    public static final String ENTITY_NAME = "spiderling";
    /**
     * Resolves to theaurorian:entities/spiderling; it is built once and returned by m_7582_.
     */
    public static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);

    public SpiderlingEntity(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 10;
    }

    /**
     * Starts from Spider's attribute builder and overrides four values. Because this static method
     * hides Spider.m_33815_ under the same name, a caller gets these values only when calling it
     * through SpiderlingEntity.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
            .m_22268_(Attributes.f_22276_, 7.0D)
            .m_22268_(Attributes.f_22277_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.7D)
            .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence: FloatGoal at 0 comes first, and the leap at 3 outranks
        // melee at 4, so when both want the MOVE and LOOK flags the leap runs.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new SpiderlingLeapGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.4D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Target goals: retaliation at priority 1 is preferred over picking the nearest player at
        // priority 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public float m_6100_() {
        return 1.6f;
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        // Passes every block except f_50033_ on to Spider; for that block the call is dropped, so
        // its motion multiplier is never applied.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, motionMultiplier);
        }
    }

    @Override
    public float m_20236_(Pose pose) {
        return 0.25f;
    }

    @Override
    protected @Nullable ResourceLocation m_7582_() {
        return LOOT;
    }

    /**
     * Leaps towards the target with a fixed velocity when its squared distance is at least
     * minDistanceSqr, about 4.5 blocks, well inside the follow range
     */
    static class SpiderlingLeapGoal extends Goal {

        private final SpiderlingEntity spiderling;
        /**
         * Set on each m_8036_ check and read by m_8056_ and m_8037_; it is not cleared when the
         * goal stops.
         */
        private LivingEntity target;
        /**
         * Serves both as the horizontal push toward the target and as the absolute upward
         * velocity.
         */
        private final float leapVelocity = 0.5f;
        /**
         * Measured in squared blocks and compared against a squared double distance.
         */
        private final int minDistanceSqr = 20;

        SpiderlingLeapGoal(SpiderlingEntity spiderling) {
            this.spiderling = spiderling;
            // Claiming MOVE and LOOK keeps lower-priority goals that need either flag, such as
            // melee, from running alongside the leap.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Refreshed on every check, so the leap always aims at the current target rather than
            // an older one.
            this.target = this.spiderling.m_5448_();

            if (target == null) return false;
            double distSqr = this.spiderling.m_20280_(target);

            // Compares squared distance with minDistanceSqr to avoid a square root; 20 gives a
            // threshold of about 4.5 blocks.
            if (distSqr >= minDistanceSqr) {
                // Only starts from the ground, so a spiderling in midair cannot chain leaps.
                return this.spiderling.m_20096_();
            } else {
                return false;
            }
        }

        @Override
        public boolean m_8045_() {
            // Runs while airborne and stops once m_20096_ reports ground contact again.
            return !this.spiderling.m_20096_();
        }

        @Override
        public void m_8056_() {
            // Only x and z feed the direction; the upward speed stays fixed whatever the target's
            // height.
            double dx = target.m_20185_() - this.spiderling.m_20185_();
            double dz = target.m_20189_() - this.spiderling.m_20189_();
            float horizontalDist = Mth.m_14116_((float) (dx * dx + dz * dz));
            double pushScale = 1.0;
            double momentumScale = 1.0;
            // Skips the horizontal push when the target is almost directly above or below, since
            // dividing by a near-zero horizontalDist would blow up the direction.
            if (horizontalDist >= 1.0E-4F) {
                Vec3 vec3 = this.spiderling.m_20184_();
                // With pushScale and momentumScale at 1.0 the existing horizontal velocity is kept
                // plus 0.5 toward the target; e.g. still, target due east gives (0.5, 0.5, 0).
                this.spiderling.m_20334_(dx / horizontalDist * leapVelocity * pushScale + vec3.f_82479_ * momentumScale, leapVelocity, dz / horizontalDist * leapVelocity * pushScale + vec3.f_82481_ * momentumScale);
            }

            if (this.target != null) {
                this.spiderling.m_21563_().m_24960_(target, this.spiderling.m_8085_(), this.spiderling.m_8132_());
            }
        }

        @Override
        public void m_8037_() {
            if (this.target != null) {
                // Turns toward the target each tick of the leap, using the limits from m_8085_ and
                // m_8132_.
                this.spiderling.m_21563_().m_24960_(target, this.spiderling.m_8085_(), this.spiderling.m_8132_());
            }
        }
    }
}
