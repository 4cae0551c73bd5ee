/*
 * Runs the moon queen's skill entities on a test server and checks their phases, lifetimes, ground
 * lookups, area damage and block breaking against exact tick counts. Each test takes a server from
 * TestHost, places a player at (0.5, 63, 0.5), builds the blocks or mobs it needs, then spawns the
 * entity either directly or through cast. It then ticks the server in measured steps and asserts
 * state at the boundary ticks. The blade domain test also toggles the griefing game rule and edits
 * and reloads the common config file, and restores both in its finally block.
 */
package com.torvovan.theaurorian.entity.ult;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.domain.EntityBladeDomain;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.util.TerrainBuster;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

class SkillEntitiesTest {

    /** Cast as the moon queen casts them: placed facing the yaw and added to the level. */
    private static <T extends Entity> T cast(ServerLevel level, EntityType<T> type, double x, double y, double z, float yaw) {
        T e = type.m_20615_(level);
        e.m_7678_(x, y, z, yaw, 0.0F);
        level.m_7967_(e);
        return e;
    }

    @Test
    void moonTorrentBloomsFiresAndConvergesOverTenSecondsReadingEachPlantsGround() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, 0.5).m_150110_().f_35937_ = true;
        level.m_46597_(new BlockPos(8, 63, 0), Blocks.f_50069_.m_49966_()); // spoke 0, first plant: a block higher
        level.m_46597_(new BlockPos(0, 63, 8), Blocks.f_50069_.m_49966_()); // spoke 2: two blocks higher
        level.m_46597_(new BlockPos(0, 64, 8), Blocks.f_50069_.m_49966_());
        for (int y = 10; y < 63; y++) level.m_46597_(new BlockPos(-8, y, 0), Blocks.f_50016_.m_49966_()); // spoke 4: a shaft
        EntityMoonTorrent torrent = new EntityMoonTorrent(level, new Vec3(0.5, 63, 0.5));
        level.m_7967_(torrent);
        // phaseAt[t] holds the phase after t ticks. Index 0 is never filled, and the loop ends at
        // LIFE - 1 ticks so the torrent is still present for the save below.
        int[] phaseAt = new int[EntityMoonTorrent.LIFE];
        for (int t = 1; t < EntityMoonTorrent.LIFE; t++) {
            TestHost.tick(server, 1);
            phaseAt[t] = torrent.getPhase();
        }
        // Phase boundaries are expand through tick 79, laser from 80 through 139, and converge
        // from 140 on.
        assertEquals(EntityMoonTorrent.PHASE_EXPAND, phaseAt[79]);
        assertEquals(EntityMoonTorrent.PHASE_LASER, phaseAt[80]);
        assertEquals(EntityMoonTorrent.PHASE_LASER, phaseAt[139]);
        assertEquals(EntityMoonTorrent.PHASE_CONVERGE, phaseAt[140]);
        // Saved one tick before removal, so the reload can show that the phase survives
        // saveWithoutId and load.
        CompoundTag saved = torrent.saveWithoutId(new CompoundTag());
        assertFalse(torrent.isRemoved());
        TestHost.tick(server, 1);
        // The tick after LIFE - 1 removes the torrent, so its lifetime is exactly LIFE ticks.
        assertTrue(torrent.isRemoved());
        EntityMoonTorrent reloaded = ModEntities.MOON_TORRENT.get().m_20615_(level);
        reloaded.load(saved);
        assertEquals(EntityMoonTorrent.PHASE_CONVERGE, reloaded.getPhase());

        // surfaceY stays null until ensureSurfaceY fills it. The array has PER_SPOKE entries per
        // spoke, so index k * PER_SPOKE is the first plant of spoke k.
        assertNull(torrent.surfaceY());
        torrent.ensureSurfaceY();
        float[] ground = torrent.surfaceY();
        // Values are the top of the ground. One stone block at y 63 reads 64, two stacked blocks
        // read 65, and plain ground reads 63.
        assertEquals(64.0F, ground[0]);
        assertEquals(65.0F, ground[2 * EntityMoonTorrent.PER_SPOKE]);
        assertEquals(63.0F, ground[4 * EntityMoonTorrent.PER_SPOKE], "no ground within reach: the torrent's own height");
        assertEquals(63.0F, ground[1], "flat ground");
        server.stopServer();
    }

    @Test
    void bladeDomainBreaksTheGroundAfterItsChargeOnlyWhileTheConfigAndMobGriefingAllow() throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        String written = Files.readString(file);
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, 0.5).m_150110_().f_35937_ = true;
        // The chest and dark stone bricks sit inside the domain's radius so the test can check
        // that breaking leaves them.
        BlockPos chest = new BlockPos(3, 62, 0), dungeon = new BlockPos(-3, 62, 0);
        level.m_46597_(chest, Blocks.f_50087_.m_49966_());
        level.m_46597_(dungeon, ModBlocks.DARKSTONE_BRICKS.get().m_49966_());
        // Holds the live rule object, so the test can switch griefing off and the finally block
        // can switch it back on.
        GameRules.BooleanValue griefing = level.m_46469_().getRule(GameRules.f_46132_);
        try {
            EntityBladeDomain domain = new EntityBladeDomain(level, new Vec3(0.5, 63, 0.5));
            level.m_7967_(domain);
            // At CHARGE_TICKS - 1 the domain is still charging and the block under its centre is
            // intact. Five more ticks put it in the active phase with the ground broken.
            TestHost.tick(server, EntityBladeDomain.CHARGE_TICKS - 1);
            assertEquals(EntityBladeDomain.PHASE_CHARGE, domain.getPhase());
            assertTrue(level.m_8055_(new BlockPos(0, 62, 0)).m_60713_(Blocks.f_50440_));
            TestHost.tick(server, 5);
            assertEquals(EntityBladeDomain.PHASE_ACTIVE, domain.getPhase());
            // The samples bracket the reach. (0, 60, -10) lies 10 blocks from the centre column
            // and is broken, while (8, 62, 8), about 11.3 blocks off diagonally, stays. In depth,
            // y 62 to 60 go and y 59 stays.
            for (BlockPos p : List.of(new BlockPos(0, 62, 0), new BlockPos(9, 60, 4), new BlockPos(0, 60, -10))) {
                assertTrue(level.m_8055_(p).m_60795_(), p + " broken");
            }
            assertTrue(level.m_8055_(new BlockPos(0, 59, 0)).m_60713_(Blocks.f_50069_), "three layers deep");
            assertTrue(level.m_8055_(new BlockPos(8, 62, 8)).m_60713_(Blocks.f_50440_), "outside the radius");
            assertTrue(level.m_8055_(chest).m_60713_(Blocks.f_50087_) && level.m_8055_(dungeon).m_60713_(ModBlocks.DARKSTONE_BRICKS.get()), "containers and unbreakables stay");
            // (CHARGE_TICKS - 1) + 5 + (LIFE - CHARGE_TICKS - 4) adds up to exactly LIFE ticks.
            TestHost.tick(server, EntityBladeDomain.LIFE - EntityBladeDomain.CHARGE_TICKS - 4);
            assertTrue(domain.isRemoved());

            // A fresh disc at x 20.5, clear of the domain's crater, tests breakDiscNow on its own.
            Vec3 elsewhere = new Vec3(20.5, 62, 0.5);
            // Griefing off breaks nothing, and griefing on with MoonQueenBreaksBlocks false also
            // breaks nothing, so each gate alone stops the breaking.
            griefing.set(false);
            assertEquals(0, TerrainBuster.breakDiscNow(level, elsewhere, 2.5, 0, 100));
            griefing.set(true);
            Files.writeString(file, written.replace("MoonQueenBreaksBlocks = true", "MoonQueenBreaksBlocks = false"));
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            assertEquals(0, TerrainBuster.breakDiscNow(level, elsewhere, 2.5, 0, 100));
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            // Radius 2.5 covers 21 columns; depth 0 reaches the grass only (the layer above is air).
            assertEquals(21, TerrainBuster.collect(level, elsewhere, 2.5, 0).size());
            // With a budget of 5, only five of the 21 blocks go. The following call with budget
            // 100 breaks the remaining 16, so a capped call leaves the rest unbroken for a later
            // call.
            assertEquals(5, TerrainBuster.breakDiscNow(level, elsewhere, 2.5, 0, 5), "held to the budget");
            assertEquals(16, TerrainBuster.breakDiscNow(level, elsewhere, 2.5, 0, 100));
        } finally {
            // Runs even after a failed assertion, so later tests get griefing on and the original
            // config.
            griefing.set(true);
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            server.stopServer();
        }
    }

    @Test
    void moonOrbHoversGrowingThenDropsAndBurstsOnEveryoneBelowButMoonQueens() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, 0.5).m_150110_().f_35937_ = true;
        // The hollow is under the orb, the pig is 10 blocks out at the edge, and the moon queen is
        // 4 blocks away. All three get the same boolean call before the orb is cast.
        LivingEntity under = ModEntities.HOLLOW.get().m_262496_(level, new BlockPos(0, 63, 0), MobSpawnType.SPAWN_EGG);
        LivingEntity edge = ModEntities.AURORIAN_PIG.get().m_262496_(level, new BlockPos(10, 63, 0), MobSpawnType.SPAWN_EGG);
        LivingEntity queen = ModEntities.NEW_MOON_QUEEN.get().m_262496_(level, new BlockPos(0, 63, 4), MobSpawnType.SPAWN_EGG);
        List.of(under, edge, queen).forEach(e -> ((net.minecraft.world.entity.Mob) e).m_21557_(true));
        float queenHealth = queen.m_21223_();
        EntityMoonOrb orb = cast(level, ModEntities.MOON_ORB.get(), 0.5, 75, 0.5, 0);
        // After GROW_TICKS the orb is at MAX_SIZE and has read ground at y 63. It then hovers at y
        // 75 for the rest of HOVER_TICKS before it starts to fall.
        TestHost.tick(server, EntityMoonOrb.GROW_TICKS);
        assertEquals(EntityMoonOrb.MAX_SIZE, orb.getSize());
        assertEquals(63.0F, orb.getGroundY());
        TestHost.tick(server, EntityMoonOrb.HOVER_TICKS - EntityMoonOrb.GROW_TICKS);
        assertEquals(EntityMoonOrb.STATE_FALLING, orb.getState());
        assertEquals(75.0D, orb.m_20186_());
        // Counts ticks until the state leaves FALLING. Fall speeds of 0.1, 0.2 and so on sum to
        // the 12-block drop after 15 ticks (0.05 × 15 × 16 = 12), and one extra tick is allowed.
        int fall = 0;
        while (orb.getState() == EntityMoonOrb.STATE_FALLING) {
            TestHost.tick(server, 1);
            fall++;
        }
        assertTrue(fall == 15 || fall == 16, "12 blocks at 0.1 more per tick: " + fall);
        assertEquals(63.0D, orb.m_20186_());
        assertTrue(under.m_21233_() - under.m_21223_() > 10.0F, "near full force at the centre");
        float edgeLoss = edge.m_21233_() - edge.m_21223_();
        // 16 × (1 − 0.5 × 10 / 12) ≈ 9.33, so the burst deals 16 at the centre and falls off
        // linearly toward half of that at 12 blocks.
        assertEquals(16.0F * (1.0F - 0.5F * 10.0F / 12.0F), edgeLoss, 0.05F, "less toward the edge");
        // The queen's health is unchanged even though she stands within the burst.
        assertEquals(queenHealth, queen.m_21223_());
        TestHost.tick(server, EntityMoonOrb.BURST_TICKS);
        assertTrue(orb.isRemoved());
        server.stopServer();
    }

    @Test
    void bladesSlashesAndCutsPlayOutTheirLifetimes() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, 0.5).m_150110_().f_35937_ = true;
        // Four entities are cast with different yaws. The stone block placed next is under the
        // slash charge, which sits at (0.5, 63, 0.5).
        EntityMoonBlade blade = cast(level, ModEntities.MOON_BLADE.get(), 0.5, 66, 0.5, 0);
        EntityMoonSlash slash = cast(level, ModEntities.MOON_SLASH.get(), 0.5, 64, 0.5, 90.0F);
        EntityMoonSlashCharge charge = cast(level, ModEntities.MOON_SLASH_CHARGE.get(), 0.5, 63, 0.5, 45.0F);
        EntityDimensionSlash cut = cast(level, ModEntities.DIMENSION_SLASH.get(), 0.5, 64, 0.5, 30.0F);
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        TestHost.tick(server, 4);
        assertTrue(blade.isHovering() && blade.m_20186_() == 66.0D, "hovers until launched");
        // Ten ticks later the blade's z is checked against 15.5, which is 0.5 + 10 × 1.5, the z
        // value handed over here.
        blade.m_20256_(new Vec3(0, 0, 1.5));
        assertEquals(EntityMoonSlash.MAX_WIDTH, slash.getWidth(), "fully open after 4 ticks");
        assertEquals(90.0F, slash.getSlashYaw());
        // After 4 ticks the travel distance is 4 × SPEED, so the slash advances SPEED each tick.
        assertEquals(4 * EntityMoonSlash.SPEED, slash.travelDistance(0));
        charge.ensureLaneGround();
        // 64 is the top of the stone block placed at (0, 63, 0).
        assertEquals(64.0F, charge.laneGroundY());
        assertEquals(0.1F, charge.chargeProgress(0));
        TestHost.tick(server, 10);
        assertFalse(blade.isHovering());
        assertEquals(15.0D + 0.5D, blade.m_20189_(), 1.0E-6, "flies straight");
        // This makes 28 ticks in total, the cut's lifetime. The next step reaches 33, one tick
        // past the slash's 32.
        TestHost.tick(server, 14);
        assertTrue(cut.isRemoved(), "the cut closes after 28 ticks");
        assertFalse(slash.isRemoved());
        TestHost.tick(server, 5);
        assertTrue(slash.isRemoved(), "the slash is gone after its 32-tick flight");
        // At 50 ticks the charge is halfway through its fade and still present. By 60 it is
        // removed.
        TestHost.tick(server, 17);
        assertEquals(0.5F, charge.fadeOut(0));
        assertFalse(charge.isRemoved());
        TestHost.tick(server, 10);
        assertTrue(charge.isRemoved());
        // LIFE - 60 brings the total to LIFE, which the message puts at 200 ticks.
        TestHost.tick(server, EntityMoonBlade.LIFE - 60);
        assertTrue(blade.isRemoved(), "a blade nobody breaks fades at 200 ticks");
        server.stopServer();
    }
}
