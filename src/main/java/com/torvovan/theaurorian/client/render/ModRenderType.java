/*
 * Defines custom render types for glow effects and a particle sheet. It extends RenderType so that
 * it can use the protected state shards and factory that the two static getters combine. The
 * particle sheet works in two steps: its begin method sets up blending and depth state and starts
 * a quad buffer, and its end method flushes that buffer through the tesselator.
 */
package com.torvovan.theaurorian.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModRenderType extends RenderType {
    /**
     * Passes every argument straight to RenderType and adds nothing of its own.
     */
    public ModRenderType(String name, VertexFormat vertexFormat, VertexFormat.Mode mode, int bufferSize, boolean useDelegate, boolean needsSorting, Runnable setupTask, Runnable clearTask) {
        super(name, vertexFormat, mode, bufferSize, useDelegate, needsSorting, setupTask, clearTask);
    }

    /**
     * Uses no texture shard, so only the vertex format's own data reaches the shader; it allows a
     * 1536-byte buffer and sets the sorting flag on.
     */
    public static RenderType getAdditiveGlow() {
        return m_173215_(
                "aurorian_additive_glow", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 1536, false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(f_173091_)
                        .m_110687_(f_110115_)
                        .m_110685_(f_110135_)
                        .m_110663_(f_110113_)
                        .m_110661_(f_110110_)
                        .m_110691_(false)
        );
    }

    public static RenderType getGlowingEffect(ResourceLocation location) {
        // Both flags are false, so the texture is sampled without blur or mipmaps.
        RenderStateShard.TextureStateShard textureShard = new RenderStateShard.TextureStateShard(location, false, false);
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173290_(textureShard)
                .m_173292_(f_173068_)
                .m_110685_(f_110139_)
                .m_110661_(f_110110_)
                .m_110677_(f_110154_)
                .m_110687_(f_110115_)
                .m_110691_(false);
        // Uses a smaller 256-byte buffer than the additive glow, with both creation flags set.
        return m_173215_("glow_effect", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, state);
    }


    public static ParticleRenderType PARTICLE_SHEET_TRANSLUCENT_NO_DEPTH = new ParticleRenderType() {
        public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
            Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
            // With the depth test on but depth writes off, particles are hidden by solid geometry
            // but never hide each other.
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(false);
            RenderSystem.disableCull();
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // Starts a quad batch that collects every particle of this sheet until end is called.
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        public void m_6294_(Tesselator tesselator) {
            // Ends the batch opened in begin so that the collected quads are drawn.
            tesselator.m_85914_();
        }

        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT_NO_DEPTH";
        }
    };
}
