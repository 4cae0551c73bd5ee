/*
 * Spawns an NPC moon queen from her egg next to a player and a mystical barrier, then right-clicks
 * her twice. It checks that she ignores a player attack, sends two chat lines keyed greet then
 * trial_hint, clears the barrier, leaves a chest with her gift loot table and then removes
 * herself. A second queen, spawned from the same egg, is hit with damage of type f_268724_ with no
 * source entities, and that hit goes through. The server from TestHost is stopped at the end.
 */
package com.torvovan.theaurorian.entity.boss;

import static com.torvovan.theaurorian.entity.boss.BossKit.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class NpcMoonQueenEntityTest {

    @Test
    void aRightClickedNpcQueenGreetsHintsOpensTheBarriersLeavesAGiftAndGoes() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 3.5);
        NpcMoonQueenEntity npc = BossKit.egg(player, ModItems.NPC_MOON_QUEEN_SPAWN_EGG.get(), new BlockPos(0, 62, 0), NpcMoonQueenEntity.class);
        BlockPos barrier = new BlockPos(5, 64, -5);
        level.m_46597_(barrier, ModBlocks.MYSTICAL_BARRIER.get().m_49966_());

        // Only damage that bypasses invulnerability reaches her.
        assertFalse(npc.m_6469_(level.m_269111_().playerAttack(player), 50.0F));
        // Her health must still equal her maximum, so the 50-point attack changed nothing and was
        // not just partly absorbed.
        assertEquals(npc.m_21233_(), npc.m_21223_());

        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The test clicks twice because the expected chat list below holds two keys, greet and
        // then trial_hint, in that order.
        player.m_36157_(npc, InteractionHand.MAIN_HAND);
        player.m_36157_(npc, InteractionHand.MAIN_HAND);
        // The until helper polls for at most 100 ticks, and her removal marks the end of the
        // encounter. Everything asserted after this runs on what she left behind.
        assertTrue(until(server, 100, npc::isRemoved));
        List<String> said = player.getMessages().stream().map(m -> ((MutableComponent) m).getKey()).toList();
        assertEquals(List.of("entity.theaurorian.npc_moonqueen.greet", "entity.theaurorian.npc_moonqueen.trial_hint"), said);
        assertTrue(level.m_8055_(barrier).m_60795_());
        // The chest is looked up one block from (0, 63, 0), just above her spawn block, in the
        // direction npc.m_6350_() gives. Its place therefore follows how she faced when she left,
        // not a fixed offset.
        BlockPos chest = BlockPos.m_274561_(0, 63, 0).m_121945_(npc.m_6350_());
        assertEquals("theaurorian:chests/moonqueen_npc_gift", ((ChestBlockEntity) level.m_7702_(chest)).saveWithoutMetadata().m_128461_("LootTable"));

        NpcMoonQueenEntity other = BossKit.egg(player, ModItems.NPC_MOON_QUEEN_SPAWN_EGG.get(), new BlockPos(8, 62, 8), NpcMoonQueenEntity.class);
        assertTrue(other.m_6469_(level.m_269111_().source(DamageTypes.f_268724_, null, null), 1.0F));
        // Right after the hit she can be either dying or already removed, so the check accepts
        // both.
        assertTrue(other.m_21224_() || other.isRemoved());
        server.stopServer();
    }
}
