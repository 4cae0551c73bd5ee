// Plain stand-in for Minecraft's ParticleRenderType: prepares a buffer for a sheet of particles and ends it.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;

/**
 * Only the translucent sheet exists here. Its begin just opens a quad buffer and sets no blending,
 * depth mask or particle texture, as Minecraft's does.
 */
public interface ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107430_ = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textures) {
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
        }

        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };

    /** begin */
    void m_6505_(BufferBuilder builder, TextureManager textures);

    /** end */
    void m_6294_(Tesselator tesselator);
}
