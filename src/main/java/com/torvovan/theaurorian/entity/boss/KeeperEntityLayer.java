/*
 * Draws a second pass of the keeper model over the base pass, using the layer2 texture, while the
 * renderer's own pass uses layer1. m_6494_ gets a buffer for a render type built from that
 * texture, then renders the parent model (m_117386_) into it with the given packed light, the
 * OverlayTexture constant, and white, fully opaque color.
 */
package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class KeeperEntityLayer extends RenderLayer<KeeperEntity, KeeperEntityModel> {
    /**
     * The name differs from the renderer's texture only in the layer2 suffix.
     */
    private static final ResourceLocation LAYER_TEXTURE = new ResourceLocation("theaurorian", "textures/entity/" + KeeperEntity.ENTITY_NAME + "layer2.png");

    public KeeperEntityLayer(RenderLayerParent<KeeperEntity, KeeperEntityModel> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, KeeperEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      // A new buffer is requested on each call, so this pass does not share the base pass's
      // buffer.
      VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
      m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

}
