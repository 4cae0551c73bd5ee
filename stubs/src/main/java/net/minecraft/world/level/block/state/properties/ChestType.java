// Plain stand-in for Minecraft's ChestType: single or one half of a double chest.
package net.minecraft.world.level.block.state.properties;

/**
 * Unlike Minecraft's ChestType, this has no getOpposite and no serialized names.
 */
public enum ChestType {
    SINGLE, LEFT, RIGHT
}
