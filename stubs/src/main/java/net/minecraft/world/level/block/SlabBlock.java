// Plain stand-in for Minecraft's SlabBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no TYPE or WATERLOGGED state, unlike Minecraft.
 */
public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
    }
}
