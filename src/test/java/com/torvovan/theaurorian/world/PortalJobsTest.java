/*
 * Builds Aurorian portal frames in real server levels and checks the portal's whole life. The
 * tests light frames by clicking them with lighters, and check which frame sizes and faces light
 * and when the lighter is charged. They also break frames, carry a player and a mob between the
 * overworld and the Aurorian, and check how the teleporter finds or builds a portal on arrival.
 * The `frame` helper places only the ring of frame blocks, so lighting always comes from a click
 * or from `trySpawnPortal` at the bottom-left opening cell. `click` and `portal` read the result
 * back through block states and the item stack.
 */
package com.torvovan.theaurorian.world;

import static com.torvovan.theaurorian.world.WorldTestSupport.restoreConfig;
import static com.torvovan.theaurorian.world.WorldTestSupport.setConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.block.AurorianPortalBlock;
import com.torvovan.theaurorian.entity.passive.AurorianPigEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class PortalJobsTest {
    /** A frame around an opening of width x height whose bottom-left opening cell is at x, y, z, running along the axis. */
    private static void frame(ServerLevel level, int x, int y, int z, Direction.Axis axis, int width, int height) {
        // The frame runs east for the X axis and south otherwise, so the X and Z coordinates given
        // are those of the opening's first column.
        Direction along = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockPos start = new BlockPos(x, y, z);
        // i and j go one past each side of the opening, and only cells on that outer ring are set.
        // For a 2 by 3 opening at (4, 63, 2) along Z, the opening is x 4, z 2 to 3, y 63 to 65,
        // and the ring includes the four corners.
        for (int i = -1; i <= width; i++)
            for (int j = -1; j <= height; j++)
                if (i < 0 || i == width || j < 0 || j == height)
                    level.m_46597_(start.m_5484_(along, i).m_6630_(j), ModBlocks.AURORIAN_PORTAL_FRAME.get().m_49966_());
    }

    /** The player right-clicks the face of the block at pos holding the stack. */
    private static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The hit is at the centre of the block, on the given face, so the lighting code sees
        // which way the clicked face looks.
        return new ServerPlayerGameMode(player).m_7179_(player, player.m_284548_(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false));
    }

    private static boolean portal(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60713_(ModBlocks.AURORIAN_PORTAL.get());
    }

    @Test
    void flintAndSteelOnTheInnerFaceOfAFrameFillsItWithPortalAlongTheFrame() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        // The opening spans z 2 to 3 and y 63 to 65 at x 4, and the frame block under its first
        // column is clicked on its top face.
        frame(level, 4, 63, 2, Direction.Axis.Z, 2, 3);
        ServerPlayer player = TestHost.player(level, 2.5, 63, 2.5);
        ItemStack flint = new ItemStack(Items.f_42409_);
        click(player, new BlockPos(4, 62, 2), Direction.UP, flint);
        for (int z = 2; z <= 3; z++)
            for (int y = 63; y <= 65; y++) {
                BlockState state = level.m_8055_(new BlockPos(4, y, z));
                assertTrue(state.m_60713_(ModBlocks.AURORIAN_PORTAL.get()), state.toString());
                assertEquals(Direction.Axis.Z, state.m_61143_(AurorianPortalBlock.AXIS));
            }
        // One lighting costs the flint and steel exactly one point of damage.
        assertEquals(1, flint.m_41773_());
        server.stopServer();
    }

    @Test
    void breakingAFrameBlockTakesThePortalDown() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        frame(level, 4, 63, 2, Direction.Axis.X, 3, 4);
        // The 3 by 4 opening is lit directly from its bottom-left cell, with no player involved.
        assertTrue(AurorianPortalBlock.trySpawnPortal(level, new BlockPos(4, 63, 2)));
        ServerPlayer player = TestHost.player(level, 5.5, 63, 4.5);
        // x 7 is the frame column just past the opening (x 4 to 6), so a side frame block is
        // broken.
        assertTrue(new ServerPlayerGameMode(player).m_9280_(new BlockPos(7, 65, 2)));
        for (int x = 4; x <= 6; x++)
            for (int y = 63; y <= 66; y++) assertFalse(portal(level, x, y, 2), x + " " + y);
        server.stopServer();
    }

    @Test
    void aPortalBuiltUndergroundBelowYZeroStandsWhenTheBlockBesideItIsDugOut() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        frame(level, 4, -20, 2, Direction.Axis.X, 2, 3);
        for (int x = 4; x <= 5; x++)
            for (int y = -20; y <= -18; y++) level.m_46597_(new BlockPos(x, y, 2), Blocks.f_50016_.m_49966_());
        assertTrue(AurorianPortalBlock.trySpawnPortal(level, new BlockPos(4, -20, 2)));
        // The cell dug out lies beside the portal plane at z 3, not in the frame itself.
        level.m_46597_(new BlockPos(4, -18, 3), Blocks.f_50016_.m_49966_());
        for (int x = 4; x <= 5; x++)
            for (int y = -20; y <= -18; y++) assertTrue(portal(level, x, y, 2), x + " " + y);
        server.stopServer();
    }

    @Test
    void onlyAWholeFrameOfTwoToTwentyOneByThreeToTwentyOneLightsAndOnlyThatCostsTheLighter() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
        ItemStack flint = new ItemStack(Items.f_42409_);
        // The z 10 frame loses its top block at x 1, z 20 is one too wide, z 30 is one too short,
        // z 40 is the largest size allowed, and z 50 is whole.
        frame(level, 0, 63, 10, Direction.Axis.X, 2, 3);
        level.m_46597_(new BlockPos(1, 66, 10), Blocks.f_50016_.m_49966_());
        frame(level, 0, 63, 20, Direction.Axis.X, 22, 3);
        frame(level, 0, 63, 30, Direction.Axis.X, 2, 2);
        frame(level, 0, 63, 40, Direction.Axis.X, 21, 21);
        frame(level, 0, 63, 50, Direction.Axis.X, 2, 3);
        for (int z : new int[]{10, 20, 30}) {
            // The click is still consumed even though no portal appears.
            assertEquals(InteractionResult.CONSUME, click(player, new BlockPos(0, 62, z), Direction.UP, flint));
            assertFalse(portal(level, 0, 63, z), "z " + z);
        }
        // The clicked face must look into the opening.
        click(player, new BlockPos(0, 62, 50), Direction.DOWN, flint);
        assertFalse(portal(level, 0, 63, 50));
        // No failed attempt so far has damaged the lighter.
        assertEquals(0, flint.m_41773_());
        click(player, new BlockPos(0, 62, 40), Direction.UP, flint);
        // (20, 83, 40) is the top-right cell of the 21 by 21 opening (x 0 to 20, y 63 to 83).
        assertTrue(portal(level, 20, 83, 40));
        click(player, new BlockPos(0, 62, 50), Direction.UP, flint);
        assertTrue(portal(level, 1, 65, 50));
        // Two successful lightings cost two points of damage.
        assertEquals(2, flint.m_41773_());
        // A lit frame is not lit again, at no cost.
        click(player, new BlockPos(0, 62, 50), Direction.UP, flint);
        assertEquals(2, flint.m_41773_());
        server.stopServer();
    }

    @Test
    void silentwoodSticksAndTheConfiguredLightersLightThePortal() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
        // Five identical 2 by 3 frames at z 10 to 50 give each lighter case a fresh frame.
        for (int z = 10; z <= 50; z += 10) frame(level, 0, 63, z, Direction.Axis.X, 2, 3);
        ItemStack sticks = new ItemStack(ModItems.SILENTWOOD_STICK.get(), 5);
        click(player, new BlockPos(0, 62, 10), Direction.UP, sticks);
        assertTrue(portal(level, 0, 63, 10));
        // Lighting with sticks takes one stick from the stack of five.
        assertEquals(4, sticks.m_41613_());
        // With this ability flag set, lighting at z 20 takes no stick and the count stays at 4.
        player.m_150110_().f_35937_ = true;
        click(player, new BlockPos(0, 62, 20), Direction.UP, sticks);
        assertTrue(portal(level, 0, 63, 20));
        assertEquals(4, sticks.m_41613_());
        player.m_150110_().f_35937_ = false;
        String saved = setConfig("SticksMakeFire", "false");
        try {
            // The lighter list now holds only the bucket, and sticks are switched off as a fire
            // maker.
            setConfig("PortalLighter", "[\"minecraft:bucket\"]");
            // With sticks not counted as a lighter, the click passes instead of being consumed.
            assertEquals(InteractionResult.PASS, click(player, new BlockPos(0, 62, 30), Direction.UP, sticks));
            // Flint and steel is not in the configured list now, so it no longer lights.
            click(player, new BlockPos(0, 62, 30), Direction.UP, new ItemStack(Items.f_42409_));
            assertFalse(portal(level, 0, 63, 30));
            ItemStack buckets = new ItemStack(Items.f_42446_, 3);
            click(player, new BlockPos(0, 62, 30), Direction.UP, buckets);
            assertTrue(portal(level, 0, 63, 30));
            // The bucket is used up one per lighting, like the sticks.
            assertEquals(2, buckets.m_41613_());
        } finally {
            restoreConfig(saved);
        }
        server.stopServer();
    }

    @Test
    void aPlayerInThePortalGoesToTheAurorianAndBackOnceTheCooldownIsOver() {
        MinecraftServer server = TestHost.server();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        // The opening is x 0 to 1, y 70 to 72 at z 5, and the player and the pig both stand inside
        // it.
        frame(overworld, 0, 70, 5, Direction.Axis.X, 2, 3);
        AurorianPortalBlock.trySpawnPortal(overworld, new BlockPos(0, 70, 5));
        ServerPlayer player = TestHost.player(overworld, 0.5, 70, 5.5);
        AurorianPigEntity pig = ModEntities.AURORIAN_PIG.get().m_20615_(overworld);
        pig.m_7678_(1.5, 70, 5.5, 0.0F, 0.0F);
        overworld.m_7967_(pig);
        // A single tick is enough for the player to be moved.
        TestHost.tick(server, 1);
        // No portal there yet: one is built on the ground (64) under the player's column, along the same axis.
        assertEquals(aurorian, player.m_9236_());
        // A mob goes through too, and its cooldown keeps it from going straight back.
        TestHost.tick(server, 2);
        // Both areas are the arrival and departure portals grown by 8 blocks, so the pig is
        // counted on each side.
        AABB arrival = new AABB(new BlockPos(0, 64, 5)).m_82400_(8);
        assertEquals(List.of(1, 0), List.of(aurorian.m_45976_(AurorianPigEntity.class, arrival).size(),
                overworld.m_45976_(AurorianPigEntity.class, new AABB(new BlockPos(0, 70, 5)).m_82400_(8)).size()));
        // The player keeps x and z and lands at the foot of the new portal on ground level 64.
        assertEquals(new Vec3(0.5, 64, 5.5), player.m_20182_());
        // (1, 66, 5) is the top-right cell of a 2 by 3 portal whose foot is at (0, 64, 5).
        assertEquals(Direction.Axis.X, aurorian.m_8055_(new BlockPos(1, 66, 5)).m_61143_(AurorianPortalBlock.AXIS));
        // Standing in the portal keeps the cooldown up; out of it the cooldown runs off.
        TestHost.tick(server, 307);
        assertEquals(aurorian, player.m_9236_());
        // z 7.5 is off the portal plane, so the player is out of the portal while the cooldown
        // runs off.
        player.m_6034_(0.5, 64, 7.5);
        TestHost.tick(server, 300);
        // The player steps back into the arrival portal for one more tick.
        player.m_6034_(0.5, 64, 5.5);
        TestHost.tick(server, 1);
        // Back at the portal it came through, found 6 blocks above the column's ground.
        assertEquals(overworld, player.m_9236_());
        // The player returns to the foot of the overworld portal it first went through.
        assertEquals(new Vec3(0.5, 70, 5.5), player.m_20182_());
        server.stopServer();
    }

    @Test
    void theTeleporterTakesTheNearestPortalWithinSixteenBlocksElseBuildsOneWithAFloor() {
        MinecraftServer server = TestHost.server();
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        ServerLevel trial = server.m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
        frame(aurorian, 10, 64, 0, Direction.Axis.X, 2, 3);
        frame(aurorian, -14, 64, 0, Direction.Axis.X, 2, 3);
        // Two lit portals stand at x 10 and x -14, so from x 0.5 the one at 10 is nearer.
        AurorianPortalBlock.trySpawnPortal(aurorian, new BlockPos(10, 64, 0));
        AurorianPortalBlock.trySpawnPortal(aurorian, new BlockPos(-14, 64, 0));
        ServerPlayer player = TestHost.player(server.m_129880_(Level.f_46428_), 0.5, 80, 0.5);
        AurorianPortalTeleporter toAurorian = new AurorianPortalTeleporter(aurorian, Direction.Axis.Z);
        // `getPortalInfo` returns the foot of the chosen portal's first column as the arrival
        // position.
        assertEquals(new Vec3(10.5, 64, 0.5), toAurorian.getPortalInfo(player, aurorian, null).f_77676_);
        // 17 blocks away is out of reach: a portal is built on the ground, along the axis given.
        player.m_6034_(28.5, 80, 0.5);
        assertEquals(new Vec3(28.5, 64, 0.5), toAurorian.getPortalInfo(player, aurorian, null).f_77676_);
        // The built portal runs along Z, so its second column is at z 1.
        assertEquals(Direction.Axis.Z, aurorian.m_8055_(new BlockPos(28, 66, 1)).m_61143_(AurorianPortalBlock.AXIS));
        // Over the void it stands at the bottom of the world, on a floor of frame blocks on both sides.
        player.m_6034_(500.5, 80, 0.5);
        // The trial dimension has no ground here, so the portal is built at the bottom with a
        // floor.
        new AurorianPortalTeleporter(trial, Direction.Axis.X).getPortalInfo(player, trial, null);
        assertTrue(portal(trial, 501, -61, 0));
        // Frame blocks at y -64 lie on both sides of the X-axis portal, at z -1 and z 1.
        for (int z : new int[]{-1, 1}) assertTrue(trial.m_8055_(new BlockPos(500, -64, z)).m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get()));
        server.stopServer();
    }
}
