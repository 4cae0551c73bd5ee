// Plain stand-in for Minecraft's PlayerList: the players connected to the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Joins the player: listed here and added to its level. */
    public void placeNewPlayer(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
        player.m_9236_().m_7967_(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_146870_();
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** getPlayer(uuid) */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
