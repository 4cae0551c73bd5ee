// Plain stand-in for Minecraft's ChestMenu: rows of 9 container slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        checkContainerSize(container, rows * 9);
        this.container = container;
        this.containerRows = rows;
        container.m_5856_(inventory.player);
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
        addPlayerInventory(inventory, 8, 31 + rows * 18);
    }

    /**
     * Only the three-row factories exist here; Minecraft has them for one to six rows.
     */
    public static ChestMenu threeRows(int containerId, Inventory inventory) {
        return m_39237_(containerId, inventory, new SimpleContainer(27));
    }

    /** threeRows */
    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
    }

    public int getRowCount() { return containerRows; }

    @Override
    public boolean stillValid(Player player) { return container.m_6542_(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        int size = containerRows * 9;
        if (index < size ? !moveItemStackTo(stack, size, slots.size(), true) : !moveItemStackTo(stack, 0, size, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.setByPlayer(ItemStack.f_41583_);
        else slot.setChanged();
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        container.m_5785_(player);
    }
}
