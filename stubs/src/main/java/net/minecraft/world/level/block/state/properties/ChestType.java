// Plain stand-in for Minecraft's ChestType.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    ;
}
