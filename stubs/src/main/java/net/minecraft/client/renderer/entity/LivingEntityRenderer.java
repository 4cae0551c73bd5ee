// Plain stand-in for Minecraft's LivingEntityRenderer: poses the model from the entity, renders it and then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike Minecraft's renderer, it never sets the model's young or attack state before posing it.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        f_115290_.riding = entity.m_20159_();
        float bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.f_20883_);
        // netHeadYaw and headPitch take no partialTick interpolation here, while Minecraft
        // interpolates the head's yaw and pitch between ticks.
        float netHeadYaw = Mth.m_14177_(entity.f_20885_ - bodyRot);
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        setupRotations(entity, poseStack, ageInTicks, bodyRot, partialTick);
        poseStack.m_85841_(-1F, -1F, 1F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0F, -1.501F, 0F);
        float limbSwing = 0F, limbSwingAmount = 0F;
        if (entity.m_6084_()) {
            limbSwingAmount = Math.min(1F, entity.walkAnimation.speed(partialTick));
            limbSwing = entity.walkAnimation.position(partialTick);
        }
        f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        boolean visible = !entity.m_20145_();
        boolean glowing = Minecraft.m_91087_().m_91314_(entity);
        // translucent is always false here. Minecraft passes true for an invisible body that the
        // local player can still see, and draws it faintly.
        RenderType type = m_7225_(entity, visible, false, glowing);
        if (type != null) {
            f_115290_.m_7695_(poseStack, buffers.m_6299_(type), packedLight, m_115338_(entity, 0F), 1F, 1F, 1F, 1F);
        }
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    /** getRenderType: null draws nothing */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) return RenderType.m_110467_(texture);
        if (bodyVisible) return f_115290_.renderType(texture);
        return glowing ? RenderType.m_110491_(texture) : null;
    }

    /** getOverlayCoords: red while hurt or dying */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack(OverlayTexture.u(whiteOverlay), OverlayTexture.v(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    /** setupRotations: face the body yaw, topple sideways while dying */
    protected void setupRotations(T entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - bodyRot));
        if (entity.f_20919_ > 0) {
            float f = Math.min(1F, Mth.m_14116_((entity.f_20919_ + partialTick - 1F) / 20F * 1.6F));
            // This is a fixed 90 degrees, while Minecraft asks each renderer for its flip angle,
            // which spiders raise to 180.
            poseStack.m_252781_(Axis.ZP.m_252977_(f * 90F));
        }
    }

    /** scale hook, before the model is drawn */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}
