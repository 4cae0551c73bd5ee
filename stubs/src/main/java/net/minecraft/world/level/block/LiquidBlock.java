// Plain stand-in for Minecraft's LiquidBlock (Forge's supplier constructor): the block form of a flowing fluid.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    /** LEVEL */
    public static final IntegerProperty f_54688_ = BlockStateProperties.LEVEL;
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
        super(properties.m_60910_().liquid().replaceable().m_222994_());
        this.fluid = fluid;
        m_49959_(m_49966_().m_61124_(f_54688_, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54688_);
    }

    public FlowingFluid getFluid() {
        return fluid.get();
    }

    /** Level 0 is the source; 1-7 flow with falling off; 8+ is falling flow. */
    @Override
    public FluidState getFluidState(BlockState state) {
        int level = state.m_61143_(f_54688_);
        FlowingFluid f = fluid.get();
        if (level == 0) return f.getSource(false);
        return f.getFlowing(level >= 8 ? 8 : 8 - level, level >= 8);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The game first checks whether lava meeting water turns to stone or obsidian. Here the
        // tick is always scheduled.
        level.scheduleTick(pos, state.getFluidState().getType(), fluid.get().m_6718_(level));
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        level.scheduleTick(pos, state.getFluidState().getType(), fluid.get().m_6718_(level));
    }
}
