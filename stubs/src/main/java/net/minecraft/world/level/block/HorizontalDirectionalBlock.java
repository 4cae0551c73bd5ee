// Plain stand-in for Minecraft's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

public abstract class HorizontalDirectionalBlock extends Block {
}
