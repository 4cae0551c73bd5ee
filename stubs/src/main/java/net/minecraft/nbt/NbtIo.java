// Plain stand-in for Minecraft's NbtIo.
package net.minecraft.nbt;

public class NbtIo {
}
