// Plain stand-in for Minecraft's MenuProvider.
package net.minecraft.world;

public interface MenuProvider {
}
