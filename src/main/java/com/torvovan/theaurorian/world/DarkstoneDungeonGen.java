package com.torvovan.theaurorian.world;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places darkstone dungeons from a SINGLE shared NBT template ({@code darkstone/darkstone_complete}).
 * <p>
 * The whole dungeon is placed below the ground found at the template's entrance column. Placement is skipped
 * when darkstone blocks are already present at the dungeon's center.
 */
public class DarkstoneDungeonGen {

    // Spacing grid (1 per 64 chunks on each axis).
    private static final int CHUNKS_BETWEEN = 64;
    private static final int X_CENTER = 55;
    private static final int Z_CENTER = 39;

    // Fixed anchor inside the template (used to locate the ground level the dungeon is sunk under).
    private static final int ENTRANCE_X = 104;
    private static final int ENTRANCE_Z = 40;

    private static final String TEMPLATE = "darkstone/darkstone_complete";
    // Depth of the template origin below the ground level found at the entrance column.
    private static final int TOP_Y = 39;

    public static boolean isValidChunk(int chunkX, int chunkZ) {
        // The +16 offset shifts the grid, so chunks -16, 48, 112 on each axis qualify, and chunk 0
        // does not; negative coordinates work because Java's % keeps the sign and only an exact
        // zero passes.
        return (chunkX + 16) % CHUNKS_BETWEEN == 0 && (chunkZ + 16) % CHUNKS_BETWEEN == 0;
    }

    public static void generate(ServerLevelAccessor level, int chunkX, int chunkZ, RandomSource random) {
        if (!isValidChunk(chunkX, chunkZ))
            return;

        // Block center of the anchor chunk, e.g. chunk 48 gives 48*16+8 = 776; subtracting the
        // template-local center then puts the template origin at 721 on X.
        int centerX = chunkX * 16 + 8;
        int centerZ = chunkZ * 16 + 8;
        int startX = centerX - X_CENTER;
        int startZ = centerZ - Z_CENTER;

        // Ground reference: scan the world at the template's entrance column. The whole map then sits below this.
        int groundY = findGroundY(level, startX + ENTRANCE_X, startZ + ENTRANCE_Z);
        // Template origin is sunk 39 blocks below the ground found at the entrance column, so the
        // dungeon stays buried.
        int startY = groundY - TOP_Y;

        // ── Settle idempotency ──────────────────────────────────────────────────────────────────────────
        // Look for darkstone bricks or layers in a small box around the dungeon's center; if any are found,
        // the previous generation persists and nothing is placed again.
        BlockPos guardPos = new BlockPos(startX + X_CENTER, startY, startZ + Z_CENTER);
        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
        boolean guardPresent = false;
        for (int dx = -3; dx <= 3 && !guardPresent; dx++)
            for (int dz = -3; dz <= 3 && !guardPresent; dz++)
                for (int dy = -2; dy <= 2 && !guardPresent; dy++) {
                    // Reuses one mutable position: reset to the guard position, then offset, every
                    // iteration.
                    BlockState st = level.m_8055_(scan.m_122190_(guardPos).m_122184_(dx, dy, dz));
                    if (st.m_60713_(com.torvovan.theaurorian.registry.ModBlocks.DARKSTONE_BRICKS.get())
                            || st.m_60713_(com.torvovan.theaurorian.registry.ModBlocks.DARKSTONE_LAYERS.get())) {
                        guardPresent = true;
                    }
                }
        if (guardPresent) {
            return; // generation survived — this dungeon is settled
        }

        org.slf4j.LoggerFactory.getLogger(DarkstoneDungeonGen.class)
                .info("[DarkstoneDungeonGen] (re)generating darkstone dungeon at x={}, z={} (guard absent)", startX, startZ);

        // Load every chunk around the anchor (3 chunks east/west, 2 chunks north/south) before any block is written.
        for (int cx = -3; cx <= 3; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                // Forces the 7x5 chunk area around the anchor to load so block reads and writes
                // below reach real chunks.
                level.m_6018_().m_6325_(chunkX + cx, chunkZ + cz);
            }
        }

        // Clear whatever lies inside the template's volume but isn't part of the template itself.
        clearInterior(level, new BlockPos(startX, startY, startZ));

        StructureGenerator.placeTemplateWithMergedChests(level, new BlockPos(startX, startY, startZ),
                TEMPLATE, Rotation.NONE, random);
    }

    // ═══════════════════════════════════════════════════════════════════════════════════════════════
    //  Interior clearing — purges whatever the template's volume buries.
    // ═══════════════════════════════════════════════════════════════════════════════════════════════

    // Template geometry: which positions the template fills with a block, and per column the lowest and
    // highest filled Y. Every non-template position between those bounds is cleared to air.
    private static boolean[][][] SOLID;
    private static int[][] COL_MIN_Y;
    private static int[][] COL_MAX_Y;
    private static int GEO_SX, GEO_SY, GEO_SZ;
    private static boolean GEOMETRY_LOADED;

    private static void clearInterior(ServerLevelAccessor level, BlockPos base) {
        ensureGeometry(level);
        // If parsing failed or the resource was missing, no interior is cleared, but the template
        // is still placed.
        if (!GEOMETRY_LOADED) return;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        for (int x = 0; x < GEO_SX; x++) {
            for (int z = 0; z < GEO_SZ; z++) {
                // A column with no template blocks keeps MIN_VALUE as its maximum and is skipped.
                if (COL_MAX_Y[x][z] < 0) continue;
                for (int y = COL_MIN_Y[x][z]; y <= COL_MAX_Y[x][z]; y++) {
                    if (SOLID[x][y][z]) continue;
                    mp.m_122178_(base.m_123341_() + x, base.m_123342_() + y, base.m_123343_() + z);
                    BlockState state = level.m_8055_(mp);
                    // Portal and portal frame blocks inside the volume are kept, never replaced
                    // with air.
                    if (state.m_60713_(com.torvovan.theaurorian.registry.ModBlocks.AURORIAN_PORTAL.get())
                            || state.m_60713_(com.torvovan.theaurorian.registry.ModBlocks.AURORIAN_PORTAL_FRAME.get())) continue;
                    level.m_7731_(mp, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), Block.UPDATE_ALL);
                }
            }
        }
    }

    private static void ensureGeometry(ServerLevelAccessor level) {
        // Geometry is parsed once per run and cached in static fields shared by all dungeons.
        if (GEOMETRY_LOADED) return;
        try {
            net.minecraft.resources.ResourceLocation loc = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                    "theaurorian", "structures/" + TEMPLATE + ".nbt");
            Optional<net.minecraft.server.packs.resources.Resource> res = level.m_6018_()
                    .m_7654_().m_177941_().m_213713_(loc);
            if (res.isEmpty()) {
                org.slf4j.LoggerFactory.getLogger(DarkstoneDungeonGen.class)
                        .warn("Could not find {} for interior clearing", loc);
                // Marked loaded even when absent, so the missing file is reported only once.
                GEOMETRY_LOADED = true;
                return;
            }
            net.minecraft.nbt.CompoundTag root;
            try (java.io.InputStream in = res.get().m_215507_()) {
                root = net.minecraft.nbt.NbtIo.m_128939_(in);
            }
            // A list of the wrong type reads as an empty list.
            net.minecraft.nbt.ListTag size = root.m_128437_("size", net.minecraft.nbt.Tag.TAG_INT);
            GEO_SX = size.m_128763_(0);
            GEO_SY = size.m_128763_(1);
            GEO_SZ = size.m_128763_(2);
            SOLID = new boolean[GEO_SX][GEO_SY][GEO_SZ];
            COL_MIN_Y = new int[GEO_SX][GEO_SZ];
            COL_MAX_Y = new int[GEO_SX][GEO_SZ];
            for (int x = 0; x < GEO_SX; x++)
                for (int z = 0; z < GEO_SZ; z++) { COL_MIN_Y[x][z] = Integer.MAX_VALUE; COL_MAX_Y[x][z] = Integer.MIN_VALUE; }
            net.minecraft.nbt.ListTag blocks = root.m_128437_("blocks", net.minecraft.nbt.Tag.TAG_COMPOUND);
            for (net.minecraft.nbt.Tag tag : blocks) {
                net.minecraft.nbt.CompoundTag bt = (net.minecraft.nbt.CompoundTag) tag;
                net.minecraft.nbt.ListTag posList = bt.m_128437_("pos", net.minecraft.nbt.Tag.TAG_INT);
                int x = posList.m_128763_(0), y = posList.m_128763_(1), z = posList.m_128763_(2);
                // Block positions are assumed to lie within the declared size; one outside it
                // throws and aborts parsing.
                SOLID[x][y][z] = true;
                if (y < COL_MIN_Y[x][z]) COL_MIN_Y[x][z] = y;
                if (y > COL_MAX_Y[x][z]) COL_MAX_Y[x][z] = y;
            }
            org.slf4j.LoggerFactory.getLogger(DarkstoneDungeonGen.class)
                    .info("Darkstone dungeon interior geometry parsed: {}x{}x{}, {} blocks", GEO_SX, GEO_SY, GEO_SZ, blocks.size());
        } catch (Exception e) {
            org.slf4j.LoggerFactory.getLogger(DarkstoneDungeonGen.class)
                    .error("Failed to parse darkstone dungeon geometry", e);
        } finally {
            // Set in every outcome, including exceptions, so a broken file is never retried.
            GEOMETRY_LOADED = true;
        }
    }

    private static int findGroundY(ServerLevelAccessor level, int x, int z) {
        // Skip down past any non-air blocks at the top of the column.
        int y = 320;
        while (!level.m_8055_(new BlockPos(x, y, z)).m_60795_() && y > 30) y--;
        // Descend through air to the first non-air block.
        while (level.m_8055_(new BlockPos(x, y, z)).m_60795_() && y > 30) y--;
        // One above the first non-air block found, i.e. the surface air level.
        return y + 1;
    }
}
