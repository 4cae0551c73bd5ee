/*
 * Places the complete moon temple template high above chunks on a fixed grid and, when the config
 * switch is on, a chain of path templates descending from it toward the ground. generate checks
 * the grid, then probes a small box near the temple centre for temple bricks so a repeat call
 * places nothing, pre-loads the covered chunks and places the template. genSpiralPath takes the
 * ground height at the path's end from findGroundY and spreads the segments' heights linearly
 * between HEIGHT and seven blocks below that point.
 */
package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;

public class MoonTempleGen {
    private static final String COMPLETE_TEMPLE = "moontemple/moontemple_complete";
    private static final String PATH_TURN = "moontemple/moontemple_path_turn";
    private static final String PATH_STRAIGHT = "moontemple/moontemple_path_straight";
    private static final int CHUNKS_BETWEEN = 128;
    private static final int HEIGHT = 200;

    private static final int X_CENTER = 55, Z_CENTER = 55; //center block position in the moon temple complete struct nbt
    private static final int BASE_Y = 26;

    /**
     * Java's % keeps the dividend's sign, so negative chunks still match: chunkX 80 gives 128 %
     * 128 = 0 and -176 gives -128 % 128 = 0, making valid chunks -48 + 128k on each axis.
     */
    public static boolean isValidChunk(final int chunkX, final int chunkZ) {
        return (chunkX + 48) % CHUNKS_BETWEEN == 0 && (chunkZ + 48) % CHUNKS_BETWEEN == 0;
    }

    public static void generate(final ServerLevelAccessor level, final int chunkX, final int chunkZ, final RandomSource random) {
        if (!isValidChunk(chunkX, chunkZ)) return;

        int originX = chunkX * 16 + 8;
        int originZ = chunkZ * 16 + 8;

        // Shifts the template corner so its local block (55, 55) lands on the chunk's middle;
        // chunkX 80 gives originX 1288 and x0 1233.
        int x0 = originX - X_CENTER;
        int z0 = originZ - Z_CENTER;
        // Template local y 26 therefore sits at HEIGHT, with the corner at y 174.
        int y = HEIGHT - BASE_Y;

        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
        boolean present = false;
        for (int dx = -3; dx <= 3 && !present; dx++)
            for (int dz = -3; dz <= 3 && !present; dz++)
                for (int dy = -2; dy <= 4 && !present; dy++) {
                    // The probe covers a 7x7 column from HEIGHT+2 to HEIGHT+8 and stops at the
                    // first brick found.
                    scan.m_122178_(originX + dx, HEIGHT + 4 + dy, originZ + dz);
                    BlockState s = level.m_8055_(scan);
                    if (s.m_60713_(ModBlocks.MOONTEMPLE_BRICKS.get()) || s.m_60713_(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get()))
                        present = true;
                }
        if (present) return;

        // Pre-load the chunks covered by the temple
        for (int dx = -3; dx <= 4; dx++)
            for (int dz = -3; dz <= 4; dz++)
                level.m_6018_().m_6325_(chunkX + dx, chunkZ + dz);

        // Place the complete temple structure
        StructureGenerator.placeTemplateWithMergedChests(level, new BlockPos(x0, y, z0), COMPLETE_TEMPLE, Rotation.NONE, random);

        // Spiral path down from the temple, behind its own switch
        if (ModConfig.GENERATE_MOON_TEMPLE_PATH.get()) genSpiralPath(level, originX, originZ, random);
    }

    /// Generate a spiral path descending from the temple towards the ground.
    private static void genSpiralPath(final ServerLevelAccessor level, final int ox, final int oz, final RandomSource random) {
        // Loads chunks from 12 west to 1 east and 11 north to 1 south of the origin chunk, since
        // every segment offset is zero or negative.
        for (int dx = -12; dx <= 1; dx++)
            for (int dz = -11; dz <= 1; dz++)
                level.m_6018_().m_6325_(ox / 16 + dx, oz / 16 + dz);

        // Each segment: {x offset, z offset, piece (0 = turn, 1 = straight), rotation}
        int[][] segs = {
                {0, 0, 0, 0},
                {-15, 0, 1, 0},
                {-30, 0, 1, 0},
                {-45, 0, 1, 0},
                {-45, -15, 1, 1},
                {-45, -30, 1, 1},
                {-45, -45, 1, 1},
                {-60, -45, 1, 0},
                {-75, -45, 1, 0},
                {-75, -60, 1, 1},
                {-75, -75, 1, 1},
                {-90, -75, 1, 0},
                {-105, -75, 1, 0},
                {-105, -90, 1, 1},
                {-105, -105, 1, 1},
                {-120, -105, 1, 0},
                {-135, -105, 1, 0},
                {-135, -120, 1, 1},
                {-135, -135, 1, 1},
                {-150, -135, 1, 0},
                {-165, -135, 1, 0}
        };

        int topY = HEIGHT;
        // Matches the last segment's position, offset -22 on Z like every placement below.
        int groundX = ox - 165, groundZ = oz - 22 - 135;
        int groundY = findGroundY(level, groundX, groundZ);
        int bottomY = groundY - 7;

        BlockIgnoreProcessor processor =  BlockIgnoreProcessor.f_74047_;
        int n = segs.length;
        for (int i = 0; i < n; i++) {
            int[] s = segs[i];
            // t runs from 0 to 1 over the 21 segments; ground 71 gives bottomY 64, so segment 10
            // sits at 200 + (64 - 200) * 0.5 = 132.
            double t = (double) i / (n - 1);
            int y = (int) Math.round(topY + (bottomY - topY) * t);
            // The table only uses rotations 0 and 1.
            Rotation rot = switch (s[3]) {
                case 1 -> Rotation.COUNTERCLOCKWISE_90;
                case 2 -> Rotation.CLOCKWISE_180;
                case 3 -> Rotation.CLOCKWISE_90;
                default -> Rotation.NONE;
            };
            String path = (s[2] == 0) ?  PATH_TURN : PATH_STRAIGHT;
            StructureGenerator.placeTemplate(level, new BlockPos(ox + s[0], y, oz - 22 + s[1]), path, rot, random, processor);
        }
    }

    /**
     * Scans down from 320, first past solid blocks and then past air, returning the air block
     * above the first surface under a gap; an all-air column stops at 30 and returns 31.
     */
    private static int findGroundY(final ServerLevelAccessor level, final int x, final int z) {
        int h = 320;
        while (h > 30 && !level.m_8055_(new BlockPos(x, h, z)).m_60795_()) h--;
        while (h > 30 && level.m_8055_(new BlockPos(x, h, z)).m_60795_()) h--;
        return h + 1;
    }
}
