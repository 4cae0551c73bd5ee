/*
 * Client renderer for KeeperEntity. It builds KeeperEntityModel from the part baked under
 * KeeperModelLayers.KEEPER_LAYER and returns the layer1 texture for the base pass. It then adds
 * KeeperEntityLayer and an ItemInHandLayer so the held sword or bow is drawn; layers draw in the
 * order they are added.
 */
package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class KeeperEntityRenderer extends MobRenderer<KeeperEntity, KeeperEntityModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/" + KeeperEntity.ENTITY_NAME + "layer1.png");
    private static final float MOB_SCALE = 2F;

    public KeeperEntityRenderer(EntityRendererProvider.Context context) {
        // The third argument, 0.5F, is the shadow radius.
        super(context, new KeeperEntityModel(context.m_174023_(KeeperModelLayers.KEEPER_LAYER)), 0.5F);
        this.m_115326_(new KeeperEntityLayer(this));
        this.m_115326_(new ItemInHandLayer(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(KeeperEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(KeeperEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales all three axes by 2 before each draw, doubling the model and held item.
        poseStack.m_85841_(MOB_SCALE, MOB_SCALE, MOB_SCALE);
    }
}
