package com.torvovan.theaurorian.entity.boss;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Humanoid body of the Moon Queen. The arms follow what she holds (sword in the main hand, the
 * shield raised while she blocks), and the charge gets its own poses: the sword drawn back over the
 * shoulder while she winds up, thrust ahead while she runs.
 */
public class MoonQueenModel extends HumanoidModel<MoonQueenEntity> {

    public MoonQueenModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.0F), 0.0F), 64, 64);
    }

    @Override
    public void m_6839_(MoonQueenEntity queen, float limbSwing, float limbSwingAmount, float partialTick) {
        // Main hand: EMPTY with no item, ITEM otherwise. Off hand: BLOCK while blocking, ahead of
        // whatever it holds.
        HumanoidModel.ArmPose main = queen.m_21205_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        HumanoidModel.ArmPose off = queen.m_21254_() ? HumanoidModel.ArmPose.BLOCK
                : queen.m_21206_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        boolean rightHanded = queen.getMainArm() == HumanoidArm.RIGHT;
        // Poses follow her main arm, so a left-handed queen carries the sword on the left.
        this.rightArmPose = rightHanded ? main : off;
        this.leftArmPose = rightHanded ? off : main;
        // The poses are set before delegating, so the superclass runs with this frame's poses.
        super.m_6839_(queen, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void m_6973_(MoonQueenEntity queen, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The superclass pose comes first; the charge stages below override only the arm angles
        // they set.
        super.m_6973_(queen, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        boolean rightHanded = queen.getMainArm() == HumanoidArm.RIGHT;
        ModelPart sword = rightHanded ? this.rightArm : this.leftArm;
        ModelPart free = rightHanded ? this.leftArm : this.rightArm;
        // side mirrors the yaw and roll for a left-handed queen.
        float side = rightHanded ? 1F : -1F;
        if (queen.isWindingUpCharge()) {
            // Sword back over the shoulder, trembling a little as she gathers herself.
            sword.f_104203_ = -2.7F + Mth.m_14031_(ageInTicks * 1.7F) * 0.06F;
            sword.f_104204_ = 0.0F;
            sword.f_104205_ = 0.3F * side;
            free.f_104203_ = -0.9F;
        } else if (queen.isCharging()) {
            // Point first along the run, the free arm swept back.
            sword.f_104203_ = -1.45F;
            sword.f_104204_ = -0.15F * side;
            sword.f_104205_ = 0.0F;
            free.f_104203_ = 0.8F;
        }
    }
}
