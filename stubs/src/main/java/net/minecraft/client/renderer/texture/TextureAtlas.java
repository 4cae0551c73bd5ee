// Plain stand-in for Minecraft's TextureAtlas: the atlas locations the tree names.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    /** LOCATION_PARTICLES */
    public static final ResourceLocation f_118260_ = new ResourceLocation("minecraft", "textures/atlas/particles.png");
}
