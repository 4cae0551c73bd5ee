// Plain stand-in for Minecraft's PigModel: a quadruped with six-high legs and a snout.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
    public PigModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer(CubeDeformation grow) {
        MeshDefinition mesh = QuadrupedModel.createBodyMesh(6, grow);
        mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -4, -8, 8, 8, 8, grow)
                .m_171514_(16, 16).m_171488_(-2, 0, -9, 4, 3, 1, grow), PartPose.m_171419_(0, 12, -6));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
