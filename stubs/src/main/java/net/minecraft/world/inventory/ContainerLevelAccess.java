// Plain stand-in for Minecraft's ContainerLevelAccess.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
}
