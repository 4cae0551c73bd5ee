// Plain stand-in for Minecraft's ItemLike.
package net.minecraft.world.level;

public interface ItemLike {
}
