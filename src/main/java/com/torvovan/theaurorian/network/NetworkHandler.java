/*
 * Sets up the Forge SimpleChannel "theaurorian:main" and sends SUpdateBossBar messages to a single
 * ServerPlayer. register() must run before sendToPlayer is used. A peer is accepted only when its
 * version string equals PROTOCOL_VERSION exactly.
 */
package com.torvovan.theaurorian.network;

import com.torvovan.theaurorian.network.client.SUpdateBossBar;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("theaurorian", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, // client accepted
            PROTOCOL_VERSION::equals  // server accepted
    );

    /**
     * Message ids come from this counter in registration order, so both sides must register the
     * same messages in the same order. SUpdateBossBar takes id 0.
     */
    private static int packetId = 0;

    public static void register() {
        INSTANCE.registerMessage(
                packetId++,
                SUpdateBossBar.class,
                SUpdateBossBar::encode,
                SUpdateBossBar::decode,
                SUpdateBossBar::handle
        );
    }

    /**
     * The message must be of a type passed to register(); the PLAYER target delivers it to that
     * one player only.
     */
    public static void sendToPlayer(Object message, ServerPlayer player) {
        INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                message
        );
    }
}
