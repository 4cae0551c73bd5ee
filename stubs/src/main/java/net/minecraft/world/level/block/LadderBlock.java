// Plain stand-in for Minecraft's LadderBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no FACING or waterlogged property, unlike Minecraft's.
 */
public class LadderBlock extends Block {
    public LadderBlock(Properties properties) {
        super(properties);
    }
}
