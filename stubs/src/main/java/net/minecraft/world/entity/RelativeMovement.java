// Plain stand-in for Minecraft's RelativeMovement: teleport components taken relative to the current ones.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
