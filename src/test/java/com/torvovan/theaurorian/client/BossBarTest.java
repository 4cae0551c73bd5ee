/*
 * Checks the client handler that draws custom boss bars in place of vanilla ones for bars the
 * server announced. One server, one player and one client level serve all tests; the client level
 * is swapped into the Minecraft instance before the tests and the previous one is put back after
 * them. boss() spawns a keeper in that client level, packets go out through NetworkHandler, and
 * hud posts the Forge boss-bar event to see whether the handler drew and cancelled it. Each bar
 * uses a new random id, so tests do not read each other's bars.
 */
package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.boss.KeeperEntity;
import com.torvovan.theaurorian.network.NetworkHandler;
import com.torvovan.theaurorian.network.client.SUpdateBossBar;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

class BossBarTest {
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static ClientLevel client;
    /**
     * The level the Minecraft instance held before the tests, put back by stop.
     */
    private static ClientLevel before;

    @BeforeAll
    static void start() {
        server = TestHost.server();
        player = TestHost.player(server.overworld(), 0.5, 63, 0.5);
        before = Minecraft.m_91087_().f_91073_;
        client = new ClientLevel(Level.f_46428_);
        Minecraft.m_91087_().f_91073_ = client;
    }

    @AfterAll
    static void stop() {
        // The old level goes back before the server stops.
        Minecraft.m_91087_().f_91073_ = before;
        server.stopServer();
    }

    private static KeeperEntity boss() {
        // The keeper joins the client level, where the handler looks for it; a boss outside that
        // level gets no bar.
        KeeperEntity keeper = ModEntities.KEEPER.get().m_20615_(client);
        client.m_7967_(keeper);
        return keeper;
    }

    /** The HUD asks to draw the bar with that id at 69, 12; returns what was drawn, or null when the vanilla bar stays. */
    private static GuiGraphics hud(UUID id) {
        GuiGraphics graphics = new GuiGraphics();
        CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, 0F,
                new LerpingBossEvent(id, Component.m_237113_("vanilla"), 1F, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS), 69, 12, 19);
        MinecraftForge.EVENT_BUS.post(event);
        // Drawing any fill and cancelling the event must go together, so a bar is either fully
        // custom or left vanilla.
        assertEquals(event.isCanceled(), !graphics.fills.isEmpty());
        return event.isCanceled() ? graphics : null;
    }

    @Test
    void theHandlerDrawsTheBarsTheServerSentFromTheBossesHealth() {
        KeeperEntity keeper = boss();
        UUID bar = UUID.randomUUID();
        // With false the packet adds or updates the bar for this keeper; with true, as below, it
        // drops the bar.
        NetworkHandler.sendToPlayer(new SUpdateBossBar(bar, keeper, false), player);
        GuiGraphics full = hud(bar);
        // The frame is one pixel wider than the bar on each side, 68 to 252; the background and
        // the full-health fill both span 69 to 251, 182 wide.
        assertEquals(List.of(new GuiGraphics.Fill(68, 11, 252, 18, 0xFF1A1030), new GuiGraphics.Fill(69, 12, 251, 17, 0xFF3A2A60),
                new GuiGraphics.Fill(69, 12, 251, 17, 0xFFB8A8FF)), full.fills);
        assertEquals(keeper.m_5446_(), full.texts.get(0).text());
        keeper.m_21153_(keeper.m_21233_() / 4);
        // At a quarter of full health, 182 × 0.25 = 45.5, and the fill ends at 69 + 46 = 115.
        assertEquals(69 + 46, hud(bar).fills.get(2).x1(), "a quarter of the 182 wide bar");
        NetworkHandler.sendToPlayer(new SUpdateBossBar(bar, keeper, true), player);
        assertEquals(null, hud(bar));
    }

    @Test
    void aBarIsDroppedWhenItsBossDiesOrLeavesTheLevelAndOthersAreLeftAlone() {
        assertEquals(null, hud(UUID.randomUUID()), "a bar the server never sent stays vanilla");
        KeeperEntity keeper = boss();
        UUID bar = UUID.randomUUID();
        NetworkHandler.sendToPlayer(new SUpdateBossBar(bar, keeper, false), player);
        // At zero health the bar is dropped; restoring 10 health does not bring it back.
        keeper.m_21153_(0F);
        assertEquals(null, hud(bar));
        keeper.m_21153_(10F);
        assertEquals(null, hud(bar), "dropped, not just hidden");

        KeeperEntity other = boss();
        // Sending the same id for a new keeper makes the bar again.
        NetworkHandler.sendToPlayer(new SUpdateBossBar(bar, other, false), player);
        assertTrue(hud(bar) != null);
        // An empty client level is swapped in; finally puts the shared one back so later checks
        // and tests see the keeper's level.
        Minecraft.m_91087_().f_91073_ = new ClientLevel(Level.f_46428_);
        try {
            assertEquals(null, hud(bar), "the boss is not in the client's level");
        } finally {
            Minecraft.m_91087_().f_91073_ = client;
        }
        // Back in the shared level the bar stays gone: it was dropped while its boss was missing.
        assertEquals(null, hud(bar));

        // A packet for an entity the client does not have is dropped.
        UUID lost = UUID.randomUUID();
        // This keeper exists only on the server, so the client cannot find it and keeps no bar.
        NetworkHandler.sendToPlayer(new SUpdateBossBar(lost, ModEntities.KEEPER.get().m_20615_(server.overworld()), false), player);
        assertEquals(null, hud(lost));
    }
}
