// Plain stand-in for Minecraft's Direction: the six block faces with axis, normal and rotations.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, -1, Axis.Y, 0, -1, 0),
    UP(0, -1, Axis.Y, 0, 1, 0),
    NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1),
    WEST(5, 1, Axis.X, -1, 0, 0),
    EAST(4, 3, Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int opposite;
    private final int data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int opposite, int data2d, Axis axis, int x, int y, int z) {
        this.opposite = opposite;
        this.data2d = data2d;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    /** getOpposite */
    public Direction m_122424_() { return values()[opposite]; }
    public Direction getOpposite() { return m_122424_(); }
    /** getAxis */
    public Axis m_122434_() { return axis; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        if (axis == Axis.Y) throw new IllegalStateException("No clockwise of " + this);
        return BY_2D[(data2d + 1) & 3];
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        if (axis == Axis.Y) throw new IllegalStateException("No counter-clockwise of " + this);
        return BY_2D[(data2d + 3) & 3];
    }

    /**
     * Negative values wrap with floorMod, so -1 gives EAST, whereas Minecraft takes the absolute
     * value of the remainder and gives WEST for -1; non-negative values agree.
     */
    public static Direction from2DDataValue(int i) { return BY_2D[Math.floorMod(i, 4)]; }

    public static Direction fromYRot(double yaw) { return from2DDataValue(Mth.m_14107_(yaw / 90.0 + 0.5) & 3); }

    public String getName() { return m_7912_(); }

    @Override
    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X, Y, Z;

        public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }

        @Override public boolean test(@Nullable Direction d) { return d != null && d.axis == this; }
        @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);
        private final int step;
        AxisDirection(int step) { this.step = step; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final List<Direction> faces;
        Plane(Direction... faces) { this.faces = List.of(faces); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
        @Override public boolean test(@Nullable Direction d) { return faces.contains(d); }
    }
}
