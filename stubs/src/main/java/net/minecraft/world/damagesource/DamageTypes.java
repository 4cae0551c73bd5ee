// Plain stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

public interface DamageTypes {
}
