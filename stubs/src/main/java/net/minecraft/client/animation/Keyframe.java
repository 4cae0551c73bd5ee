// Plain stand-in for Minecraft's Keyframe.
package net.minecraft.client.animation;

public class Keyframe {
}
