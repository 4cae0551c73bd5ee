/*
 * Checks the Moon Queen trial dimension. The arena is built around the origin while its chunks
 * load, at two chunks per tick, and a chunk that loads again is not rebuilt. The trial key takes a
 * player into the arena, and the return charm takes them back to the overworld spawn. Each item
 * refuses, with a chat message, in the dimension where it would do nothing. Items are used as
 * plain right-clicks through a fresh game mode, so the item's own use handler runs.
 */
package com.torvovan.theaurorian.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

class TrialJobsTest {
    private static Block at(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /** The player right-clicks holding one of the item. */
    private static void use(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // No block is targeted, so only the item's use handler runs, in the player's current
        // level.
        new ServerPlayerGameMode(player).m_6261_(player, player.m_284548_(), stack, InteractionHand.MAIN_HAND);
    }

    @Test
    void theArenaIsBuiltAroundTheOriginOfTheTrialDimensionAsItsChunksLoad() {
        MinecraftServer server = TestHost.server();
        ServerLevel trial = server.m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
        // The 9 spawn chunks, two per tick.
        TestHost.tick(server, 5);
        // The boss spawner stands at the origin, four blocks above the arena floor at y -62.
        assertEquals(ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get(), at(trial, 0, -58, 0));
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS.get(), at(trial, 5, -62, 5));
        assertEquals(ModBlocks.MOONTEMPLE_LAMP.get(), at(trial, 11, -61, 0));
        // Further out when a player comes near: the wall at radius 50 and a lamp-crowned pillar at 15 degrees.
        TestHost.player(trial, 40.5, -61, 0.5);
        TestHost.tick(server, 20);
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get(), at(trial, 50, -62, 0));
        assertEquals(ModBlocks.MOONTEMPLE_BARS.get(), at(trial, 50, -60, 0));
        assertEquals(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get(), at(trial, 47, -52, 13));
        assertEquals(ModBlocks.MOONTEMPLE_LAMP.get(), at(trial, 47, -51, 13));
        // Nothing is placed past radius 50, so the cell just outside the wall stays air.
        assertEquals(Blocks.f_50016_, at(trial, 51, -62, 0));
        server.stopServer();
    }

    @Test
    void theArenaIsBuiltTwoChunksPerTickAndAChunkLoadedAgainIsNotRebuilt() {
        MinecraftServer server = TestHost.server();
        ServerLevel trial = server.m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
        TestHost.tick(server, 1);
        // Each of the nine spawn chunks is checked at its centre on the floor row, and after one
        // tick exactly two of them have a block there.
        int built = 0;
        for (int cx = -1; cx <= 1; cx++)
            for (int cz = -1; cz <= 1; cz++) if (at(trial, cx * 16 + 8, -62, cz * 16 + 8) != Blocks.f_50016_) built++;
        assertEquals(2, built);
        // Four more ticks bring the total to five, which covers all nine chunks at two per tick.
        TestHost.tick(server, 4);
        // The spawner is removed so that a rebuild would show up.
        trial.m_46597_(new BlockPos(0, -58, 0), Blocks.f_50016_.m_49966_());
        // The load event is posted again by hand for chunk 0, 0, which is already built.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(trial.m_6325_(0, 0), false));
        TestHost.tick(server, 1);
        // The spawner stays gone, because a built chunk is not built again.
        assertEquals(Blocks.f_50016_, at(trial, 0, -58, 0));
        server.stopServer();
    }

    @Test
    void theTrialKeyTakesAPlayerToTheArenaEntryAndTheReturnCharmToTheOverworldSpawn() {
        MinecraftServer server = TestHost.server();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        ServerPlayer player = TestHost.player(overworld, 100.5, 63, 100.5);
        use(player, ModItems.MOONQUEEN_TRIAL_KEY.get());
        assertEquals(AurorianMod.MOONQUEEN_TRIAL_DIM, player.m_9236_().m_46472_());
        // The arena entry is at (0.5, -61, 40.5), and the player is turned to yaw 180.
        assertEquals(new Vec3(0.5, -61, 40.5), player.m_20182_());
        assertEquals(180.0F, player.m_146908_());
        use(player, ModItems.RETURN_CHARM.get());
        assertEquals(overworld, player.m_9236_());
        // The charm uses the overworld spawn at (0.5, 63, 0.5), not the player's earlier position.
        assertEquals(new Vec3(0.5, 63, 0.5), player.m_20182_());
        server.stopServer();
    }

    @Test
    void eachOfThemOnlyTellsThePlayerWhereItDoesNothing() {
        MinecraftServer server = TestHost.server();
        ServerPlayer player = TestHost.player(server.m_129880_(AurorianMod.AURORIAN_DIM), 0.5, 64, 0.5);
        // In the Aurorian, the charm leaves the player where they are.
        use(player, ModItems.RETURN_CHARM.get());
        assertEquals(AurorianMod.AURORIAN_DIM, player.m_9236_().m_46472_());
        ServerLevel trial = server.m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
        // The player is moved into the trial directly, so that the key is used from inside the
        // trial dimension.
        player.m_264318_(trial, 5.5, -61, 5.5, java.util.Set.of(), 0.0F, 0.0F);
        use(player, ModItems.MOONQUEEN_TRIAL_KEY.get());
        assertEquals(trial, player.m_9236_());
        assertEquals(new Vec3(5.5, -61, 5.5), player.m_20182_());
        // Both refusals are sent in order of use, each as a translatable message.
        assertEquals(java.util.List.of("item.theaurorian.return_charm.wrong_dimension", "item.theaurorian.moonqueen_trial_key.already_there"),
                player.getMessages().stream().map(m -> ((MutableComponent) m).getKey()).toList());
        server.stopServer();
    }
}
