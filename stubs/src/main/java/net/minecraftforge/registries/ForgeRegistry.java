// Plain stand-in for Forge's ForgeRegistry: one registry per key, in insertion order, also serving as the vanilla Registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Names and values are kept in two maps with no numeric ids, so insertion order is the only order;
 * Forge's ForgeRegistry also assigns integer ids.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new ConcurrentHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The one registry of this key, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    /** Every registry made so far, in no particular order. */
    public static Collection<ForgeRegistry<?>> all() {
        return Collections.unmodifiableCollection(ALL.values());
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceKey<? extends Registry<V>> m_123023_() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        if (byName.containsKey(name)) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice: " + name + " and " + byValue.get(value));
        }
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public boolean m_7804_(ResourceLocation name) {
        return containsKey(name);
    }

    /**
     * An unknown name gives null here for every registry, unlike Forge, which gives the registry's
     * default value if it has one, such as air for blocks.
     */
    @Override
    @Nullable
    public V getValue(ResourceLocation name) {
        return byName.get(name);
    }

    @Override
    @Nullable
    public V m_7745_(@Nullable ResourceLocation name) {
        return name == null ? null : byName.get(name);
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    @Nullable
    public ResourceLocation m_7981_(V value) {
        return getKey(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        byName.forEach((name, value) -> entries.add(Map.entry(ResourceKey.m_135785_(key, name), value)));
        return entries;
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
