// Plain stand-in for Minecraft's RenderStateShard.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
}
