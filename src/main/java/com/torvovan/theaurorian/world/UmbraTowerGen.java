package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Places an umbra tower ({@code umbratower/umbratower_complete}) centred on its anchor chunk, its
 * foundation sunk into the ground. Skipped when umbra stone already stands at the tower's base.
 */
public class UmbraTowerGen {

    private static final String TEMPLATE = "umbratower/umbratower_complete";
    /**
     * 80 chunks, which is 1280 blocks, lie between towers on each axis.
     */
    private static final int CHUNKS_BETWEEN = 80;
    // Template-local centre of the tower's footprint, and the layer that meets the ground.
    private static final int X_CENTER = 8, Z_CENTER = 8;
    private static final int FOUNDATION_TOP = 3;

    /**
     * Negative chunks match too: chunk -124 gives -80, and -80 % 80 is 0 in Java.
     */
    public static boolean isValidChunk(int chunkX, int chunkZ) {
        // Chunks -44, 36, 116 ... on each axis, a residue no other structure grid uses.
        return (chunkX + 44) % CHUNKS_BETWEEN == 0 && (chunkZ + 44) % CHUNKS_BETWEEN == 0;
    }

    public static void generate(ServerLevel level, int chunkX, int chunkZ, RandomSource random) {
        if (!isValidChunk(chunkX, chunkZ)) return;

        int centerX = chunkX * 16 + 8;
        int centerZ = chunkZ * 16 + 8;
        // The lowest surface around the centre, so the foundation is buried on every side.
        int ground = Integer.MAX_VALUE;
        // d runs -8, 0, 8, sampling the centre and four points 8 blocks out; X_CENTER must stay
        // positive or d never advances.
        for (int d = -X_CENTER; d <= X_CENTER; d += X_CENTER) {
            ground = Math.min(ground, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, centerX + d, centerZ));
            ground = Math.min(ground, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, centerX, centerZ + d));
        }
        // The corner lies 8 blocks west and north of the centre; e.g. lowest ground 70 puts
        // template layer 0 at 67.
        BlockPos base = new BlockPos(centerX - X_CENTER, ground - FOUNDATION_TOP, centerZ - Z_CENTER);

        if (StructureGenerator.anyBlockNear(level, new BlockPos(centerX, base.m_123342_(), centerZ), 3, 0, FOUNDATION_TOP + 4,
                ModBlocks.UMBRA_STONE.get(), ModBlocks.UMBRA_STONE_CRACKED.get()))
            return;

        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                level.m_6325_(chunkX + dx, chunkZ + dz);

        // The interior is aired first, as the template leaves its own air cells untouched.
        StructureInteriorClearing.clearInterior(level, base, TEMPLATE, "Umbra tower");
        StructureGenerator.placeTemplateWithMergedChests(level, base, TEMPLATE, Rotation.NONE, random);
    }
}
