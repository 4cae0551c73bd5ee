// Plain stand-in for Minecraft's WallBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no connection or WATERLOGGED states, unlike Minecraft.
 */
public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        super(properties);
    }
}
