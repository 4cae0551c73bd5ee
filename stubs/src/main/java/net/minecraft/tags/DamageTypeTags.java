// Plain stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

public interface DamageTypeTags {
}
