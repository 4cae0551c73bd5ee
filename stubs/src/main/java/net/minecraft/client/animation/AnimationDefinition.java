// Plain stand-in for Minecraft's AnimationDefinition.
package net.minecraft.client.animation;

public class AnimationDefinition {
}
