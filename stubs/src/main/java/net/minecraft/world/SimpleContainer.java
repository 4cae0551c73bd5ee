// Plain stand-in for Minecraft's SimpleContainer: a Container over a fixed list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { this.items = NonNullList.withSize(size, ItemStack.f_41583_); }

    @Override
    public int getContainerSize() { return items.size(); }

    @Override
    public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }

    @Override
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /**
     * Does nothing, whereas Minecraft's SimpleContainer notifies its registered listeners here.
     */
    @Override
    public void setChanged() {}

    @Override
    public boolean stillValid(Player player) { return true; }
}
