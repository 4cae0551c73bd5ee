// Plain stand-in for Minecraft's TextureAtlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
}
