// Plain stand-in for Minecraft's GameRules: named boolean/int rules with defaults, one set per server.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** RULE_MOBGRIEFING */
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", () -> new BooleanValue(true));
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", () -> new BooleanValue(true));
    public static final Key<IntegerValue> RULE_RANDOMTICKING = new Key<>("randomTickSpeed", () -> new IntegerValue(3));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return getRule(key).get();
    }

    /**
     * Keys compare by identity here, unlike Minecraft, where keys with equal ids are equal.
     */
    public static final class Key<T extends Value<T>> {
        private final String id;
        private final java.util.function.Supplier<T> factory;

        public Key(String id, java.util.function.Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        /**
         * No server argument and no change callback, unlike Minecraft's set.
         */
        public void set(boolean value) {
            this.value = value;
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }

        public void set(int value) {
            this.value = value;
        }
    }
}
