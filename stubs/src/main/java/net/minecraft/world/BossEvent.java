// Plain stand-in for Minecraft's BossEvent: a boss bar with id, name, progress, colour and flags.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected boolean darkenScreen;
    protected boolean createWorldFog;

    /**
     * The overlay argument is ignored, whereas Minecraft's BossEvent stores it for getOverlay.
     */
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    /** getId */
    public UUID m_18860_() { return id; }

    public Component getName() { return name; }

    /** setName */
    public void m_6456_(Component name) { this.name = name; }

    public float getProgress() { return progress; }

    /** setProgress */
    public void m_142711_(float progress) { this.progress = progress; }

    public void setColor(BossBarColor color) { this.color = color; }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean v) {
        darkenScreen = v;
        return this;
    }

    /** setCreateWorldFog */
    public BossEvent m_7006_(boolean v) {
        createWorldFog = v;
        return this;
    }

    public enum BossBarColor { PINK, BLUE, RED, PURPLE }

    public enum BossBarOverlay { PROGRESS }
}
