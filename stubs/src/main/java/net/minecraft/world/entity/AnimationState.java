// Plain stand-in for Minecraft's AnimationState.
package net.minecraft.world.entity;

public class AnimationState {
}
