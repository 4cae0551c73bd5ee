// Plain stand-in for Minecraft's VoxelShape: a block-local shape made of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty */
    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** toAabbs */
    public List<AABB> m_83299_() {
        return boxes;
    }

    /** max along an axis (negative infinity when empty) */
    public double m_83297_(net.minecraft.core.Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (AABB b : boxes) max = Math.max(max, axis.choose(b.f_82291_, b.f_82292_, b.f_82293_));
        return max;
    }

    /** Whether the shape is one box covering the whole block. */
    public boolean isFullBlock() {
        if (boxes.size() != 1) return false;
        AABB b = boxes.get(0);
        return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
    }
}
