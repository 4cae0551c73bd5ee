// Plain stand-in for Minecraft's SoundSource: the volume category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER("master"), HOSTILE("hostile"), NEUTRAL("neutral"), PLAYERS("player"), BLOCKS("block");

    private final String name;

    SoundSource(String name) { this.name = name; }

    public String getName() { return name; }
}
