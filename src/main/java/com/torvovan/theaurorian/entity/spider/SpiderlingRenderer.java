/*
 * Client renderer that draws the spiderling with Spider's model and a mod texture, shrunk to half
 * size in every axis.
 */
package com.torvovan.theaurorian.entity.spider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.resources.ResourceLocation;

public class SpiderlingRenderer extends SpiderRenderer<SpiderlingEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/spiderling.png");

    public SpiderlingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void m_7546_(SpiderlingEntity entity, PoseStack poseStack, float partialTick) {
        // Scaling the pose stack changes only how the model is drawn, not the entity's collision
        // box.
        poseStack.m_85841_(0.5f, 0.5f, 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(SpiderlingEntity entity) {
        return TEXTURE;
    }
}
