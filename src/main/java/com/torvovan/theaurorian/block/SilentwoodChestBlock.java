/*
 * Defines a chest block that faces in one horizontal direction and is backed by
 * SilentwoodChestBlockEntity. FACING is set when the block is placed. Ticking goes to
 * ChestBlockEntity's static ticker for the SILENTWOOD_CHEST type. Using the block opens a
 * ChestMenu built by ChestMenu.m_39237_ over the entity's slots. When the block is replaced by a
 * different block, the entity's contents are dropped first.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class SilentwoodChestBlock extends BaseEntityBlock {

    /**
     * Shares the property object held by HorizontalDirectionalBlock.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public SilentwoodChestBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state faces NORTH; this only works because m_7926_ adds FACING to the state
        // definition.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SilentwoodChestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The lambda casts to ChestBlockEntity, which SilentwoodChestBlockEntity extends, so the
        // chest's inherited ticking logic runs on it.
        return m_152132_(pBlockEntityType, ModBlockEntities.SILENTWOOD_CHEST.get(), (level, pos, state, blockEntity) -> ChestBlockEntity.m_155343_(level, pos, state, ((ChestBlockEntity) blockEntity)));
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Breaking the block (not a change to another state of it) drops what its slots hold.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container container) {
            Containers.m_19002_(level, pos, container);
        }
        // The super call comes after the drop, so the entity's contents are read first.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The menu only opens when f_46443_ is false, and the returned result is chosen from that
        // same flag.
        if (!pLevel.f_46443_) {
            pPlayer.m_5893_(pState.m_60750_(pLevel, pPos));
        }
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Nullable
    @Override
    public MenuProvider m_7246_(BlockState pState, Level pLevel, BlockPos pPos) {
        // Only a SilentwoodChestBlockEntity gives a menu; anything else at the position yields
        // null.
        if (pLevel.m_7702_(pPos) instanceof SilentwoodChestBlockEntity be) {
            // The menu is built over the captured entity be, and its title uses the same
            // translation key as the entity's own m_6820_.
            return new SimpleMenuProvider((id, inv, p) -> ChestMenu.m_39237_(id, inv, be), Component.m_237115_("container.theaurorian.silentwood_chest"));
        }
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // The block is drawn from its model.
        return RenderShape.MODEL;
    }
}
