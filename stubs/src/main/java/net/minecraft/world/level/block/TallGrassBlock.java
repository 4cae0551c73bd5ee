// Plain stand-in for Minecraft's TallGrassBlock.
package net.minecraft.world.level.block;

public class TallGrassBlock extends Block {
}
