// Plain stand-in for Minecraft's ContainerData: int values a menu syncs. Each member has its SRG and readable name; one calls the other.
package net.minecraft.world.inventory;

public interface ContainerData {
    /** get */
    default int m_6413_(int index) { return get(index); }
    default int get(int index) { return m_6413_(index); }

    /** set */
    default void m_8050_(int index, int value) { set(index, value); }
    default void set(int index, int value) { m_8050_(index, value); }

    /** getCount */
    default int m_6499_() { return getCount(); }
    default int getCount() { return m_6499_(); }
}
