// Plain stand-in for Minecraft's ModelManager: the holder of baked block and item models (none are shipped).
package net.minecraft.client.resources.model;

public class ModelManager {
}
