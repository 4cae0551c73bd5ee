/*
 * Renders the spirit with a humanoid model baked from ModelLayers.f_171223_ and a 0.5 shadow
 * radius. The model is scaled slightly down, and the render type is chosen from the visibility
 * flags passed in.
 */
package com.torvovan.theaurorian.entity.spirit;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SpiritRenderer extends HumanoidMobRenderer<SpiritEntity, HumanoidModel<SpiritEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/spirit.png");

    public SpiritRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    protected void m_7546_(SpiritEntity entity, PoseStack poseStack, float partialTick) {
        // 0.9375 is 15/16, so the model is drawn at 15/16 of full size on every axis.
        poseStack.m_85841_(0.9375f, 0.9375f, 0.9375f);
    }

    @Override
    public ResourceLocation m_5478_(SpiritEntity entity) {
        return TEXTURE;
    }

    @Override
    protected RenderType m_7225_(SpiritEntity entity, boolean visible, boolean visibleToPlayer, boolean glowing) {
        ResourceLocation resourcelocation = m_5478_(entity);
        if (visibleToPlayer) {
            return RenderType.m_110467_(resourcelocation);
        } else if (visible) {
            return RenderType.m_110473_(resourcelocation);
        } else {
            return glowing ? RenderType.m_110491_(resourcelocation) : null;
        }
    }
}
