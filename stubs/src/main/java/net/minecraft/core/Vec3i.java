// Plain stand-in for Minecraft's Vec3i: an integer x/y/z triple.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    protected int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** offset */
    public Vec3i m_7918_(int dx, int dy, int dz) {
        return new Vec3i(x + dx, y + dy, z + dz);
    }

    /** relative */
    public Vec3i m_5484_(Direction d, int n) {
        return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
    }

    /** relative */
    public Vec3i m_121945_(Direction d) { return m_5484_(d, 1); }
    /** above */
    public Vec3i m_7494_() { return m_6630_(1); }
    /** above */
    public Vec3i m_6630_(int n) { return m_7918_(0, n, 0); }
    public Vec3i m_7495_() { return below(1); }
    public Vec3i below(int n) { return m_7918_(0, -n, 0); }

    public double distSqr(Vec3i o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(Vec3i o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override
    public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
