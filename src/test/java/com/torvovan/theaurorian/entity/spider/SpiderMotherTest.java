/*
 * Checks that the spider boss spawner summons the classic mother with config-scaled stats, that
 * she goes after the player, and that challenge mode makes the same spawner produce a
 * NewSpiderMotherEntity instead. Before each spawn the test rewrites the common TOML file on disk
 * by plain text replacement and reloads it through ConfigTracker, so the spawn reads the edited
 * values. The finally block writes the original text back, reloads it and stops the server, so
 * later tests run on the defaults even if an assertion fails.
 */
package com.torvovan.theaurorian.entity.spider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

class SpiderMotherTest {

    /**
     * Places the spawner block at (x, 63, 0), runs two server ticks and returns every Mob in a
     * two-block margin around that block. Using a different x per spawn keeps an earlier boss out
     * of a later search box; the test uses 0 and 40.
     */
    private static List<Mob> spawnFromTheSpiderSpawner(MinecraftServer server, ServerPlayer player, int x) {
        ServerLevel level = player.m_284548_();
        BlockPos pos = new BlockPos(x, 63, 0);
        player.m_6021_(x + 0.5, 63, 4.5);
        level.m_46597_(pos, ModBlocks.BOSS_SPAWNER_SPIDER.get().m_49966_());
        TestHost.tick(server, 2);
        assertTrue(level.m_8055_(pos).m_60795_(), "the spawner breaks once it has spawned");
        return level.m_45976_(Mob.class, new AABB(pos).m_82400_(2));
    }

    @Test
    void theSpiderSpawnerCallsTheClassicMotherOutsideChallengeMode() throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        String written = Files.readString(file);
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 4.5);
        // Both calls use 1024, the figure the bite check below compares against, so that a bite
        // shows as a drop without ending the run.
        player.m_21051_(Attributes.f_22276_).m_22100_(1024.0D);
        player.m_21153_(1024.0F);
        try {
            // Text replacement only matches the exact line "Key = 1.0", so this depends on the
            // file holding those defaults.
            Files.writeString(file, written.replace("SpiderMotherHealthMultiplier = 1.0", "SpiderMotherHealthMultiplier = 2.0")
                    .replace("SpiderMotherDamageMultiplier = 1.0", "SpiderMotherDamageMultiplier = 0.5"));
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            List<Mob> spawned = spawnFromTheSpiderSpawner(server, player, 0);
            assertEquals(1, spawned.size());
            SpiderMotherEntity mother = (SpiderMotherEntity) spawned.get(0);
            // 400 under a 2.0 multiplier implies a base of 200; 4.0 under a 0.5 damage multiplier
            // implies a base of 8.
            assertEquals(400.0F, mother.m_21223_());
            assertEquals(4.0D, mother.getAttributeValue(Attributes.f_22281_));

            boolean bitten = false;
            // Watches for at most 200 ticks, one at a time, and stops at the first tick where the
            // player's value is below 1024.
            for (int i = 0; i < 200 && !bitten; i++) {
                TestHost.tick(server, 1);
                bitten = player.m_21223_() < 1024.0F;
            }
            assertTrue(bitten, "she hunts and bites the player");

            // Built from the original text, so the multipliers go back to 1.0 while only
            // ChallengeMode changes.
            Files.writeString(file, written.replace("ChallengeMode = false", "ChallengeMode = true"));
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            assertTrue(spawnFromTheSpiderSpawner(server, player, 40).stream().anyMatch(NewSpiderMotherEntity.class::isInstance), "challenge mode");
        } finally {
            // Restores the file and reloads it before stopping the server, so no other test
            // inherits the edited config.
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            server.stopServer();
        }
    }
}
