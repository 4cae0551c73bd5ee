// Plain stand-in for Minecraft's SpriteSet.
package net.minecraft.client.particle;

public interface SpriteSet {
}
