// Plain stand-in for Minecraft's SpiderModel: head, neck, abdomen and eight legs that swing while walking.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart[] legs = new ModelPart[8];

    public SpiderModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        // Legs are named leg0 to leg7 here; the real model names them by side and row, such as
        // right_hind_leg, so a layer using those names throws NoSuchElementException here.
        for (int i = 0; i < 8; i++) legs[i] = root.m_171324_("leg" + i);
    }

    /** createSpiderBodyLayer: even legs on the right, odd on the left, back to front */
    public static LayerDefinition createSpiderBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(32, 4).addBox(-4, -4, -8, 8, 8, 8), PartPose.m_171419_(0, 15, -3));
        root.m_171599_("body0", CubeListBuilder.m_171558_().m_171514_(0, 0).addBox(-3, -3, -3, 6, 6, 6), PartPose.m_171419_(0, 15, 0));
        root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(0, 12).addBox(-5, -4, -6, 10, 8, 12), PartPose.m_171419_(0, 15, 9));
        for (int i = 0; i < 8; i++) {
            boolean right = i % 2 == 0;
            int row = i / 2;
            float yaw = (row - 1.5F) * 0.5F * (right ? 1 : -1);
            float roll = (row == 0 || row == 3 ? 0.785F : 0.58F) * (right ? -1 : 1);
            CubeListBuilder cube = CubeListBuilder.m_171558_().m_171514_(18, 0);
            if (right) cube.addBox(-15, -1, -1, 16, 2, 2);
            else cube.m_171480_().addBox(-1, -1, -1, 16, 2, 2);
            root.m_171599_("leg" + i, cube, PartPose.m_171423_(right ? -4 : 4, 15, 2 - row, 0, yaw, roll));
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        root.m_171331_().forEach(ModelPart::m_233569_);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        for (int i = 0; i < 8; i++) {
            float phase = (i / 2 % 2 == 0) == (i % 2 == 0) ? 0F : (float) Math.PI;
            legs[i].f_104204_ += Mth.m_14089_(limbSwing * 1.3324F + phase) * 0.4F * limbSwingAmount;
            legs[i].f_104205_ += Math.abs(Mth.m_14031_(limbSwing * 0.6662F + phase)) * 0.4F * limbSwingAmount * (i % 2 == 0 ? -1 : 1);
        }
    }
}
