// Plain stand-in for Minecraft's AbstractContainerMenu: slots, synced data slots, the carried stack, clicks and shift-click moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) addDataSlot(DataSlot.forContainer(data, i));
    }

    /** Adds the 27 main and 9 hotbar slots of the player's inventory at the usual screen positions. */
    protected void addPlayerInventory(Inventory inventory, int left, int top) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, left + col * 18, top + 58));
    }

    public void addSlotListener(ContainerListener listener) {
        listeners.add(listener);
        broadcastChanges();
    }

    /** Tells the listeners about every slot and data value that changed since the last call. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), now)) {
                lastSlots.set(i, now.m_41777_());
                for (ContainerListener l : listeners) l.slotChanged(this, i, now);
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            if (dataSlots.get(i).checkAndClearUpdateFlag()) {
                for (ContainerListener l : listeners) l.dataChanged(this, i, dataSlots.get(i).get());
            }
        }
    }

    /** Receives a synced data value (client side). */
    public void setData(int id, int value) { dataSlots.get(id).set(value); }

    public Slot getSlot(int index) { return slots.get(index); }

    /** quickMoveStack */
    public ItemStack m_7648_(Player player, int index) { return quickMoveStack(player, index); }
    /**
     * Minecraft declares quickMoveStack abstract, so every menu must define it. In this stub it
     * has a body that only calls m_7648_, and m_7648_ calls back here, so a subclass has to
     * override one of the two.
     */
    public ItemStack quickMoveStack(Player player, int index) { return m_7648_(player, index); }

    /** stillValid */
    public boolean m_6875_(Player player) { return stillValid(player); }
    /**
     * Minecraft declares stillValid(Player) abstract. In this stub it calls m_6875_, which calls
     * back here, so a subclass has to override one of the two.
     */
    public boolean stillValid(Player player) { return m_6875_(player); }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** Gives the carried stack back to the player when the menu closes. */
    public void removed(Player player) {
        // Minecraft returns the carried stack only on the server, with placeItemBackInInventory,
        // and drops it when the player is dead or gone. This stub calls add on either side and
        // drops nothing.
        if (!carried.m_41619_()) {
            player.m_150109_().add(carried);
            carried = ItemStack.f_41583_;
        }
    }

    public void slotsChanged(Container container) { broadcastChanges(); }

    /** Moves the stack into slots [start, end), merging with equal stacks first; true if anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.getItem();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(here) - here.m_41613_());
                    if (n > 0) {
                        here.m_41769_(n);
                        stack.m_41774_(n);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = slots.get(reverse ? end - 1 - k : start + k);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.m_6643_() < size) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
    }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.m_6499_() < count) throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
    }
}
