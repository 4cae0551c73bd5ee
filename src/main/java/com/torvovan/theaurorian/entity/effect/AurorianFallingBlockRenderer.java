/*
 * Renders the falling-block rubble by drawing its block state through the block renderer, then
 * lets the base renderer add its usual extras.
 */
package com.torvovan.theaurorian.entity.effect;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the rubble of {@link EntityAurorianFallingBlock} as its synched block, centred on the
 * entity's feet, through the client's block renderer.
 */
public class AurorianFallingBlockRenderer extends EntityRenderer<EntityAurorianFallingBlock> {

    private final BlockRenderDispatcher blockRenderer;

    public AurorianFallingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A half-block shadow, matching the one-block-wide rubble.
        this.f_114477_ = 0.5F;
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void m_7392_(EntityAurorianFallingBlock entity, float yaw, float partial, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The push and pop keep the offset from reaching the base render call after it.
        poseStack.m_85836_();
        // The block renderer draws from the corner at 0,0,0, so shifting half a block on x and z
        // centres it over the entity's position.
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
        blockRenderer.renderSingleBlock(entity.getBlock(), poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partial, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(EntityAurorianFallingBlock entity) {
        // Blocks draw their textures from the block atlas.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
