// Plain stand-in for Minecraft's InteractionHand: the main or off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
