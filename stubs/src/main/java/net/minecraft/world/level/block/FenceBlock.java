// Plain stand-in for Minecraft's FenceBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no side-connection or waterlogged properties, unlike Minecraft's.
 */
public class FenceBlock extends Block {
    public FenceBlock(Properties properties) {
        super(properties);
    }
}
