// Plain stand-in for Forge's ServerLifecycleHooks: knows the running server; the host calls the handle* hooks.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;

public class ServerLifecycleHooks {
    @Nullable
    private static volatile MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Called by the host as the server starts. */
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }

    /** Called by the host once the server has stopped: posts ServerStoppedEvent, then forgets the server. */
    public static void handleServerStopped(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        currentServer = null;
    }
}
