// Plain stand-in for Minecraft's PushReaction.
package net.minecraft.world.level.material;

public enum PushReaction {
    ;
}
