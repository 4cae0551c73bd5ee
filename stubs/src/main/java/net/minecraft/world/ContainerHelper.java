// Plain stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

public class ContainerHelper {
}
