// Plain stand-in for Minecraft's Inventory: a player's 36 main slots (0-8 hotbar), 4 armour slots and the offhand, as one Container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_; }

    /** getDestroySpeed: the selected stack's speed on that block */
    public float m_36020_(BlockState state) { return getSelected().m_41691_(state); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }

    /** Adds the stack to stacks of the same item, then to free slots; what fits is taken from the stack. True if all of it went in. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Only the 36 main slots are merged into, in index order, while Minecraft first tries the
        // selected hotbar slot and then the offhand.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack here = items.get(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack) && here.isStackable()) {
                int moved = Math.min(stack.m_41613_(), Math.min(here.m_41741_(), m_6893_()) - here.m_41613_());
                if (moved > 0) {
                    here.m_41769_(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        while (!stack.m_41619_()) {
            int free = getFreeSlot();
            if (free < 0) return false;
            items.set(free, stack.split(Math.min(stack.m_41613_(), stack.m_41741_())));
        }
        return true;
    }

    /** Ticks every stack (Item.inventoryTick); called once per player tick. */
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                // Minecraft passes selected == i for every compartment, so armour slot 0 and the
                // offhand also count as selected when slot 0 is held, whereas here only the main
                // list can.
                if (!list.get(i).m_41619_()) list.get(i).inventoryTick(player.m_9236_(), player, i, list == items && selected == i);
            }
        }
    }

    @Override
    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public void m_6596_() {}

    /**
     * Minecraft accepts any player within 8 blocks of this inventory's owner, provided the owner
     * has not been removed, while this stub accepts only the owner.
     */
    @Override
    public boolean m_6542_(Player player) { return player == this.player; }

    public ListTag save(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41619_()) continue;
            int slot = i < 36 ? i : i < 40 ? 100 + i - 36 : 150;
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte) slot);
            list.add(stack.save(tag));
        }
        return list;
    }

    public void load(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.of(tag);
            if (slot < 36) items.set(slot, stack);
            else if (slot >= 100 && slot < 104) armor.set(slot - 100, stack);
            else if (slot == 150) offhand.set(0, stack);
        }
    }
}
