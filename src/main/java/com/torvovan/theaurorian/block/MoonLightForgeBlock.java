/*
 * Block side of the moonlight forge. It creates a MoonLightForgeBlockEntity at each position and
 * hooks that entity's static tick in as its ticker; the tick returns at once on the client. Using
 * the block opens the entity's menu, and breaking the block spills the entity's slots.
 * getMenuProvider hands out the block entity itself, so opening a menu depends on that entity
 * being a MenuProvider.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class MoonLightForgeBlock extends BaseEntityBlock {

    public MoonLightForgeBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new MoonLightForgeBlockEntity(blockPos, blockState);

    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // createTickerHelper returns a ticker only when the requested type is MOON_LIGHT_FORGE and
        // null otherwise, so no other block entity type is ticked through this block.
        return createTickerHelper(pBlockEntityType, ModBlockEntities.MOON_LIGHT_FORGE.get(), (blockLevel, blockPos, blockState, blockEntity) -> MoonLightForgeBlockEntity.tick(blockLevel, blockPos, blockState, (MoonLightForgeBlockEntity) blockEntity));
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Breaking the forge (not a change to another state of it) drops what its slots hold.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container container) {
            Containers.dropContents(level, pos, container);
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Menus are opened only on the server; sidedSuccess gives SUCCESS on the client, which
        // swings the arm, and CONSUME on the server.
        if (!level.isClientSide) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable
    @Override
    public MenuProvider getMenuProvider(BlockState pState, Level pLevel, BlockPos pPos) {
        BlockEntity blockEntity = pLevel.getBlockEntity(pPos);
        // The forge entity is a container block entity and therefore a MenuProvider; any other
        // entity, or none, yields null.
        if (blockEntity instanceof MenuProvider provider) {
            return provider;
        }
        return null;
    }

    /**
     * BaseEntityBlock renders as invisible by default, so MODEL is needed for the block's baked
     * model to show.
     */
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

}
