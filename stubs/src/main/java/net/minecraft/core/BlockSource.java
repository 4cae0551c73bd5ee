// Plain stand-in for Minecraft's BlockSource: the dispenser block a behaviour acts from.
package net.minecraft.core;

public interface BlockSource {
    BlockPos getPos();
}
