// Plain stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
}
