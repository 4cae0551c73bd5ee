// Plain stand-in for Minecraft's Container: numbered item slots. Each member has its SRG and readable name; one calls the other.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Each SRG and readable pair calls the other, so an implementation must override one of each pair;
 * in Minecraft these are abstract.
 */
public interface Container {
    /** getContainerSize */
    default int m_6643_() { return getContainerSize(); }
    default int getContainerSize() { return m_6643_(); }

    /** isEmpty */
    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
    default boolean isEmpty() { return m_7983_(); }

    /** getItem */
    default ItemStack m_8020_(int slot) { return getItem(slot); }
    default ItemStack getItem(int slot) { return m_8020_(slot); }

    /** removeItem: splits off up to count items */
    default ItemStack m_7407_(int slot, int count) { return removeItem(slot, count); }
    /**
     * Minecraft leaves this abstract; here it splits the stack and marks the container changed.
     */
    default ItemStack removeItem(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack part = stack.split(count);
        m_6596_();
        return part;
    }

    /** removeItemNoUpdate */
    default ItemStack m_8016_(int slot) { return removeItemNoUpdate(slot); }
    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /** setItem */
    default void m_6836_(int slot, ItemStack stack) { setItem(slot, stack); }
    default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }

    /** getMaxStackSize */
    default int m_6893_() { return 64; }

    /** setChanged */
    default void m_6596_() { setChanged(); }
    default void setChanged() { m_6596_(); }

    /** stillValid */
    default boolean m_6542_(Player player) { return stillValid(player); }
    default boolean stillValid(Player player) { return m_6542_(player); }

    /** startOpen */
    default void m_5856_(Player player) {}

    /** stopOpen */
    default void m_5785_(Player player) {}

    /** clearContent */
    default void m_6211_() { clearContent(); }
    default void clearContent() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
