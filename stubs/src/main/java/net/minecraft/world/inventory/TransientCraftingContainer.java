// Plain stand-in for Minecraft's TransientCraftingContainer: a crafting grid that tells its menu when it changes.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;
    private final int width, height;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    /**
     * Empty in Minecraft, whose setItem and removeItem notify.
     */
    @Override
    public void setChanged() { menu.slotsChanged(this); }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }
}
