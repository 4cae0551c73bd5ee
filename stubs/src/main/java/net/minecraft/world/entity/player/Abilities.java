// Plain stand-in for Minecraft's Abilities: a player's creative/flying/invulnerability flags.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    public boolean flying;
    public boolean mayfly;
    /** instabuild: creative building */
    public boolean f_35937_;
    public boolean mayBuild = true;
}
