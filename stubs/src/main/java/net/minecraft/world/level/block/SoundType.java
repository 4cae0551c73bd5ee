// Plain stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public class SoundType {
}
