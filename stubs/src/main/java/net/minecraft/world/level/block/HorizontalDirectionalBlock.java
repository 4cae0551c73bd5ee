// Plain stand-in for Minecraft's HorizontalDirectionalBlock: a block with a horizontal FACING property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_;

    protected HorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // A state without FACING comes back unchanged, where the game's getValue would throw.
        return state.m_61138_(f_54117_) ? state.m_61124_(f_54117_, rotation.rotate(state.m_61143_(f_54117_))) : state;
    }
}
