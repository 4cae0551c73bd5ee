// Plain stand-in for Mojang's RenderSystem: keeps the render state it is given; nothing is drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static boolean depthTest, depthMask = true, cull = true, blend;

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableBlend() {
        blend = true;
    }

    /**
     * Ignores both factors, unlike Minecraft, which sets GL blending.
     */
    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    /** depth test, depth mask, cull, blend */
    public static boolean[] state() {
        return new boolean[]{depthTest, depthMask, cull, blend};
    }
}
