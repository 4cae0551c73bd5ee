// Plain stand-in for Minecraft's PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
}
