// Plain stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

public class Arrow extends AbstractArrow {
}
