// Plain stand-in for Minecraft's IronBarsBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no side-connection or waterlogged properties, unlike Minecraft's.
 */
public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}
