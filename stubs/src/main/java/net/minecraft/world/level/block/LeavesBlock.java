// Plain stand-in for Minecraft's LeavesBlock: a plain block of this kind.
package net.minecraft.world.level.block;

/**
 * Has no DISTANCE or PERSISTENT property and no decay, unlike Minecraft's.
 */
public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
