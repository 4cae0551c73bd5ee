// Plain stand-in for Minecraft's ServerBossEvent: a server-side boss bar tracking the players who see it.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    /**
     * Only recorded; Minecraft's also sends each added or removed player a boss bar packet while
     * visible.
     */
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) { players.add(player); }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) { players.remove(player); }

    public boolean isVisible() { return visible; }

    /** setVisible */
    public void m_8321_(boolean visible) { this.visible = visible; }

    public Collection<ServerPlayer> getPlayers() { return Collections.unmodifiableSet(players); }
}
