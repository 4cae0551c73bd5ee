/*
 * Unbreakable, light-emitting barrier with no collision that shoves entities along the axis it
 * faces. On placement FACING points toward the placing player. getShape turns FACING into a thin
 * centred wall across that axis, and entityInside pushes each entity it is given in the direction
 * opposite to FACING.
 */
package com.torvovan.theaurorian.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;

public class MysticalBarrierBlock extends Block {

    public static final net.minecraft.world.level.block.state.properties.DirectionProperty FACING = net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING;


    /**
     * Block.box uses pixel units from 0 to 16, so each shape is a full-height wall 4 pixels thick
     * in the middle of the block; NS spans x and EW spans z.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE_NS = Block.box(0, 0, 6, 16, 16, 10);
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE_EW = Block.box(6, 0, 0, 10, 16, 16);

    private static final double REPEL_FORCE = 0.2;

    public MysticalBarrierBlock() {
        // Hardness -1 makes it unbreakable by mining, the large resistance withstands explosions,
        // it drops nothing, and it always emits light level 15.
        super(Properties.of()
                .strength(-1.0F, 3600000.0F)
                .noLootTable()
                .noOcclusion()
                .sound(SoundType.METAL)
                .lightLevel(blockState -> 15)
        );
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(net.minecraft.world.item.context.BlockPlaceContext pContext) {
        // Opposite of the player's horizontal look direction, so the barrier faces the placer.
        return this.defaultBlockState().setValue(FACING, pContext.getHorizontalDirection().getOpposite());
    }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        switch (pState.getValue(FACING)) {
            case EAST:
            case WEST:
                return SHAPE_EW;
            case NORTH:
            case SOUTH:
            default:
                return SHAPE_NS;
        }
    }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // With no collision, entities can enter the block, which lets entityInside act on them;
        // the shape from getShape still serves as the outline.
        return Shapes.empty();
    }

    @Override
    public void entityInside(BlockState pState, Level pLevel, BlockPos pPos, net.minecraft.world.entity.Entity pEntity) {
        // Entities that are riding or being ridden are not pushed.
        if (!pEntity.isPassenger() && !pEntity.isVehicle()) {
            double force = REPEL_FORCE;


            // Each push is REPEL_FORCE (0.2) opposite to FACING: an EAST-facing barrier pushes
            // toward negative x, and a NORTH-facing one toward positive z. FACING is horizontal,
            // so UP and DOWN never occur.
            switch (pState.getValue(FACING)) {
                case EAST:
                    pEntity.push(-force, 0, 0);
                    break;
                case WEST:
                    pEntity.push(force, 0, 0);
                    break;
                case NORTH:
                    pEntity.push(0, 0, force);
                    break;
                case SOUTH:
                    pEntity.push(0, 0, -force);
                    break;
            }
        }
    }
}
