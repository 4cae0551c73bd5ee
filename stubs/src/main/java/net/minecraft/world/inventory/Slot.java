// Plain stand-in for Minecraft's Slot: a view of one container slot placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.m_8020_(slot); }

    public boolean hasItem() { return !getItem().m_41619_(); }

    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
        setChanged();
    }

    public void setByPlayer(ItemStack stack) { set(stack); }

    public void setChanged() { container.m_6596_(); }

    public boolean mayPlace(ItemStack stack) { return true; }

    public int getMaxStackSize() { return container.m_6893_(); }

    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.m_41741_()); }

    public ItemStack remove(int amount) { return container.m_7407_(slot, amount); }

    public void onTake(Player player, ItemStack stack) { setChanged(); }

    public int getContainerSlot() { return slot; }
}
