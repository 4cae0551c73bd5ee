/*
 * Applies MoonQueenExecution to a player, a mob, and players it must spare. The first use on the
 * hurt player leaves him at 2.0, a tenth of his 20 max, and a second use kills him. The keeper,
 * with 175 max health, ends at 17.5, again a tenth, though armour softens the damage. Creative and
 * spectator players keep their full 20.
 */
package com.torvovan.theaurorian.entity.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

class MoonQueenExecutionTest {

    @Test
    void anExecutionCutsToATenthThenKillsThroughArmourAndSparesCreativeAndSpectators() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
        NewMoonQueenEntity queen = ModEntities.NEW_MOON_QUEEN.get().m_20615_(level);
        queen.m_7678_(3.5, 63, 0.5, 0, 0);
        level.addFreshEntity(queen);
        player.m_7911_(8.0F);
        MoonQueenExecution.apply(player, queen);
        assertEquals(2.0F, player.m_21223_());
        MoonQueenExecution.apply(player, queen);
        assertTrue(player.m_21224_());

        // Armour takes off part of the cut; the health is still set to the line.
        KeeperEntity keeper = ModEntities.KEEPER.get().m_20615_(level);
        keeper.m_7678_(6.5, 63, 0.5, 0, 0);
        level.addFreshEntity(keeper);
        // 175 max health times 0.1 gives the expected 17.5, within 0.0001.
        MoonQueenExecution.apply(keeper, queen);
        assertEquals(17.5F, keeper.m_21223_(), 1.0E-4F);

        // Two more players at separate spots, one changed by an ability flag and one made a
        // spectator.
        ServerPlayer creative = TestHost.player(level, 0.5, 63, 3.5), spectator = TestHost.player(level, 0.5, 63, 5.5);
        creative.m_150110_().f_35937_ = true;
        spectator.setSpectator(true);
        MoonQueenExecution.apply(creative, queen);
        MoonQueenExecution.apply(spectator, queen);
        assertEquals(20.0F, creative.m_21223_());
        assertEquals(20.0F, spectator.m_21223_());
        server.stopServer();
    }
}
