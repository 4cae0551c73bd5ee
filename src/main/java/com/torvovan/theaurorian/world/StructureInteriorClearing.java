/*
 * Replaces world blocks in the cells of a template's footprint that the template leaves unfilled.
 * clearInterior takes per-template geometry from a static cache, read once from the template's
 * .nbt resource: a 3D mask of cells holding a template block, plus the lowest and highest such
 * cell of each column. It then sets every unmasked cell between those bounds to the default state
 * of Blocks.f_50016_, leaving portal and portal frame blocks as they are. A failed load is not
 * cached, so it is retried on the next call.
 */
package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StructureInteriorClearing {

    private static final Logger LOGGER = LoggerFactory.getLogger(StructureInteriorClearing.class);
    /**
     * Keyed by template path; only successful loads are stored, so a missing or broken file is
     * read and logged again on every call.
     */
    private static final Map<String, Geometry> CACHE = new HashMap<>();

    private StructureInteriorClearing() {
    }

    public static void clearInterior(ServerLevelAccessor level, BlockPos base, String templatePath, String logName) {
        Geometry geo = CACHE.get(templatePath);
        if (geo == null) {
            geo = loadGeometry(level, templatePath, logName);
            if (geo == null) return;
            CACHE.put(templatePath, geo);
        }

        // Air out every non-solid cell between the lowest and highest template block of each column
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        for (int x = 0; x < geo.sx; x++) {
            for (int z = 0; z < geo.sz; z++) {
                int top = geo.colMax[x][z];
                // Columns with no template block keep colMax at Integer.MIN_VALUE and are skipped,
                // so their colMin sentinel is never used.
                if (top < 0) continue;
                // Works only between the column's own lowest and highest block: a column with
                // blocks at y 0 and 5 replaces cells 1 to 4 that the template leaves empty.
                for (int y = geo.colMin[x][z]; y <= top; y++) {
                    if (geo.solid[x][y][z]) continue;
                    mut.m_122178_(base.m_123341_() + x, base.m_123342_() + y, base.m_123343_() + z);
                    BlockState cur = level.m_8055_(mut);
                    if (cur.m_60713_(ModBlocks.AURORIAN_PORTAL.get()) || cur.m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get())) continue;
                    // UPDATE_ALL both updates neighbours and syncs to clients.
                    level.m_7731_(mut, Blocks.f_50016_.m_49966_(), Block.UPDATE_ALL);
                }
            }
        }
    }

    private static Geometry loadGeometry(ServerLevelAccessor level, String templatePath, String logName) {
        try {
            // The path gains a structures/ prefix and an .nbt suffix, so
            // runestonedungeon/runestonetower_complete reads
            // structures/runestonedungeon/runestonetower_complete.nbt.
            ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("theaurorian", "structures/" + templatePath + ".nbt");
            Optional<Resource> res = level.m_6018_().m_7654_().m_177941_().m_213713_(loc);
            if (res.isEmpty()) {
                LOGGER.warn("Could not find {} for interior clearing", loc);
                return null;
            }

            CompoundTag root;
            // Try-with-resources closes the stream before the tags are read.
            try (InputStream in = res.get().m_215507_()) {
                root = NbtIo.m_128939_(in);
            }

            // A list of the wrong type reads as an empty list,
            // and reading index 0 of it gives 0.
            ListTag sizeTag = root.m_128437_("size", Tag.TAG_INT);
            int sx = sizeTag.m_128763_(0);
            int sy = sizeTag.m_128763_(1);
            int sz = sizeTag.m_128763_(2);

            boolean[][][] solid = new boolean[sx][sy][sz];
            int[][] colMin = new int[sx][sz];
            int[][] colMax = new int[sx][sz];
            for (int x = 0; x < sx; x++) for (int z = 0; z < sz; z++) {
                // Sentinels: the first recorded y replaces both, so colMax stays negative only for
                // columns with no block.
                colMin[x][z] = Integer.MAX_VALUE;
                colMax[x][z] = Integer.MIN_VALUE;
            }

            ListTag blocks = root.m_128437_("blocks", Tag.TAG_COMPOUND);
            for (Tag t : blocks) {
                CompoundTag b = (CompoundTag) t;
                ListTag posList = b.m_128437_("pos", Tag.TAG_INT);
                int x = posList.m_128763_(0), y = posList.m_128763_(1), z = posList.m_128763_(2);
                // A pos outside the declared size throws ArrayIndexOutOfBoundsException, which the
                // catch below turns into a null result and no clearing.
                solid[x][y][z] = true;
                if (y < colMin[x][z]) colMin[x][z] = y;
                if (y > colMax[x][z]) colMax[x][z] = y;
            }

            LOGGER.info("{} interior geometry parsed: {}x{}x{}, {} blocks", logName, sx, sy, sz, blocks.size());
            return new Geometry(sx, sy, sz, solid, colMin, colMax);
        } catch (Exception e) {
            // Any failure, including a non-compound entry in blocks, is logged and returns null,
            // which clearInterior treats as nothing to clear.
            LOGGER.error("Failed to parse {} interior geometry", logName, e);
            return null;
        }
    }

    /**
     * Parsed template shape in template-local coordinates; solid is indexed [x][y][z] and the
     * column bounds [x][z].
     */
    private static final class Geometry {
        final int sx, sy, sz;
        final boolean[][][] solid;
        final int[][] colMin, colMax;

        Geometry(int sx, int sy, int sz, boolean[][][] solid, int[][] colMin, int[][] colMax) {
            this.sx = sx;
            this.sy = sy;
            this.sz = sz;
            this.solid = solid;
            this.colMin = colMin;
            this.colMax = colMax;
        }
    }
}
