// Plain stand-in for Minecraft's Pose: body pose of an entity.
package net.minecraft.world.entity;

/**
 * Fewer poses than Minecraft's enum, so the ordinal of DYING differs from it.
 */
public enum Pose {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, DYING
}
