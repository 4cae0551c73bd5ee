package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;

/**
 * Places one of a few small, half-buried ruins at the centre of its anchor chunk, turned a random
 * quarter about its origin corner. Skipped when cobblestone or stone bricks already lie at that
 * corner.
 */
public class RuinsGen {

    private static final String[] TEMPLATES = {"ruins/ruins_1", "ruins/ruins_2", "ruins/ruins_3"};
    private static final int CHUNKS_BETWEEN = 16;
    // How far the template's first layer sits below the ground.
    private static final int SUNK = 2;

    /**
     * Negative chunks match too: chunk -20 gives -16, and -16 % 16 is 0 in Java.
     */
    public static boolean isValidChunk(int chunkX, int chunkZ) {
        // Chunks -4, 12, 28 ... on each axis: denser than the other structures and off their grids.
        return (chunkX + 4) % CHUNKS_BETWEEN == 0 && (chunkZ + 4) % CHUNKS_BETWEEN == 0;
    }

    public static void generate(ServerLevel level, int chunkX, int chunkZ, RandomSource random) {
        if (!isValidChunk(chunkX, chunkZ)) return;

        // Ground at the chunk's centre, which is also the corner the ruin turns about.
        BlockPos ground = StructureGenerator.findGroundPos(level, new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
        BlockPos origin = ground.m_6630_(-SUNK);
        // Every rotation keeps the template's origin corner on the origin, so that is where an
        // earlier ruin is looked for.
        if (StructureGenerator.anyBlockNear(level, origin, 2, 0, SUNK + 2, ModBlocks.AURORIAN_COBBLESTONE.get(),
                ModBlocks.AURORIAN_COBBLESTONE_STAIRS.get(), ModBlocks.AURORIAN_STONE_BRICK.get()))
            return;

        // A ruin turned away from the centre may reach into the neighbouring chunks.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                level.m_6325_(chunkX + dx, chunkZ + dz);

        // The rotation is drawn before the template from the same random, so swapping the two
        // draws changes which ruin a seed gives.
        Rotation rotation = Rotation.values()[random.m_188503_(Rotation.values().length)];
        // TEMPLATES must not be empty, because indexing an empty array throws here.
        StructureGenerator.placeTemplate(level, origin, TEMPLATES[random.m_188503_(TEMPLATES.length)], rotation, random);
    }
}
