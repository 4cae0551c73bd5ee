// Plain stand-in for Minecraft's EntityRenderer: shadow settings, texture lookup, culling test and the render hook.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;
    /** shadowStrength */
    protected float f_114478_ = 1F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** shouldRender */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Camera arguments are ignored, unlike Minecraft's distance check; a null frustum passes.
        return frustum == null || frustum.isVisible(entity.m_20191_().m_82400_(0.5D));
    }

    /** render: the base draws nothing of its own (no name tags here) */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    public float shadowRadius() {
        return f_114477_;
    }

    public float shadowStrength() {
        return f_114478_;
    }
}
