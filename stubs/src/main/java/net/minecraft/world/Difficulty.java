// Plain stand-in for Minecraft's Difficulty: the four difficulty levels with their ids.
package net.minecraft.world;

import java.util.Locale;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int getId() { return ordinal(); }

    public String getKey() { return name().toLowerCase(Locale.ROOT); }

    public static Difficulty byId(int id) { return values()[Math.floorMod(id, 4)]; }
}
