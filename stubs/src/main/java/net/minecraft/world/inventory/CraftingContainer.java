// Plain stand-in for Minecraft's CraftingContainer: a Container laid out as a width x height grid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();
}
