package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/**
 * Single dispatcher for all custom overworld structures.
 * <p>
 * Every structure is gated behind a {@link ModConfig} boolean, checked at both the test and the place step.
 */
public class AurorianStructures {

    /**
     * True if ANY of our structures is enabled and its generator wants this chunk start.
     */
    public static boolean isStructureChunk(int chunkX, int chunkZ) {
        // Short-circuit order matters only for cost: a disabled structure never runs its chunk
        // test, and the first generator that accepts the chunk ends the check.
        return (ModConfig.GENERATE_RUNESTONE_DUNGEON.get() && RunestoneDungeonGen.isValidChunk(chunkX, chunkZ))
                || (ModConfig.GENERATE_DARKSTONE_DUNGEON.get() && DarkstoneDungeonGen.isValidChunk(chunkX, chunkZ))
                || (ModConfig.GENERATE_MOON_TEMPLE.get() && MoonTempleGen.isValidChunk(chunkX, chunkZ))
                || (ModConfig.GENERATE_GRAVEYARDS.get() && GraveyardGen.isValidChunk(chunkX, chunkZ))
                || (ModConfig.GENERATE_RUINS.get() && RuinsGen.isValidChunk(chunkX, chunkZ))
                || (ModConfig.GENERATE_UMBRA_TOWER.get() && UmbraTowerGen.isValidChunk(chunkX, chunkZ));
    }

    /**
     * Runs the generator of every enabled structure for this chunk; each generator decides whether the chunk is
     * its anchor. Block placement is done through the real {@link ServerLevel}.
     */
    public static void handleChunk(ServerLevel level, int chunkX, int chunkZ, RandomSource random) {
        // Each flag is read again here rather than trusting an earlier test, so toggling a flag
        // between test and place still suppresses that structure.
        if (ModConfig.GENERATE_RUNESTONE_DUNGEON.get())
            RunestoneDungeonGen.generate(level, chunkX, chunkZ, random);
        if (ModConfig.GENERATE_DARKSTONE_DUNGEON.get())
            DarkstoneDungeonGen.generate(level, chunkX, chunkZ, random);
        if (ModConfig.GENERATE_MOON_TEMPLE.get())
            MoonTempleGen.generate(level, chunkX, chunkZ, random);
        if (ModConfig.GENERATE_GRAVEYARDS.get())
            GraveyardGen.generate(level, chunkX, chunkZ, random);
        if (ModConfig.GENERATE_RUINS.get())
            RuinsGen.generate(level, chunkX, chunkZ, random);
        // Several generators may act on the same chunk; they run in this fixed order, so later
        // structures can overwrite blocks of earlier ones.
        if (ModConfig.GENERATE_UMBRA_TOWER.get())
            UmbraTowerGen.generate(level, chunkX, chunkZ, random);
    }
}
