// Plain stand-in for Minecraft's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableItemProjectile extends Projectile {
}
