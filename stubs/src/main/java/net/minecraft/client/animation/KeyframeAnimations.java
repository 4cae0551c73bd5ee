// Plain stand-in for Minecraft's KeyframeAnimations.
package net.minecraft.client.animation;

public class KeyframeAnimations {
}
