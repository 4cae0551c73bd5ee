// Plain stand-in for Minecraft's ServerPlayer: a player on the server that can teleport between levels.
package net.minecraft.server.level;

import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, new BlockPos(0, 0, 0), 0.0F, name);
        this.server = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public MinecraftServer m_20194_() { return server; }

    @Override
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        if (level != m_9236_()) moveToLevel(level);
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_264318_(level, x, y, z, Set.of(), yRot, xRot);
    }

    /** The player object itself moves: it leaves its level and joins the destination. */
    @Override
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel from = m_284548_();
        Function<Boolean, Entity> reposition = spawnPortal -> {
            moveToLevel(destination);
            return this;
        };
        return teleporter.placeEntity(this, from, destination, m_146908_(), reposition);
    }

    private void moveToLevel(ServerLevel destination) {
        ServerLevel from = m_284548_();
        from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        setLevel(destination);
        destination.addDuringTeleport(this);
    }
}
