// Plain stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
