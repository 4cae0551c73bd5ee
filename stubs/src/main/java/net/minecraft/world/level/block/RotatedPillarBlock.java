// Plain stand-in for Minecraft's RotatedPillarBlock.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
}
