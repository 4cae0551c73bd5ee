// Plain stand-in for Minecraft's Holder: a registry value with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** is: whether this entry is in the tag */
    boolean m_203656_(TagKey<T> tag);

    /** is: whether this entry has the key */
    boolean m_203565_(ResourceKey<T> key);

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        @Override public T m_203334_() { return value; }
        @Override public boolean m_203656_(TagKey<T> tag) { return tag.contains(key.m_135782_()); }
        @Override public boolean m_203565_(ResourceKey<T> k) { return key == k; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
