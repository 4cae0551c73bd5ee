// Plain stand-in for Minecraft's BlockStateProperties: the shared state properties referenced by the tree.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /**
     * Values run north, south, west, east here; Minecraft's horizontal facing runs north, east,
     * south, west, so cycle() order differs.
     */
    public static final DirectionProperty HORIZONTAL_FACING = f_61374_;
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    /** HORIZONTAL_AXIS */
    public static final EnumProperty<Direction.Axis> f_61364_ = EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.create("lit");
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
    public static final BooleanProperty FALLING = BooleanProperty.create("falling");
    public static final EnumProperty<ChestType> CHEST_TYPE = EnumProperty.create("type", ChestType.class);
}
