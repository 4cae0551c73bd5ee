// Plain stand-in for Minecraft's SynchedEntityData: per-entity typed data slots keyed by accessor ids.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: ids continue from the nearest superclass that defined any */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int next = 0;
        Class<?> c = clazz;
        while (c != null) {
            Integer n = ID_COUNTS.get(c);
            if (n != null) { next = n + 1; break; }
            c = c.getSuperclass();
        }
        if (next > 254) throw new IllegalArgumentException("Data value id is too big with " + next);
        ID_COUNTS.put(clazz, next);
        return serializer.createAccessor(next);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        int id = key.getId();
        if (items.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        items.put(id, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        int id = key.getId();
        if (!items.containsKey(id)) throw new IllegalArgumentException("Unknown data value " + key + " for " + entity.getClass().getSimpleName());
        return (T) items.get(id);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        set(key, value, false);
    }

    /** set, optionally even if equal */
    public <T> void set(EntityDataAccessor<T> key, T value, boolean force) {
        T old = m_135370_(key);
        if (force || !java.util.Objects.equals(old, value)) {
            // Here the serializer's copy is stored; Minecraft stores the value as given and also
            // marks the slot dirty for syncing, which this stub does not track.
            items.put(key.getId(), key.getSerializer().copy(value));
            entity.onSyncedDataUpdated(key);
        }
    }

    public boolean hasItem(EntityDataAccessor<?> key) { return items.containsKey(key.getId()); }
}
