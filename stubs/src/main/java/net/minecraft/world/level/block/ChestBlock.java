// Plain stand-in for Minecraft's ChestBlock: a facing chest that may be one half of a double chest.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ChestBlock extends BaseEntityBlock {
    /** FACING */
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
    /** TYPE */
    public static final EnumProperty<ChestType> f_51479_ = BlockStateProperties.CHEST_TYPE;
    protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> type) {
        super(properties);
        this.blockEntityType = type;
        m_49959_(m_49966_().m_61124_(f_51478_, Direction.NORTH).m_61124_(f_51479_, ChestType.SINGLE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING and TYPE are defined here; the game's chest also has a waterlogged property.
        builder.m_61104_(f_51478_, f_51479_);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // This always gives a single chest facing the player. The game's chest also joins a
        // neighbouring chest into a double chest.
        return m_49966_().m_61124_(f_51478_, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntityType.get().create(pos, state);
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.m_61124_(f_51478_, rotation.rotate(state.m_61143_(f_51478_)));
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // Only the chest at pos is offered; the game merges both halves of a double chest into one
        // menu.
        return level.m_7702_(pos) instanceof MenuProvider p ? p : null;
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
