// Plain stand-in for Minecraft's EntityDataAccessor.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
