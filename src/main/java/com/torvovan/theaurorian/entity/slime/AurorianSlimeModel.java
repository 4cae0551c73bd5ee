package com.torvovan.theaurorian.entity.slime;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Inner core of the Aurorian slime: a small cube with two eyes and a mouth that slowly floats up
 * and down inside the gel. The gel itself is the outer layer, a plain 8 × 8 × 8 cube that
 * AurorianSlimeLayer draws translucent over it. Both use the vanilla slime texture layout (64 × 32).
 */
public class AurorianSlimeModel extends HierarchicalModel<AurorianSlimeEntity> {

    public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("theaurorian", AurorianSlimeEntity.ENTITY_NAME), "main");
    /**
     * Same id as the main layer, told apart only by "outer"; both names must match where the
     * layers are registered.
     */
    public static final ModelLayerLocation MODEL_LAYER_LOCATION_OUTER = new ModelLayerLocation(new ResourceLocation("theaurorian", AurorianSlimeEntity.ENTITY_NAME), "outer");

    private final ModelPart root;
    private final ModelPart core;

    public AurorianSlimeModel(ModelPart root) {
        this.root = root;
        // "core" must match the part name in createBodyLayer, or the lookup fails here.
        this.core = root.m_171324_("core");
    }

    public static LayerDefinition createBodyLayer() {
        CubeDeformation none = new CubeDeformation(0.0F);
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition core = mesh.m_171576_().m_171599_("core", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The core cube spans -3..3 across and 17..23 up, one pixel inside the gel's -4..4 and
        // 16..24 on every side.
        core.m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-3.0F, 17.0F, -3.0F, 6.0F, 6.0F, 6.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The eyes start at z -3.5, half a pixel in front of the core face at -3 yet inside the
        // gel's -4; left and right mirror about x 0.
        core.m_171599_("right_eye", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-3.25F, 18.0F, -3.5F, 2.0F, 2.0F, 2.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        core.m_171599_("left_eye", CubeListBuilder.m_171558_().m_171514_(32, 4).m_171488_(1.25F, 18.0F, -3.5F, 2.0F, 2.0F, 2.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        core.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(32, 8).m_171488_(0.0F, 21.0F, -3.5F, 1.0F, 1.0F, 1.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // 64 × 32 must match the texture size, or the UV offsets above land in the wrong place.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    public static LayerDefinition createOuterBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 16.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(AurorianSlimeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The core bobs half a pixel either way (period about 63 ticks) and turns a little toward
        // where the slime looks; it stays inside the 8-wide gel.
        this.core.f_104201_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.5F;
        // At most 30° × 0.3 = 9° (about 0.157 radians) of turn, so the core never swings far off
        // the front.
        this.core.f_104204_ = Mth.m_14036_(netHeadYaw, -30.0F, 30.0F) * ((float) Math.PI / 180F) * 0.3F;
    }
}
