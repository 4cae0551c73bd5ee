// Plain stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

public abstract class Entity {
}
