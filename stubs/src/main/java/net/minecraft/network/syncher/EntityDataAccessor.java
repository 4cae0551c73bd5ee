// Plain stand-in for Minecraft's EntityDataAccessor: the id and serializer of one synched entity data slot.
package net.minecraft.network.syncher;

/**
 * Compares by identity; Minecraft's accessors are equal when their ids are.
 */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() { return id; }

    public EntityDataSerializer<T> getSerializer() { return serializer; }

    @Override
    public String toString() { return "<entity data: " + id + ">"; }
}
