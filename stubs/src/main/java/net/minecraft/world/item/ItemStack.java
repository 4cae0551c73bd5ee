// Plain stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
}
