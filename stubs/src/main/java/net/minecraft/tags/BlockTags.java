// Plain stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

public final class BlockTags {
}
