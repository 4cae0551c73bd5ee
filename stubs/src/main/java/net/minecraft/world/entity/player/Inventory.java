// Plain stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

public class Inventory implements Container {
}
