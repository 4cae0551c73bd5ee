// Plain stand-in for Minecraft's ChestMenu.
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
}
