// Plain stand-in for Minecraft's FeatureFlagSet: a named set of enabled features.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private final Set<String> flags;

    /**
     * This holds names only. Minecraft's set is a bitmask with membership tests.
     */
    public FeatureFlagSet(String... flags) { this.flags = Set.of(flags); }
}
