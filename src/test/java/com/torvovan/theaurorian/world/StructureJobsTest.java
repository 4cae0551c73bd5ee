package com.torvovan.theaurorian.world;

import static com.torvovan.theaurorian.world.WorldTestSupport.restoreConfig;
import static com.torvovan.theaurorian.world.WorldTestSupport.setConfig;
import static com.torvovan.theaurorian.world.WorldTestSupport.template;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;

class StructureJobsTest {
    /** The templates come in a data pack in the host's datapacks folder, as a player gives a world theirs. */
    private final Path pack = TestHost.get().gameDir.resolve("datapacks/structures");

    @AfterEach
    void removePack() {
        TestHost.delete(pack);
    }

    private ServerLevel aurorian(MinecraftServer server) {
        return server.m_129880_(AurorianMod.AURORIAN_DIM);
    }

    private static Block at(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void theRunestoneTowerOfTheSpawnChunkIsBuiltAtTheNextTickEndWithItsChestsJoined() throws Exception {
        // Two chests side by side facing north must join into one double chest. Only the first
        // carries a loot table.
        template(pack, "runestonedungeon/runestonetower_complete", new int[]{3, 1, 1},
                0, 0, 0, "theaurorian:runestone",
                1, 0, 0, "minecraft:chest[facing=north]@theaurorian:chests/runestone",
                2, 0, 0, "minecraft:chest[facing=north]");
        MinecraftServer server = TestHost.server();
        ServerLevel level = aurorian(server);
        // Chunk 0,0 (DungeonDensity 32) loaded with the server: the tower's corner is at -8, 64 - 27, -8.
        assertEquals(ModBlocks.AURORIAN_STONE.get(), at(level, -8, 37, -8));
        // The tower is placed at the end of the first tick; before it, the ground block is still
        // there.
        TestHost.tick(server, 1);
        assertEquals(ModBlocks.RUNESTONE.get(), at(level, -8, 37, -8));
        assertEquals(ChestType.LEFT, level.m_8055_(new BlockPos(-7, 37, -8)).m_61143_(ChestBlock.f_51479_));
        assertEquals(ChestType.RIGHT, level.m_8055_(new BlockPos(-6, 37, -8)).m_61143_(ChestBlock.f_51479_));
        // The loot table comes from the template's block entity data.
        assertEquals("theaurorian:chests/runestone",
                level.m_7702_(new BlockPos(-7, 37, -8)).saveWithoutMetadata().m_128461_("LootTable"));
        server.stopServer();
    }

    /** Loads the chunk and its neighbours (as a player coming near does) and runs the tick that builds what it anchors. */
    private static void load(MinecraftServer server, ServerLevel level, int chunkX, int chunkZ) {
        // A 3 by 3 block of chunks around the anchor is loaded so that a structure wider than one
        // chunk has its neighbours.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) level.m_6325_(chunkX + dx, chunkZ + dz);
        TestHost.tick(server, 1);
    }

    @Test
    void eachGeneratorBuildsFromItsAnchorChunkOnceClearingItsInterior() throws Exception {
        // Two bricks in the far corner: (55, 39) lands at -248 and (54, 39) at -249, which is used
        // below.
        template(pack, "darkstone/darkstone_complete", new int[]{56, 1, 40},
                55, 0, 39, "theaurorian:darkstone_bricks", 54, 0, 39, "theaurorian:darkstone_bricks");
        template(pack, "moontemple/moontemple_complete", new int[]{56, 29, 56}, 55, 28, 55, "theaurorian:moontemple_bricks");
        template(pack, "moontemple/moontemple_path_turn", new int[]{1, 1, 1}, 0, 0, 0, "theaurorian:moontemple_bricks_smooth");
        template(pack, "moontemple/moontemple_path_straight", new int[]{2, 1, 1},
                0, 0, 0, "theaurorian:moontemple_bricks_smooth", 1, 0, 0, "minecraft:air");
        // The urns at template x 8 and 9 land at -120 and -119.
        template(pack, "graveyard/graveyard_complete", new int[]{16, 2, 16}, 8, 1, 8, "theaurorian:urn", 9, 1, 8, "theaurorian:urn");
        // All three ruins templates are the same, so whichever one is picked, the result is the
        // same block.
        for (int i = 1; i <= 3; i++) template(pack, "ruins/ruins_" + i, new int[]{1, 2, 1},
                0, 0, 0, "theaurorian:aurorian_cobblestone", 0, 1, 0, "theaurorian:aurorian_cobblestone");
        // Column (8, 8) has umbra stone at y 0 and 2 with air between it; column (7, 8) is the
        // same, holding the portal frame case.
        template(pack, "umbratower/umbratower_complete", new int[]{9, 3, 9},
                8, 0, 8, "theaurorian:umbra_stone", 8, 2, 8, "theaurorian:umbra_stone",
                7, 0, 8, "theaurorian:umbra_stone", 7, 2, 8, "theaurorian:umbra_stone");
        MinecraftServer server = TestHost.server();
        ServerLevel level = aurorian(server);

        // Darkstone: chunk -16 (centre -248 minus the template centre 55, 39), sunk 39 under the ground.
        load(server, level, -16, -16);
        assertEquals(ModBlocks.DARKSTONE_BRICKS.get(), at(level, -248, 25, -248));
        // Moon temple: chunk -48, its base row at y 200; the path from (ox, 200, oz - 22) down to 7 under the ground.
        load(server, level, -48, -48);
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS.get(), at(level, -760, 202, -760));
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get(), at(level, -760, 200, -782));
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get(), at(level, -925, 57, -917));
        // The path keeps the world's blocks where its template holds air.
        assertEquals(ModBlocks.AURORIAN_STONE.get(), at(level, -924, 57, -917));
        // Graveyard: chunk -8, floor laid one under the ground at the chunk's corner.
        load(server, level, -8, -8);
        assertEquals(ModBlocks.URN.get(), at(level, -120, 64, -120));
        // Ruins: chunk -4, their origin two under the ground at the chunk's centre, whatever the turn.
        load(server, level, -4, -4);
        assertEquals(ModBlocks.AURORIAN_COBBLESTONE.get(), at(level, -56, 62, -56));
        // Umbra tower: chunk 36, centred, foundation 3 deep; the template's air between its blocks is cleared,
        // but a portal frame there is kept.
        level.m_46597_(new BlockPos(583, 62, 584), ModBlocks.AURORIAN_PORTAL_FRAME.get().m_49966_());
        load(server, level, 36, 36);
        assertEquals(ModBlocks.UMBRA_STONE.get(), at(level, 584, 61, 584));
        assertEquals(Blocks.f_50016_, at(level, 584, 62, 584));
        assertEquals(ModBlocks.AURORIAN_PORTAL_FRAME.get(), at(level, 583, 62, 584));

        // Built once: run again over its anchor, a generator finds its structure and leaves the world as it is.
        BlockPos[] taken = {new BlockPos(-249, 25, -248), new BlockPos(-760, 200, -782), new BlockPos(-119, 64, -120),
                new BlockPos(-56, 63, -56)};
        for (BlockPos p : taken) level.m_46597_(p, Blocks.f_50016_.m_49966_());
        level.m_46597_(new BlockPos(584, 62, 584), ModBlocks.AURORIAN_DIRT.get().m_49966_());
        for (int[] c : new int[][]{{-16, -16}, {-48, -48}, {-8, -8}, {-4, -4}, {36, 36}})
            AurorianStructures.handleChunk(level, c[0], c[1], level.f_46441_);
        for (BlockPos p : taken) assertEquals(Blocks.f_50016_, at(level, p.m_123341_(), p.m_123342_(), p.m_123343_()), p.toString());
        assertEquals(ModBlocks.AURORIAN_DIRT.get(), at(level, 584, 62, 584));
        server.stopServer();
    }

    @Test
    void switchesAndTheDungeonDensityDecideWhatIsBuilt() throws Exception {
        template(pack, "runestonedungeon/runestonetower_complete", new int[]{1, 1, 1}, 0, 0, 0, "theaurorian:runestone");
        template(pack, "moontemple/moontemple_complete", new int[]{56, 29, 56}, 55, 28, 55, "theaurorian:moontemple_bricks");
        template(pack, "moontemple/moontemple_path_turn", new int[]{1, 1, 1}, 0, 0, 0, "theaurorian:moontemple_bricks_smooth");
        template(pack, "umbratower/umbratower_complete", new int[]{9, 1, 9}, 8, 0, 8, "theaurorian:umbra_stone");
        String saved = setConfig("GenerateUmbraTower", "false");
        try {
            setConfig("GenerateMoonTemplePath", "false");
            setConfig("DungeonDensity", "4");
            // The server is started after the config changes, so generation sees them from its
            // first chunk.
            MinecraftServer server = TestHost.server();
            ServerLevel level = aurorian(server);
            // Neither the umbra tower of anchor -44 nor the temple's path is built.
            load(server, level, -44, -44);
            // Dirt stays where the tower would stand: the centre of chunk -44, at -696, one under
            // the ground.
            assertEquals(ModBlocks.AURORIAN_DIRT.get(), at(level, -696, 61, -696));
            load(server, level, -48, -48);
            assertEquals(ModBlocks.MOONTEMPLE_BRICKS.get(), at(level, -760, 202, -760));
            assertEquals(Blocks.f_50016_, at(level, -760, 200, -782));
            // One tower every 4 chunks: chunk 4 is an anchor now.
            load(server, level, 4, 4);
            // With density 4, chunk 4 is an anchor. Its tower corner is at 4 × 16 - 8 = 56 and y
            // 64 - 27 = 37.
            assertEquals(ModBlocks.RUNESTONE.get(), at(level, 56, 37, 56));
            server.stopServer();
        } finally {
            restoreConfig(saved);
        }
    }
}
