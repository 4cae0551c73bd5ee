// Plain stand-in for Minecraft's QuadrupedModel: head, body and four legs; the legs swing in diagonal pairs.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class QuadrupedModel<T extends Entity> extends EntityModel<T> {
    protected final ModelPart head;
    protected final ModelPart body;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightFrontLeg;
    protected final ModelPart leftFrontLeg;

    public QuadrupedModel(ModelPart root) {
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        rightHindLeg = root.m_171324_("right_hind_leg");
        leftHindLeg = root.m_171324_("left_hind_leg");
        rightFrontLeg = root.m_171324_("right_front_leg");
        leftFrontLeg = root.m_171324_("left_front_leg");
    }

    public static MeshDefinition createBodyMesh(int legHeight, CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float top = 24 - legHeight;
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -4, -8, 8, 8, 8, grow), PartPose.m_171419_(0, top - 6, -6));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(28, 8).m_171488_(-5, -10, -7, 10, 16, 8, grow), PartPose.m_171423_(0, top - 1, 2, (float) Math.PI / 2F, 0, 0));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, legHeight, 4, grow);
        root.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-3, top, 7));
        root.m_171599_("left_hind_leg", leg, PartPose.m_171419_(3, top, 7));
        root.m_171599_("right_front_leg", leg, PartPose.m_171419_(-3, top, -5));
        root.m_171599_("left_front_leg", leg, PartPose.m_171419_(3, top, -5));
        return mesh;
    }

    protected List<ModelPart> parts() {
        return List.of(head, body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        rightHindLeg.f_104203_ = swing;
        leftFrontLeg.f_104203_ = swing;
        leftHindLeg.f_104203_ = -swing;
        rightFrontLeg.f_104203_ = -swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // young is ignored, so a young entity draws full size; the real model scales it down.
        for (ModelPart p : parts()) p.render(poseStack, consumer, light, overlay, r, g, b, a);
    }
}
