/*
 * Renders AurorianSlimeEntity with AurorianSlimeModel and adds AurorianSlimeLayer in the
 * constructor. Each frame it scales f_114477_ and the body by m_33632_() and an interpolated
 * squish factor.
 */
package com.torvovan.theaurorian.entity.slime;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class AurorianSlimeRenderer extends MobRenderer<AurorianSlimeEntity, AurorianSlimeModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/" + AurorianSlimeEntity.ENTITY_NAME + ".png");

    public AurorianSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new AurorianSlimeModel(context.m_174023_(AurorianSlimeModel.MODEL_LAYER_LOCATION)), 0.25F);
        this.m_115326_(new AurorianSlimeLayer(this, context.m_174027_()));
    }

    @Override
    public void m_7392_(AurorianSlimeEntity entity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Set before super on every frame, so size 2 gives 0.5. The 0.25F in the constructor is
        // only the starting value.
        this.f_114477_ = 0.25F * entity.m_33632_();
        super.m_7392_(entity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    @Override
    protected void m_7546_(AurorianSlimeEntity entity, PoseStack pMatrixStack, float pPartialTick) {
        // Shrinks by 0.001 and lifts by 0.001 before the size scale is applied.
        pMatrixStack.m_85841_(0.999F, 0.999F, 0.999F);
        pMatrixStack.m_85837_(0.0F, 0.001F, 0.0F);
        float size = entity.m_33632_();
        float squishLerp = Mth.m_14179_(pPartialTick, entity.f_33585_, entity.f_33584_) / (size * 0.5F + 1.0F);
        float scale = 1.0F / (squishLerp + 1.0F);
        // Width and height change by inverse factors. Size 2 with an interpolated squish of 1
        // gives 1 / 2 = 0.5 and scale 1 / 1.5 ≈ 0.667, so x and z scale by about 1.33 and y by
        // 3.0. A squish of 0 leaves a plain size scale.
        pMatrixStack.m_85841_(scale * size, 1.0F / scale * size, scale * size);
    }

    @Override
    public ResourceLocation m_5478_(AurorianSlimeEntity entity) {
        return TEXTURE;
    }

}
