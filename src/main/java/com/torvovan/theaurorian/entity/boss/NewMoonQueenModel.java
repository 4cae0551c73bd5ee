package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * The New Moon Queen: a slender crowned figure in a flared skirt, posed procedurally from the
 * queen's synched state (walk, melee combo, phantom dash, dimension cut, phase rite). The legs hang
 * from the waist, so lowering the waist kneels the whole figure. Her sword sits in the main arm;
 * the pose of that hand at the last draw is kept for the sword trail.
 */
public class NewMoonQueenModel extends HierarchicalModel<NewMoonQueenEntity> implements ArmedModel {

    /**
     * Head yaw and pitch arrive in degrees while parts rotate in radians; 90 × DEG ≈ 1.571.
     */
    private static final float DEG = (float) Math.PI / 180F;
    private static final float PI = (float) Math.PI;
    /** Length of one looped combo swing when the entity reports no swing of its own. */
    private static final float MELEE_SWING_TICKS = 8F;

    private final ModelPart root;
    private final ModelPart waist;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Right until the first pose is set; translateToHand compares against this to decide whose
     * matrix to keep.
     */
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    /** Camera-relative pose of the main hand at the last draw; null until the hand was drawn. */
    @Nullable
    private Matrix4f lastMainHand;

    /**
     * Each name must match one given in createBodyLayer; the skirt is never looked up, so it only
     * ever follows the body.
     */
    public NewMoonQueenModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.waist = this.root.m_171324_("waist");
        this.body = this.waist.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.rightArm = this.body.m_171324_("right_arm");
        this.leftArm = this.body.m_171324_("left_arm");
        this.rightLeg = this.waist.m_171324_("right_leg");
        this.leftLeg = this.waist.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        CubeDeformation none = new CubeDeformation(0.0F);
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_().m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The waist is the hip pivot, 12 above the feet; body and legs hang from it.
        PartDefinition waist = root.m_171599_("waist", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        // The body pivot sits 12 up from the waist, cancelling the waist's 12 down, so it rests at
        // the same height as on a humanoid while still moving with the waist.
        PartDefinition body = waist.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, none), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
        // Head, veil of hair slightly larger than the head, and the crown ring on top.
        body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none)
                .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F))
                .m_171514_(0, 32).m_171488_(-3.5F, -11.0F, -3.5F, 7.0F, 3.0F, 7.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Slim arms (3 wide) at the humanoid shoulder pivots, so held items sit where they do on a player.
        body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, none), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, none), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        // The skirt spans 10 to 19 below the body pivot while the legs start at 12, so it covers
        // the top 7 of each leg and the lowest 2 of the body.
        body.m_171599_("skirt", CubeListBuilder.m_171558_().m_171514_(28, 32).m_171488_(-4.5F, 0.0F, -3.0F, 9.0F, 9.0F, 6.0F, none), PartPose.m_171419_(0.0F, 10.0F, 0.0F));
        waist.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), PartPose.m_171419_(-1.9F, 0.0F, 0.0F));
        waist.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), PartPose.m_171419_(1.9F, 0.0F, 0.0F));
        // Texture is 64 × 64; every UV offset above must fit inside it.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(NewMoonQueenEntity queen, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Every part is run through this first so the += and -= adjustments below start from the
        // layer pose each frame; otherwise the waist drop and arm sway would pile up frame after
        // frame.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        this.mainArm = queen.getMainArm();
        // The sword follows the entity's main arm; the other arm is the free one, posed
        // separately.
        ModelPart sword = this.mainArm == HumanoidArm.LEFT ? this.leftArm : this.rightArm;
        ModelPart free = sword == this.rightArm ? this.leftArm : this.rightArm;
        // Mirrors every sideways rotation for a left-handed queen.
        float side = sword == this.rightArm ? 1F : -1F;

        this.head.f_104204_ = netHeadYaw * DEG;
        this.head.f_104203_ = headPitch * DEG;

        // Walk: legs and arms swing in opposition; a stride of 1 swings the legs 1.4 rad.
        float walk = limbSwing * 0.6662F;
        // Adding PI flips the cosine, so the two legs (and the two arms below) are always in
        // opposite phase.
        this.rightLeg.f_104203_ = Mth.m_14089_(walk) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(walk + PI) * 1.4F * limbSwingAmount;
        this.rightArm.f_104203_ = Mth.m_14089_(walk + PI) * 0.8F * limbSwingAmount;
        this.leftArm.f_104203_ = Mth.m_14089_(walk) * 0.8F * limbSwingAmount;
        // Breath runs from 0 to 0.1 rad with a period of 2π / 0.067 ≈ 94 ticks, pushing the arms
        // apart and together.
        float breath = 0.05F + Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
        this.rightArm.f_104205_ += breath;
        this.leftArm.f_104205_ -= breath;
        // The sword is carried low and forward.
        sword.f_104203_ = sword.f_104203_ * 0.5F - PI / 10F;

        // Only one branch applies, in this order, so the rite wins over every attack; each branch
        // overwrites the walk pose only for the parts it sets.
        if (queen.isRiteActive()) {
            poseRite(queen, ageInTicks, sword, free);
        } else if (queen.isDimensionWindingUp() || queen.isDimensionCharging()) {
            // Sword drawn back over the head, free hand aimed ahead; it trembles while charging.
            float shake = queen.isDimensionCharging() ? Mth.m_14031_(ageInTicks * 2.1F) * 0.04F : 0F;
            // At -2.9 rad the sword arm points nearly straight back overhead; the charging tremor
            // adds at most ±0.04 rad.
            sword.f_104203_ = -2.9F + shake;
            sword.f_104205_ = 0.35F * side;
            free.f_104203_ = -1.3F;
            this.body.f_104204_ = 0.55F * side;
        } else if (queen.isDimensionCutting()) {
            // The cut: swept down and across, body turned through the blow.
            sword.f_104203_ = -0.45F;
            sword.f_104204_ = -0.7F * side;
            free.f_104203_ = 0.4F;
            this.body.f_104204_ = -0.5F * side;
            this.body.f_104203_ = 0.25F;
        } else if (queen.isPhantomDashing() || queen.isPhantomRecover()) {
            // Dash: leaning hard into the run, arms streaming back; recovery straightens half-way.
            float lean = queen.isPhantomDashing() ? 1F : 0.4F;
            // Recovery uses 0.4 of the dash values, so the body lean drops from 0.6 to 0.24 rad.
            this.body.f_104203_ = 0.6F * lean;
            this.head.f_104203_ -= 0.6F * lean;
            sword.f_104203_ = 1.0F * lean;
            free.f_104203_ = 0.9F * lean;
            this.rightLeg.f_104203_ = -0.5F * lean;
            this.leftLeg.f_104203_ = 0.7F * lean;
        } else if (queen.isMeleeAnimating()) {
            // attackTime is the swing's own 0 to 1 progress; without one, the age loops 0 to 1
            // every 8 ticks, e.g. age 13 gives frac(1.625) = 0.625.
            poseSwing(this.attackTime > 0F ? this.attackTime : frac(ageInTicks / MELEE_SWING_TICKS), sword, side);
        }
    }

    /**
     * Phase rite: kneels and gathers while crouching, rises with both arms raised to chant, and
     * lowers the arms again as the rite fades out.
     */
    private void poseRite(NewMoonQueenEntity queen, float ageInTicks, ModelPart sword, ModelPart free) {
        float progress = queen.getRitePhaseProgress(ageInTicks - queen.f_19797_);
        if (queen.isRiteCrouching()) {
            // Kneel: the waist drops 6 and the legs fold, one knee forward and one back, so the
            // feet stay on the ground (at full depth the front foot ends 12 × cos 1.2 ≈ 4.3 below the hips).
            this.waist.f_104201_ += 6F * progress;
            this.rightLeg.f_104203_ = -1.2F * progress;
            this.leftLeg.f_104203_ = 1.1F * progress;
            this.body.f_104203_ = 0.45F * progress;
            this.head.f_104203_ -= 0.3F * progress;
            sword.f_104203_ = -0.5F * progress;
            free.f_104203_ = -0.9F * progress;
            return;
        }
        // raise stays 1 while chanting and falls from 1 to 0 during the fade, e.g. progress 0.25
        // leaves the arms 0.75 of the way up.
        float raise = queen.isRiteChanting() ? 1F : 1F - progress;
        float sway = Mth.m_14031_(ageInTicks * 0.25F) * 0.08F;
        // Lerps from the walk pose toward -2.8 rad, arms overhead; the sway is opposite on each
        // arm.
        this.rightArm.f_104203_ = Mth.m_14179_(raise, this.rightArm.f_104203_, -2.8F + sway);
        this.leftArm.f_104203_ = Mth.m_14179_(raise, this.leftArm.f_104203_, -2.8F - sway);
        this.rightArm.f_104205_ += 0.3F * raise;
        this.leftArm.f_104205_ -= 0.3F * raise;
        this.head.f_104203_ = Mth.m_14179_(raise, this.head.f_104203_, -0.35F);
    }

    /** One slash of the combo: raised across the body and brought down, the body twisting with it. */
    private void poseSwing(float progress, ModelPart sword, float side) {
        // The twist is zero at 0 and 1 and peaks early: at progress 0.0625, √ = 0.25 gives
        // sin(π/2), so 0.2 rad.
        this.body.f_104204_ = Mth.m_14031_((float) Math.sqrt(progress) * PI * 2F) * 0.2F * side;
        // (1 − p)⁴ eases the lift so it peaks near progress 0.16 and falls back, e.g. 0.5 gives f
        // = 0.0625 and lift ≈ 0.195.
        float f = 1F - progress;
        f = f * f * f * f;
        float lift = Mth.m_14031_((1F - f) * PI);
        // drop grows with how far the head pitch is from 0.7: pitch 0 at progress 0.5 gives 1 ×
        // 0.7 × 0.75 = 0.525 rad.
        float drop = Mth.m_14031_(progress * PI) * -(this.head.f_104203_ - 0.7F) * 0.75F;
        sword.f_104203_ -= lift * 1.2F + drop;
        // The sword turns twice as far as the body, so the blade leads the twist.
        sword.f_104204_ += this.body.f_104204_ * 2F;
        sword.f_104205_ += Mth.m_14031_(progress * PI) * -0.4F * side;
    }

    /**
     * Keeps only the fractional part, also for negatives: frac(-0.25) = 0.75.
     */
    private static float frac(float v) {
        return v - (float) Math.floor(v);
    }

    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        // The arm hangs from root, waist and body, so each of them moves the hand.
        this.root.translateAndRotate(poseStack);
        this.waist.translateAndRotate(poseStack);
        this.body.translateAndRotate(poseStack);
        (arm == HumanoidArm.LEFT ? this.leftArm : this.rightArm).translateAndRotate(poseStack);
        // Only the main hand is recorded; the free hand's matrix is never kept.
        if (arm == this.mainArm) {
            // Copied, since the stack's top matrix keeps changing as drawing goes on.
            this.lastMainHand = new Matrix4f(poseStack.m_85850_().m_252922_());
        }
    }

    /**
     * Pose of the main hand when it was last drawn, relative to the camera as entity rendering is;
     * null before the held item was first drawn.
     */
    @Nullable
    public Matrix4f lastMainHandPose() {
        return this.lastMainHand;
    }
}
