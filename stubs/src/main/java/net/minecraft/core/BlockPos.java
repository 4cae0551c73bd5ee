// Plain stand-in for Minecraft's BlockPos: an immutable block position, with a mutable variant.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.util.Mth;

/**
 * Builds a 2×2×2 box from (0,0,0) to (1,1,1) and steps k up to 7 with w = d = 2; the x offset is k
 * % w, the z offset is k / w % d and the y offset is k / w / d, so k = 2 gives (0,0,1) here,
 * whereas Minecraft steps y before z and gives (0,1,0); each call returns the same mutable cursor.
 */
public class BlockPos extends Vec3i {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

    /** containing */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public long asLong() { return asLong(x, y, z); }

    public static BlockPos of(long v) {
        return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38));
    }

    @Override public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    @Override public BlockPos m_5484_(Direction d, int n) { return (BlockPos) super.m_5484_(d, n); }
    @Override public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    @Override public BlockPos m_7494_() { return m_6630_(1); }
    @Override public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    @Override public BlockPos m_7495_() { return below(1); }
    @Override public BlockPos below(int n) { return m_7918_(0, -n, 0); }
    public BlockPos north() { return m_121945_(Direction.NORTH); }
    public BlockPos south() { return m_121945_(Direction.SOUTH); }
    /** west */
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }
    /** east */
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }

    public BlockPos offset(Vec3i v) { return m_7918_(v.getX(), v.getY(), v.getZ()); }

    /** immutable */
    public BlockPos m_7949_() { return this; }

    public MutableBlockPos mutable() { return new MutableBlockPos(x, y, z); }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        return () -> new Iterator<>() {
            final MutableBlockPos cur = new MutableBlockPos();
            final long total = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
            long i;

            public boolean hasNext() { return i < total; }

            public BlockPos next() {
                if (i >= total) throw new NoSuchElementException();
                int w = x1 - x0 + 1, d = z1 - z0 + 1;
                long k = i++;
                return cur.m_122178_(x0 + (int) (k % w), y0 + (int) (k / w / d), z0 + (int) (k / w % d));
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos(double x, double y, double z) { this(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos set(double x, double y, double z) {
            return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        /** set */
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.getX(), v.getY(), v.getZ()); }

        /** move */
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }

        public MutableBlockPos move(Direction d) { return move(d, 1); }

        public MutableBlockPos move(Direction d, int n) {
            return m_122184_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
        }

        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
