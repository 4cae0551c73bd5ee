// Plain stand-in for Minecraft's StatType: a kind of statistic, one Stat per value it counts.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    /** get: the stat counting this value, made on first use. */
    public synchronized Stat<T> m_12902_(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }

    public String getName() { return name; }
}
