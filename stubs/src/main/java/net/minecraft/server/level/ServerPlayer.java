// Plain stand-in for Minecraft's ServerPlayer: a player on the server that can teleport between levels.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /** The entities the server's tracker currently shows this player. */
    private final Set<Entity> tracked = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        // Starts at the origin, while Minecraft places a new player near the level's spawn.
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
        // The relative flags are ignored here, while Minecraft adds the flagged coordinates to the
        // current ones.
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
        PortalInfo info = teleporter.getPortalInfo(this, destination, d -> new PortalInfo(m_20182_(), m_20184_(), m_146908_(), m_146909_()));
        if (info == null) return null;
        Function<Boolean, Entity> reposition = spawnPortal -> {
            moveToLevel(destination);
            m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
            m_20256_(info.f_77677_);
            return this;
        };
        return teleporter.placeEntity(this, from, destination, m_146908_(), reposition);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updateTracking();
    }

    /**
     * The entity tracker's part for this player: entities of its level coming within their type's
     * tracking range (horizontally, capped by the view distance) start being seen, those leaving it,
     * removed or in another level stop.
     */
    public void updateTracking() {
        for (Entity e : List.copyOf(tracked)) {
            if (isRemoved() || e.isRemoved() || e.m_9236_() != m_9236_() || !inTrackingRange(e)) {
                tracked.remove(e);
                e.m_6452_(this);
            }
        }
        if (isRemoved()) return;
        for (Entity e : m_284548_().getAllEntities()) {
            if (e != this && !tracked.contains(e) && inTrackingRange(e) && tracked.add(e)) e.m_6457_(this);
        }
    }

    private boolean inTrackingRange(Entity e) {
        double range = Math.min(e.getType().clientTrackingRange(), ServerLevel.VIEW_DISTANCE) * 16.0D;
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        return dx * dx + dz * dz <= range * range;
    }

    /** A removed player stops seeing everything it tracked. */
    @Override
    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        updateTracking();
    }

    private void moveToLevel(ServerLevel destination) {
        ServerLevel from = m_284548_();
        from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        setLevel(destination);
        destination.addDuringTeleport(this);
    }
}
