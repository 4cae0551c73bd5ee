// Plain stand-in for Minecraft's TieredItem.
package net.minecraft.world.item;

public class TieredItem extends Item {
}
