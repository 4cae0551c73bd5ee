/*
 * Backs a block with a ScrapperBlockEntity, which holds all of the block's slots and crafting
 * progress. The block creates that entity and passes its ticking to ScrapperBlockEntity.tick. When
 * the block is used, it opens whatever MenuProvider the entity at its position is. The block
 * itself keeps no state.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ScrapperBlock extends BaseEntityBlock {

    public ScrapperBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call gives a new entity whose three slots are empty and whose progress is 0.
        return new ScrapperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The lambda casts every entity it receives to ScrapperBlockEntity, so it is only valid
        // for the SCRAPPER type that is passed alongside it.
        return m_152132_(pBlockEntityType, ModBlockEntities.SCRAPPER.get(), (level, pos, state, blockEntity) -> ScrapperBlockEntity.tick(level, pos, state, (ScrapperBlockEntity) blockEntity));
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Breaking the block (not a change to another state of it) drops what its slots hold.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container container) {
            Containers.m_19002_(level, pos, container);
        }
        // The super call comes after the drop, so the stacks are read from the entity before the
        // superclass handling runs.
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
        // This returns null when the position holds no entity, or holds one that is not a
        // MenuProvider; ScrapperBlockEntity qualifies through its container superclass.
        return pLevel.m_7702_(pPos) instanceof MenuProvider menuProvider ? menuProvider : null;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // The block is drawn from its model.
        return RenderShape.MODEL;
    }
}
