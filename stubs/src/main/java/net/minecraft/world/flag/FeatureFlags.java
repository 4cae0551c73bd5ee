// Plain stand-in for Minecraft's FeatureFlags.
package net.minecraft.world.flag;

public class FeatureFlags {
}
