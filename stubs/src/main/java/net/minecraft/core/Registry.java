// Plain stand-in for Minecraft's Registry: named entries looked up by location.
package net.minecraft.core;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key: this registry's own key. */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey */
    @Nullable
    ResourceLocation m_7981_(T value);

    /** get */
    @Nullable
    T m_7745_(@Nullable ResourceLocation location);

    /** containsKey */
    boolean m_7804_(ResourceLocation location);

    /** getHolderOrThrow */
    @SuppressWarnings("unchecked")
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        T value = m_7745_(key.m_135782_());
        if (value == null) throw new IllegalStateException("Missing key in " + m_123023_() + ": " + key);
        // Builds a new holder on every call, where Minecraft returns the registry's one holder for
        // that key, so == between them fails here.
        return new Holder.Reference<>(key, value);
    }
}
