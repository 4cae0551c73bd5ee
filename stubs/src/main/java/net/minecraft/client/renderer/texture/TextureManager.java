// Plain stand-in for Minecraft's TextureManager: textures are not loaded here.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
