/*
 * Block for a thin vertical crystal that has no baked model: it creates a CrystalBlockEntity at
 * every placed position and gives each one a narrow centred post as its shape.
 */
package com.torvovan.theaurorian.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CrystalBlock extends BaseEntityBlock {

    public CrystalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CrystalBlockEntity(pos, state);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model and leaves drawing to a block entity
        // renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Shapes.box takes block units from 0 to 1, so this is a post 0.2 wide on x and z, centred,
     * and a full block tall.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE = net.minecraft.world.phys.shapes.Shapes
            .box(0.4, 0.0, 0.4, 0.6, 1.0, 0.6);

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos,
            net.minecraft.world.phys.shapes.CollisionContext context) {
        // Returned for every state; collision falls back to this shape because no collision shape
        // is overridden.
        return SHAPE;
    }
}
