// Plain stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in the owner's ticks (tick() once per player tick).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) { return endTicks.getOrDefault(item, 0) > tickCount; }

    public void tick() {
        tickCount++;
        // Expired cooldowns end silently here; Minecraft also calls its cooldown-ended hook.
        endTicks.values().removeIf(end -> end <= tickCount);
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }

    /** removeCooldown */
    public void m_41527_(Item item) { endTicks.remove(item); }
}
