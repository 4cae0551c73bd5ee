// Plain stand-in for Minecraft's TallGrassBlock: a plain block of this kind.
package net.minecraft.world.level.block;

public class TallGrassBlock extends Block {
    public TallGrassBlock(Properties properties) {
        super(properties);
    }
}
