/*
 * A render layer that draws the slime a second time with a SlimeModel built from
 * MODEL_LAYER_LOCATION_OUTER. It skips drawing while entity.m_20145_() is true unless Minecraft's
 * m_91314_(entity) also holds. That combined case uses the m_110491_ render type instead of
 * m_110473_.
 */
package com.torvovan.theaurorian.entity.slime;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class AurorianSlimeLayer extends RenderLayer<AurorianSlimeEntity, AurorianSlimeModel> {
    /**
     * Built once in the constructor and kept separate from the parent renderer's model.
     */
    private final EntityModel<AurorianSlimeEntity> model;

    public AurorianSlimeLayer(RenderLayerParent<AurorianSlimeEntity, AurorianSlimeModel> pRenderer, EntityModelSet set) {
        super(pRenderer);
        this.model = new SlimeModel<>(set.m_171103_(AurorianSlimeModel.MODEL_LAYER_LOCATION_OUTER));
    }

    @Override
    public void m_6494_(PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight, AurorianSlimeEntity entity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        boolean glowing = Minecraft.m_91087_().m_91314_(entity) && entity.m_20145_();
        if (!entity.m_20145_() || glowing) {
            VertexConsumer vertexconsumer = glowing ? pBuffer.m_6299_(RenderType.m_110491_(this.m_117347_(entity))) : pBuffer.m_6299_(RenderType.m_110473_(this.m_117347_(entity)));
            // Passes this layer's model to the parent model's m_102624_ before m_6839_ and m_6973_
            // run, so whatever that call sets is already in place for them.
            this.m_117386_().m_102624_(model);
            this.model.m_6839_(entity, pLimbSwing, pLimbSwingAmount, pPartialTicks);
            this.model.m_6973_(entity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
            // The overlay comes from LivingEntityRenderer.m_115338_ with 0.0F, and the vertex
            // consumer chosen above fixes the render type.
            this.model.m_7695_(pMatrixStack, vertexconsumer, pPackedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }

    }

}
