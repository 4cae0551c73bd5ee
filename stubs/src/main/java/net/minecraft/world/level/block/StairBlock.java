// Plain stand-in for Minecraft's StairBlock (Forge's supplier constructor): a stair shaped after a base block state.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no FACING, HALF or SHAPE state, unlike Minecraft.
 */
public class StairBlock extends Block {
    private final Supplier<BlockState> base;

    public StairBlock(Supplier<BlockState> base, Properties properties) {
        super(properties);
        this.base = base;
    }

}
