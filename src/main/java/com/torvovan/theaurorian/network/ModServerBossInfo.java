/*
 * Keeps a server boss bar bound to one Mob and mirrors each player add and remove to that player's
 * client as an SUpdateBossBar packet: remove=false on add, true on removal. A player joins the
 * inherited bar at once only if boss.m_21574_().m_148306_(player) holds. Otherwise the player
 * waits in pendingPlayers until a later update() call finds the check true. Pending players are
 * promoted, and progress refreshed, only when the owner keeps calling update().
 */
package com.torvovan.theaurorian.network;

import com.torvovan.theaurorian.network.client.SUpdateBossBar;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Mob;

public class ModServerBossInfo extends ServerBossEvent {
    private final Mob boss;
    // Players who are only added to the vanilla bar once the boss can see them
    private final Set<ServerPlayer> pendingPlayers = new HashSet<>();

    public ModServerBossInfo(Mob boss, BossEvent.BossBarColor barColor, boolean darken, boolean fog) {
        super(boss.m_5446_(), barColor, BossEvent.BossBarOverlay.PROGRESS);
        this.m_8321_(true);
        this.m_7003_(darken);
        this.m_7006_(fog);
        this.boss = boss;
    }

    public void update() {
        // Progress is recomputed on every call as m_21223_ divided by m_21233_, so between calls
        // the bar shows the last computed ratio.
        m_142711_(boss.m_21223_() / boss.m_21233_());
        // An explicit Iterator lets promoted players be removed during the loop. Removing through
        // the set itself would throw ConcurrentModificationException.
        Iterator<ServerPlayer> it = pendingPlayers.iterator();
        while (it.hasNext()) {
            ServerPlayer player = it.next();
            if (boss.m_21574_().m_148306_(player)) {
                // Calls super rather than this.m_6543_, so promotion sends no second
                // SUpdateBossBar packet and cannot re-queue the player.
                super.m_6543_(player);
                it.remove();
            }
        }
    }

    @Override
    public void m_6543_(ServerPlayer player) {
        // The custom packet goes out before the check, so a pending player's client already has
        // the bar id and entity id.
        NetworkHandler.sendToPlayer(new SUpdateBossBar(this.m_18860_(), this.boss, false), player);
        if (boss.m_21574_().m_148306_(player)) {
            super.m_6543_(player);
        } else {
            pendingPlayers.add(player);
        }
    }

    @Override
    public void m_6539_(ServerPlayer player) {
        // Also clears pendingPlayers, so update() cannot later add a player who was removed before
        // being promoted.
        super.m_6539_(player);
        pendingPlayers.remove(player);
        NetworkHandler.sendToPlayer(new SUpdateBossBar(this.m_18860_(), this.boss, true), player);
    }
}
