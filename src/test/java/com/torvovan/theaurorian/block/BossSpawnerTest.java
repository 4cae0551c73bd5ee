/*
 * Tests the four boss spawner blocks on fresh servers from the shared test host. Each test sets
 * spawners at fixed spots, places a player and runs ticks, then bosses() reads back which boss
 * type stands over which spawner column. One test flips ChallengeMode in the common config file on
 * disk and reloads it. It restores the original text in a finally block, so later tests in the
 * same JVM see the file as it was.
 */
package com.torvovan.theaurorian.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

class BossSpawnerTest {
    /**
     * The four spots form a 4 by 4 square at y 63, so a player at x 2.5, z 2.5 is about 2.5 blocks
     * across from each one; bosses() keys its results by these same positions.
     */
    private static final BlockPos KEEPER = new BlockPos(0, 63, 0);
    private static final BlockPos QUEEN = new BlockPos(4, 63, 0);
    private static final BlockPos SPIDER = new BlockPos(0, 63, 4);
    private static final BlockPos TRIAL = new BlockPos(4, 63, 4);

    @Test
    void aNearbySurvivalPlayerWakesEachSpawnersBoss() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        placeSpawners(level);
        // Centred among all four spawners, so one tick must wake all four at once.
        TestHost.player(level, 2.5, 63, 2.5);
        TestHost.tick(server, 1);

        assertEquals(Map.of(KEEPER, ModEntities.KEEPER.get(), QUEEN, ModEntities.MOON_QUEEN.get(),
                SPIDER, ModEntities.SPIDER_MOTHER.get(), TRIAL, ModEntities.NEW_MOON_QUEEN.get()), bosses(level));
        for (BlockPos pos : List.of(KEEPER, QUEEN, SPIDER, TRIAL)) {
            assertTrue(level.m_8055_(pos).m_60795_(), pos::toString);
        }
        server.stopServer();
    }

    @Test
    void challengeModeSpawnsTheOtherQueenAndSpider() throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        String written = Files.readString(file);
        try {
            // This is a plain text replace: if the file lacks exactly this line, nothing changes
            // and the expected NPC_MOON_QUEEN and NEW_SPIDER_MOTHER will not appear.
            Files.writeString(file, written.replace("ChallengeMode = false", "ChallengeMode = true"));
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            MinecraftServer server = TestHost.server();
            ServerLevel level = server.overworld();
            placeSpawners(level);
            TestHost.player(level, 2.5, 63, 2.5);
            TestHost.tick(server, 1);
            assertEquals(Map.of(KEEPER, ModEntities.KEEPER.get(), QUEEN, ModEntities.NPC_MOON_QUEEN.get(),
                    SPIDER, ModEntities.NEW_SPIDER_MOTHER.get(), TRIAL, ModEntities.NEW_MOON_QUEEN.get()), bosses(level));
            server.stopServer();
        } finally {
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        }
    }

    @Test
    void noBossForCreativeSpectatorFarOrLowPlayersOrOnPeacefulAndTheSpawnIsSaved() {
        // Each entry breaks one condition for a spawn: the creative flag, spectator mode, a spot 8
        // blocks off on x, a spot 0.1 below the spawner's y, and peaceful difficulty.
        List<Consumer<ServerPlayer>> misses = List.of(
                p -> p.m_150110_().f_35937_ = true,
                p -> p.setSpectator(true),
                p -> p.m_6034_(8.5, 63, 0.5),
                p -> p.m_6034_(0.5, 62.9, 0.5),
                p -> p.m_20194_().setDifficulty(Difficulty.PEACEFUL));
        CompoundTag saved = null;
        for (Consumer<ServerPlayer> miss : misses) {
            MinecraftServer server = TestHost.server();
            ServerLevel level = server.overworld();
            level.m_46597_(KEEPER, ModBlocks.BOSS_SPAWNER_KEEPER.get().m_49966_());
            BossSpawnerBlockEntity spawner = (BossSpawnerBlockEntity) level.m_7702_(KEEPER);
            ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
            player.m_20242_(true);
            miss.accept(player);
            TestHost.tick(server, 3);
            assertTrue(bosses(level).isEmpty());
            // The spawner's own saved tag must still say it has not spawned, not just that no mob
            // exists.
            assertFalse(spawner.saveWithoutMetadata().m_128471_("Spawned"));

            // All five conditions are undone whatever the miss was, so the same spawner must now
            // fire; 8.5 (miss) and 7.5 (hit) bracket the range on x.
            player.m_150110_().f_35937_ = false;
            player.setSpectator(false);
            player.m_6034_(7.5, 64, 0.5); // 7 blocks off and above: in range
            server.setDifficulty(Difficulty.NORMAL);
            TestHost.tick(server, 1);
            assertEquals(Map.of(KEEPER, ModEntities.KEEPER.get()), bosses(level));
            // Each pass overwrites this, so the reload below uses the tag from the peaceful pass.
            saved = spawner.saveWithFullMetadata();
            server.stopServer();
        }
        // A spawner loaded as spawned stays quiet.
        assertTrue(saved.m_128471_("Spawned"));
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        level.m_46597_(KEEPER, ModBlocks.BOSS_SPAWNER_KEEPER.get().m_49966_());
        // loadStatic rebuilds the block entity from a tag whose Spawned flag is true.
        level.setBlockEntity(BlockEntity.loadStatic(KEEPER, level.m_8055_(KEEPER), saved));
        TestHost.player(level, 0.5, 63, 0.5);
        TestHost.tick(server, 2);
        assertTrue(bosses(level).isEmpty());
        // Unlike after a spawn in the first test, the spawner block here must fail m_60795_, so it
        // is left in place.
        assertFalse(level.m_8055_(KEEPER).m_60795_());
        server.stopServer();
    }

    private static void placeSpawners(ServerLevel level) {
        Map<BlockPos, Block> spawners = Map.of(KEEPER, ModBlocks.BOSS_SPAWNER_KEEPER.get(), QUEEN, ModBlocks.BOSS_SPAWNER_MOON_QUEEN.get(),
                SPIDER, ModBlocks.BOSS_SPAWNER_SPIDER.get(), TRIAL, ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get());
        spawners.forEach((pos, block) -> level.m_46597_(pos, block.m_49966_()));
    }

    /** The spawner each boss stands on, by the type of that boss. */
    private static Map<BlockPos, EntityType<?>> bosses(ServerLevel level) {
        Map<BlockPos, EntityType<?>> found = new java.util.HashMap<>();
        for (Entity e : level.getAllEntities()) {
            if (e instanceof Mob) {
                // Y is fixed at 63 so a boss's height does not matter; two mobs over one column
                // keep only the later one.
                found.put(BlockPos.m_274561_(e.m_20185_(), 63, e.m_20189_()), e.getType());
            }
        }
        return found;
    }
}
