/*
 * Defines a block with a horizontal FACING and a boolean LIT state, which starts as NORTH and
 * unlit. Each placed block gets an AurorianFurnaceBlockEntity. On the server, the ticker
 * registered here passes ticking to AbstractFurnaceBlockEntity's shared static logic. Using the
 * block opens the MenuProvider found at its position. When the block is replaced by a different
 * block, any Container block entity at that spot has its contents dropped before the parent's
 * removal runs.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class AurorianFurnaceBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public AurorianFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both properties must already be registered in m_7926_; setting a property the state
        // definition lacks would throw.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, LIT);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context's direction passed through m_122424_. LIT keeps
        // its default of false.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // This overrides the BaseEntityBlock default so that the block model is actually drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AurorianFurnaceBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The cast in the lambda relies on this type check against AURORIAN_FURNACE. Ticking goes
        // to the shared static furnace logic in AbstractFurnaceBlockEntity, on the server only.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.AURORIAN_FURNACE.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> AbstractFurnaceBlockEntity.m_155013_(
                        tickLevel, tickPos, tickState, (AbstractFurnaceBlockEntity) tickEntity));
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Breaking the block (not a change to another state of it) drops what its slots hold.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container container) {
            Containers.m_19002_(level, pos, container);
        }
        // The drop above runs first, while the block entity can still be read, and only then does
        // the parent's removal proceed.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened only where f_46443_ is false, so the server opens it once.
        if (!level.f_46443_) {
            player.m_5893_(state.m_60750_(level, pos));
        }
        // m_19078_ receives the side flag, so each side returns the result that matches it.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // This gives null when there is no block entity or it is not a MenuProvider. m_6227_
        // passes the result to the player unchanged.
        return level.m_7702_(pos) instanceof MenuProvider provider ? provider : null;
    }
}
