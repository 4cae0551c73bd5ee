/*
 * Places the complete runestone tower template on a grid of chunks, sunk so its foundation lies
 * below the ground found near the tower. generate checks the grid, measures the ground height, and
 * scans for existing runestone or Aurorian stone brick so a second tower is not placed over the
 * first. It then calls m_6325_ on the surrounding 3x3 chunks, clears the template's empty interior
 * cells and places the template with chest merging, all at one shared base position.
 */
package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class RunestoneDungeonGen {

    private static final String COMPLETE_TOWER = "runestonedungeon/runestonetower_complete";

    /**
     * Height of the template's ground level above its base: with ground found at 90, the base goes
     * to y 63.
     */
    private static final int FOUNDATION_TOP = 27;

    public static boolean isValidChunk(int chunkX, int chunkZ) {
        int density = ModConfig.DUNGEON_DENSITY.get();
        // Java's % keeps the sign, so negative multiples also match (-8 % 4 == 0); a density of 0
        // makes % throw ArithmeticException.
        return chunkX % density == 0 && chunkZ % density == 0;
    }

    public static void generate(ServerLevelAccessor level, int chunkX, int chunkZ, RandomSource random) {
        if (!isValidChunk(chunkX, chunkZ)) return;

        // The origin lies 8 blocks into the previous chunk on each axis; chunk 2 gives x0 = 24,
        // and the ground probe then sits at x 40.
        int x0 = chunkX * 16 - 8;
        int z0 = chunkZ * 16 - 8;

        int surface = findGroundY(level, x0 + 16, z0 + 14);
        int y = surface - FOUNDATION_TOP;

        // Skip if a tower already stands here
        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
        boolean present = false;
        // Checks a 9x9 area around the origin, 9 blocks up from the base, and stops at the first
        // matching block.
        for (int dx = -4; dx <= 4 && !present; dx++)
            for (int dz = -4; dz <= 4 && !present; dz++)
                for (int dy = 0; dy <= 8 && !present; dy++) {
                    scan.m_122178_(x0 + dx, y + dy, z0 + dz);
                    BlockState st = level.m_8055_(scan);
                    if (st.m_60713_(ModBlocks.RUNESTONE.get()) || st.m_60713_(ModBlocks.AURORIAN_STONE_BRICK.get())) present = true;
                }
        if (present) return;

        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                level.m_6018_().m_6325_(chunkX + dx, chunkZ + dz);

        // Clearing and placement use the same base, so template cell (x,y,z) maps to the same
        // world block in both.
        StructureInteriorClearing.clearInterior(level, new BlockPos(x0, y, z0), COMPLETE_TOWER, "Runestone tower");
        StructureGenerator.placeTemplateWithMergedChests(level, new BlockPos(x0, y, z0), COMPLETE_TOWER, Rotation.NONE, random);
    }

    /**
     * Walks down from 320 past the first run of positions failing the m_60795_ test, then past the
     * run passing it, and returns one above the stop; the floor of 30 bounds both walks, so the
     * result is never below 31.
     */
    private static int findGroundY(ServerLevelAccessor level, int x, int z) {
        int h = 320;
        while (!level.m_8055_(new BlockPos(x, h, z)).m_60795_() && h > 30) h--;
        while (level.m_8055_(new BlockPos(x, h, z)).m_60795_() && h > 30) h--;
        return h + 1;
    }

}
