// Plain stand-in for Minecraft's DataSlot: one synced int that remembers whether it changed since last checked.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int prevValue;

    public static DataSlot forContainer(ContainerData data, int index) {
        return new DataSlot() {
            public int get() { return data.m_6413_(index); }
            public void set(int value) { data.m_8050_(index, value); }
        };
    }

    public abstract int get();

    public abstract void set(int value);

    public boolean checkAndClearUpdateFlag() {
        int value = get();
        boolean changed = value != prevValue;
        prevValue = value;
        return changed;
    }
}
