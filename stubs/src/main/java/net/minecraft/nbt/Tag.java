// Plain stand-in for Minecraft's Tag.
package net.minecraft.nbt;

public interface Tag {
}
