// Plain stand-in for Minecraft's LadderBlock.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
}
