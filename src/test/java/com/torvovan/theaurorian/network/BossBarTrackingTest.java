/*
 * Checks that the new moon queen's boss bar reaches a player only while the server tracks them,
 * and that during that time the client's overlay listener replaces the vanilla bar drawing. The
 * test installs its own ClientLevel as Minecraft's current level and restores the old one and
 * stops the server in finally. It adds a client copy of the queen that shares her entity id and is
 * at half health. customBar posts a BossEventProgress event for a bar with the server bar's UUID
 * and reports whether a listener cancelled it, while the GuiGraphics records each fill so the
 * drawn width and colour can be checked.
 */
package com.torvovan.theaurorian.network;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

class BossBarTrackingTest {

    /** Whether the client draws its own bar in place of the vanilla one for that bar id. */
    private static boolean customBar(ModServerBossInfo bar, GuiGraphics graphics) {
        // The event's bar reuses the server bar's UUID, so the client listener can match it
        // against bars it has been sent.
        CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, 0.0F,
                new LerpingBossEvent(bar.m_18860_(), Component.m_237113_("queen"), 1.0F, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS), 10, 20, 19);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled();
    }

    @Test
    void aTrackedBossSendsItsBarToThePlayerWhoseClientDrawsItUntilTrackingStops() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ClientLevel client = new ClientLevel(Level.f_46428_);
        ClientLevel before = Minecraft.m_91087_().f_91073_;
        Minecraft.m_91087_().f_91073_ = client;
        try {
            NewMoonQueenEntity queen = ModEntities.NEW_MOON_QUEEN.get().m_20615_(level);
            queen.m_7678_(0.5, 63, 0.5, 0, 0);
            level.addFreshEntity(queen);
            // The client's copy of her, under the id the server gave her.
            NewMoonQueenEntity copy = ModEntities.NEW_MOON_QUEEN.get().m_20615_(client);
            // Gives the copy the server queen's entity id so the client side can find her by that
            // id.
            copy.m_20234_(queen.m_19879_());
            client.addFreshEntity(copy);
            // At half health the custom fill is half the bar's width.
            copy.m_21153_(copy.m_21233_() / 2.0F);
            // Reads the private bossInfo field through reflection to get the queen's server bar.
            Field field = NewMoonQueenEntity.class.getDeclaredField("bossInfo");
            field.setAccessible(true);
            ModServerBossInfo bar = (ModServerBossInfo) field.get(queen);

            GuiGraphics graphics = new GuiGraphics();
            // Before any player is tracked, the event is not cancelled.
            assertFalse(customBar(bar, graphics));
            ServerPlayer player = TestHost.player(level, 0.5, 63, 10.5);
            // One tick lets tracking add the nearby player to the bar.
            TestHost.tick(server, 1);
            assertTrue(bar.getPlayers().contains(player));
            assertTrue(customBar(bar, graphics));
            // The moon-palette fill, half as wide as the bar for a boss at half health.
            assertTrue(graphics.fills.stream().anyMatch(f -> f.color() == 0xFFB8A8FF && f.x1() - f.x0() == 91), graphics.fills::toString);

            // Moving the player 100 blocks away ends tracking on the next tick, taking them off
            // the bar.
            player.m_6021_(100.5, 63, 100.5);
            TestHost.tick(server, 1);
            assertFalse(bar.getPlayers().contains(player));
            assertFalse(customBar(bar, graphics));
        } finally {
            // Puts the previous client level back even if an assertion failed.
            Minecraft.m_91087_().f_91073_ = before;
            server.stopServer();
        }
    }
}
