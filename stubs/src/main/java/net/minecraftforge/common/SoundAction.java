// Plain stand-in for Forge's SoundAction: a named moment at which a fluid plays a sound.
package net.minecraftforge.common;

public record SoundAction(String name) {
    /**
     * New instance each call; Forge returns one cached instance per name.
     */
    public static SoundAction get(String name) { return new SoundAction(name); }
}
