/*
 * Tests dungeon blocks on fresh servers. The mystical barrier must push item entities out and
 * survive both an explosion and a break attempt. Keyholes must clear their gate blocks when used
 * with the matching key, and the crystal block must have its set shape, light and stack size. Key
 * use goes through Play.use with the stack passed in, and gate() sets up one keyhole with a single
 * gate block beside it to test the key rules.
 */
package com.torvovan.theaurorian.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

class DungeonBlockJobsTest {

    @Test
    void mysticalBarrierPushesOutWhatIsInsideAndStands() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 63, 0);
        // This barrier faces EAST while the one at z 2 keeps its default facing, so the two items
        // show the push direction for two facings.
        BlockState barrier = ModBlocks.MYSTICAL_BARRIER.get().m_49966_().m_61124_(MysticalBarrierBlock.FACING, Direction.EAST);
        level.m_46597_(pos, barrier);
        level.m_46597_(pos.m_7918_(0, 0, 2), ModBlocks.MYSTICAL_BARRIER.get().m_49966_()); // facing north by default
        ItemEntity west = new ItemEntity(level, 0.5, 63.0, 0.5, new ItemStack(ModItems.LAVENDER.get()));
        ItemEntity south = new ItemEntity(level, 0.5, 63.0, 2.5, new ItemStack(ModItems.LAVENDER.get()));
        for (ItemEntity item : List.of(west, south)) {
            // Zero velocity, so any move after the ticks comes from the barrier.
            item.m_20334_(0, 0, 0);
            level.m_7967_(item);
        }
        TestHost.tick(server, 20);
        // Each item leaves along one axis only: the EAST barrier moves it to x below -0.125 with z
        // kept at 0.5, and the other moves it to z above 3.125 with x kept at 0.5.
        assertTrue(west.m_20185_() < -0.125 && west.m_20189_() == 0.5, west.m_20182_()::toString);
        assertTrue(south.m_20189_() > 3.125 && south.m_20185_() == 0.5, south.m_20182_()::toString);

        assertEquals(15, barrier.getLightEmission());
        level.m_46597_(pos.m_122029_(), Blocks.f_50069_.m_49966_());
        // The explosion is centred on the neighbour set just above, with power 4, so that block is
        // removed while the barrier next to it must remain.
        level.m_254849_(null, 1.5, 63.5, 0.5, 4.0F, Level.ExplosionInteraction.BLOCK);
        assertTrue(level.m_8055_(pos.m_122029_()).m_60795_());
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.MYSTICAL_BARRIER.get()));
        ServerPlayer player = TestHost.player(level, 0.5, 63, 2.5);
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack(Items.f_42390_));
        // Breaking with the held item must return false and leave the barrier standing.
        assertFalse(new ServerPlayerGameMode(player).m_9280_(pos));
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.MYSTICAL_BARRIER.get()));
        server.stopServer();
    }

    @Test
    void theMatchingKeyOpensItsGateAndIsWorn() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos keyhole = new BlockPos(0, 64, 0);
        // Three gate blocks, one of them not touching the other two; beyond is set separately and
        // must survive.
        List<BlockPos> gate = List.of(keyhole.m_122029_(), keyhole.m_122029_().m_7494_(), keyhole.m_6630_(2).m_122024_().m_122024_());
        BlockPos beyond = keyhole.m_122029_().m_122029_().m_122029_();
        level.m_46597_(keyhole, ModBlocks.DARKSTONE_GATE_KEYHOLE.get().m_49966_());
        for (BlockPos p : gate) {
            level.m_46597_(p, ModBlocks.DARKSTONE_GATE.get().m_49966_());
        }
        level.m_46597_(beyond, ModBlocks.DARKSTONE_GATE.get().m_49966_());
        ServerPlayer player = TestHost.player(level, 0.5, 63, 2.5);
        ItemStack key = new ItemStack(ModItems.DARKSTONE_KEY.get());

        // CONSUME is the expected result; the keyhole stays and the key takes one point of wear.
        assertEquals(InteractionResult.CONSUME, Play.use(level, player, keyhole, key));
        for (BlockPos p : gate) {
            assertTrue(level.m_8055_(p).m_60795_(), p::toString);
        }
        assertTrue(level.m_8055_(beyond).m_60713_(ModBlocks.DARKSTONE_GATE.get()));
        assertTrue(level.m_8055_(keyhole).m_60713_(ModBlocks.DARKSTONE_GATE_KEYHOLE.get()));
        assertEquals(1, key.m_41773_());
        server.stopServer();
    }

    @Test
    void otherKeysAnEmptyHandOrAnOpenGateDoNothing() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 2.5);
        BlockPos darkstone = gate(level, new BlockPos(0, 64, 0), ModBlocks.DARKSTONE_GATE_KEYHOLE.get(), ModBlocks.DARKSTONE_GATE.get());
        ItemStack runestoneKey = new ItemStack(ModItems.RUNESTONE_KEY.get());
        // The wrong key and an empty hand both return PASS and leave the gate alone, and the
        // runestone key's wear stays 0, so it is still unworn for the runestone keyhole below.
        assertEquals(InteractionResult.PASS, Play.use(level, player, darkstone, runestoneKey));
        assertEquals(InteractionResult.PASS, Play.use(level, player, darkstone, ItemStack.f_41583_));
        assertTrue(level.m_8055_(darkstone.m_122029_()).m_60713_(ModBlocks.DARKSTONE_GATE.get()));
        assertEquals(0, runestoneKey.m_41773_());

        // The runestone keyhole goes with its gate; a one-use key is used up.
        BlockPos runestone = gate(level, new BlockPos(8, 64, 0), ModBlocks.RUNESTONE_GATE_KEYHOLE.get(), ModBlocks.RUNESTONE_GATE.get());
        // Unlike the darkstone keyhole, this one is cleared along with its gate.
        Play.use(level, player, runestone, runestoneKey);
        assertTrue(level.m_8055_(runestone).m_60795_() && level.m_8055_(runestone.m_122029_()).m_60795_());
        BlockPos cell = gate(level, new BlockPos(16, 64, 0), ModBlocks.MOONTEMPLE_CELL_GATE_KEYHOLE.get(), ModBlocks.MOONTEMPLE_CELL_GATE.get());
        ItemStack cellKey = new ItemStack(ModItems.MOON_TEMPLE_CELL_KEY.get());
        Play.use(level, player, cell, cellKey);
        assertTrue(cellKey.m_41619_());

        // An open gate costs nothing, and a creative player's key is not worn.
        ItemStack darkKey = new ItemStack(ModItems.DARKSTONE_KEY.get());
        Play.use(level, player, darkstone, darkKey);
        // The second use finds the gate already open: PASS, and wear stays at the 1 from the first
        // use.
        assertEquals(InteractionResult.PASS, Play.use(level, player, darkstone, darkKey));
        assertEquals(1, darkKey.m_41773_());
        // Rebuilds the same keyhole and gate so the creative case starts from a closed gate.
        gate(level, darkstone, ModBlocks.DARKSTONE_GATE_KEYHOLE.get(), ModBlocks.DARKSTONE_GATE.get());
        player.m_150110_().f_35937_ = true;
        Play.use(level, player, darkstone, darkKey);
        assertTrue(level.m_8055_(darkstone.m_122029_()).m_60795_());
        assertEquals(1, darkKey.m_41773_());
        server.stopServer();
    }

    @Test
    void crystalBlockIsAThinGlowingPillarWhoseItemStacksAsConfigured() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 63, 0);
        ServerPlayer player = TestHost.player(level, 0.5, 63, 2.5);
        level.m_46597_(pos, ModBlocks.CRYSTAL_BLOCK.get().m_49966_());
        BlockState crystal = level.m_8055_(pos);
        // Compared as strings of the box list: one box 0.2 wide on x and z, centred in the block,
        // full height.
        assertEquals(List.of(new AABB(0.4, 0.0, 0.4, 0.6, 1.0, 0.6)).toString(), crystal.getShape(level, pos).m_83299_().toString());
        assertEquals(15, crystal.getLightEmission());

        player.m_150109_().add(new ItemStack(ModItems.CRYSTAL_BLOCK_ITEM.get(), 20));
        // Adding 20 fills slot 0 with 16 and puts the other 4 in slot 1, so the item's stack limit
        // is 16.
        assertEquals(16, player.m_150109_().m_8020_(0).m_41613_());
        assertEquals(4, player.m_150109_().m_8020_(1).m_41613_());
        server.stopServer();
    }

    /** A keyhole with one gate block east of it; returns the keyhole. */
    private static BlockPos gate(ServerLevel level, BlockPos keyhole, Block hole, Block gate) {
        level.m_46597_(keyhole, hole.m_49966_());
        level.m_46597_(keyhole.m_122029_(), gate.m_49966_());
        return keyhole;
    }
}
