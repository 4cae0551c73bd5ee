// Plain stand-in for Minecraft's StairBlock.
package net.minecraft.world.level.block;

public class StairBlock extends Block {
}
