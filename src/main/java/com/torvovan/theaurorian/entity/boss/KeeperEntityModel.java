/*
 * Builds and animates a humanoid of six parts on a 64x64 texture: a hooded head, a body with an
 * outer layer, two arms carrying pauldrons, and two legs. The constructor looks the parts up by
 * the names createBodyLayer gives them, so the two must agree. m_6973_ turns the head from the
 * look angles and swings the legs with the stride. It then poses the arms in one of two ways: a
 * two-handed aim that follows the head while a bow is held, or a low sword carry with an overhead
 * chop while attackTime is above zero. m_7695_ draws the listed parts, and translateToHand moves a
 * pose stack onto an arm.
 */
package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.BowItem;

/**
 * The runestone keeper: a hooded humanoid guardian with stone pauldrons. Both of its textures are
 * drawn on this one geometry (see KeeperEntityLayer). It aims with both arms while holding a bow and
 * swings its sword arm in melee.
 */
public class KeeperEntityModel extends EntityModel<KeeperEntity> implements ArmedModel {

    private static final float PI = (float) Math.PI;

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    /**
     * The draw list m_7695_ walks; a part built in the mesh is drawn only if it is also listed
     * here.
     */
    private final ModelPart[] parts;

    public KeeperEntityModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.parts = new ModelPart[]{head, body, rightArm, leftArm, rightLeg, leftLeg};
    }

    public static LayerDefinition createBodyLayer() {
        CubeDeformation none = new CubeDeformation(0.0F);
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Head with its hood drawn half a pixel outside it.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none)
                .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The body's outer layer sits a quarter pixel out and takes its texture from the region
        // just below the inner body, at (16, 32).
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, none)
                .m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Each arm carries a stone pauldron over the shoulder; the left side is the mirror image.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, none)
                .m_171514_(40, 32).m_171488_(-4.0F, -3.0F, -3.0F, 5.0F, 4.0F, 6.0F, none), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        // The left arm reuses the right arm's texture offsets, but its cubes start at -1 instead
        // of -3 and -4, so they stick out on the left of its pivot rather than the right.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, none)
                .m_171514_(40, 32).m_171488_(-1.0F, -3.0F, -3.0F, 5.0F, 4.0F, 6.0F, none).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        // Legs pivot at height 12, 1.9 either side of the centre, so their rotations swing them
        // about the hip.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none).m_171555_(false), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        // The texture offsets above reach below row 32, which is why the sheet is 64 tall as well
        // as 64 wide.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(KeeperEntity keeper, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Look angles arrive in degrees and are turned into radians here; the bow branch below
        // adds these head angles to the arms, so they must be set first.
        this.head.f_104204_ = netHeadYaw * (PI / 180F);
        this.head.f_104203_ = headPitch * (PI / 180F);

        // Both legs share one stride phase, half a cycle apart, so one swings forward while the
        // other swings back; limbSwingAmount scales them to zero when she stands still.
        float walk = limbSwing * 0.6662F;
        this.rightLeg.f_104203_ = Mth.m_14089_(walk) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(walk + PI) * 1.4F * limbSwingAmount;
        // Body yaw is reset on every call because only the chop turns it; without this reset the
        // last chop's twist would stay on the body.
        this.body.f_104204_ = 0.0F;
        // Breath ranges from 0 to 0.1 radians, 0.05 plus a wave of 0.05; only the sword branch
        // uses it, rolling the arms apart.
        float breath = 0.05F + Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;

        // The main-hand item picks the branch; the early return skips the stride swing and the
        // chop, so a bow holder never plays the melee swing.
        if (keeper.m_21205_().m_41720_() instanceof BowItem) {
            // Bow drawn at eye level, both arms following where the head looks.
            this.rightArm.f_104204_ = -0.1F + this.head.f_104204_;
            this.leftArm.f_104204_ = 0.5F + this.head.f_104204_;
            // Minus PI/2 holds the arm straight forward, and adding the head pitch tilts the aim
            // up or down with the look.
            this.rightArm.f_104203_ = -PI / 2F + this.head.f_104203_;
            this.leftArm.f_104203_ = -PI / 2F + this.head.f_104203_;
            this.rightArm.f_104205_ = 0.0F;
            this.leftArm.f_104205_ = 0.0F;
            return;
        }
        // Sword carried low in the right hand, the arms swinging with the stride.
        this.rightArm.f_104203_ = Mth.m_14089_(walk + PI) * 0.8F * limbSwingAmount * 0.5F - PI / 10F;
        // The left arm swings at the full 0.8 amplitude, opposite in phase to the right arm, which
        // swings at half that amplitude around a PI/10 lift.
        this.leftArm.f_104203_ = Mth.m_14089_(walk) * 0.8F * limbSwingAmount;
        this.rightArm.f_104204_ = 0.0F;
        this.leftArm.f_104204_ = 0.0F;
        this.rightArm.f_104205_ = breath;
        this.leftArm.f_104205_ = -breath;
        // A positive attackTime means a swing is in progress; the chop is layered on top of the
        // carry pose set just above.
        if (this.attackTime > 0.0F) {
            // Overhead chop: the arm rises then falls while the body turns into the blow.
            this.body.f_104204_ = Mth.m_14031_((float) Math.sqrt(this.attackTime) * PI * 2F) * 0.2F;
            // f = (1 - attackTime)^4 falls quickly from 1 toward 0, so the first lift term rises
            // early and then eases off. At attackTime 0.1, f is about 0.66 and the lift is about
            // 1.2 * sin(0.34 PI), about 1.06; at 0.5, f is about 0.06 and the lift has fallen to
            // about 0.23.
            float f = 1.0F - this.attackTime;
            f = f * f * f * f;
            // The second term, strongest in the middle of the swing, adds more lift the further
            // the head pitch is below 0.7.
            this.rightArm.f_104203_ -= Mth.m_14031_((1.0F - f) * PI) * 1.2F
                    + Mth.m_14031_(this.attackTime * PI) * -(this.head.f_104203_ - 0.7F) * 0.75F;
            // The arm turns twice as far as the body twist, so the blade leads the turn.
            this.rightArm.f_104204_ += this.body.f_104204_ * 2.0F;
            this.rightArm.f_104205_ += Mth.m_14031_(this.attackTime * PI) * -0.4F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each part is drawn straight into the given pose stack with no shared root transform, so
        // every angle set in m_6973_ is relative to the model's origin.
        for (ModelPart part : this.parts) {
            part.render(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * Applies only the chosen arm's own pivot and rotation, so anything held follows that arm's
     * current pose, including the bow aim and the chop.
     */
    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.leftArm : this.rightArm).translateAndRotate(poseStack);
    }
}
