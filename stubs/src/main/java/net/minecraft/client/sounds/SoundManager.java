// Plain stand-in for Minecraft's SoundManager: takes the sounds the client plays and keeps them (nothing is heard here).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    private final List<SimpleSoundInstance> played = new ArrayList<>();

    /** play */
    public void m_120367_(SimpleSoundInstance sound) {
        played.add(sound);
    }

    public List<SimpleSoundInstance> played() {
        return List.copyOf(played);
    }
}
