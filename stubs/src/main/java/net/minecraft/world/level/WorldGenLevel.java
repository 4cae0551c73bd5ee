// Plain stand-in for Minecraft's WorldGenLevel: the level features are placed into.
package net.minecraft.world.level;

/**
 * Lacks Minecraft's getSeed.
 */
public interface WorldGenLevel extends ServerLevelAccessor {
}
