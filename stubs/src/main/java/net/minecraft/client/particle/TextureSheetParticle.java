// Plain stand-in for Minecraft's TextureSheetParticle.
package net.minecraft.client.particle;

public abstract class TextureSheetParticle extends Particle {
}
