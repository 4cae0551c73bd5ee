package com.torvovan.theaurorian.util;

import com.torvovan.theaurorian.entity.boss.AllyMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NetherEnvoyEntity;
import com.torvovan.theaurorian.registry.ModEntities;

import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Tracks the single Moon Queen companion bound to a player. Serverside only; the binding is
 * stored in the player's persistent data. Lookups fetch the existing queen by UUID (scanning
 * loaded levels, then loading the chunks around the recorded spot).
 */
public final class AllyTracker {

    private AllyTracker() {
    }

    /**
     * Persistent-data keys; forget() must remove every one of them or a stale position or dead
     * flag survives the next bind.
     */
    private static final String KEY_UUID = "AllyMoonQueenUUID";
    private static final String KEY_DIM = "AllyMoonQueenDim";
    private static final String KEY_X = "AllyMoonQueenX";
    private static final String KEY_Y = "AllyMoonQueenY";
    private static final String KEY_Z = "AllyMoonQueenZ";
    private static final String KEY_DEAD = "AllyMoonQueenDead";

    public static void bind(final ServerPlayer player, final AllyMoonQueenEntity queen) {
        // Clears any dead flag left by a previous queen so a fresh binding never reads as lost.
        player.getPersistentData().m_128379_(KEY_DEAD, false);
        write(player, queen);
    }

    /**
     * Flags the owner's companion as dead without clearing the binding.
     */
    public static void markDead(final AllyMoonQueenEntity queen) {
        // Only a server-side player owner gets flagged; with no owner, or one that isn't a
        // ServerPlayer, nothing is recorded.
        if (queen.m_269323_() instanceof ServerPlayer owner) {
            owner.getPersistentData().m_128379_(KEY_DEAD, true);
        }
    }

    /**
     * True only when the queen is bound AND flagged dead.
     */
    public static boolean isLost(final ServerPlayer player) {
        // An unbound player is never lost, even if a stale dead flag were still present.
        return isBound(player) && player.getPersistentData().m_128471_(KEY_DEAD);
    }

    /**
     * Refresh the recorded UUID, dimension and position from the given queen.
     */
    public static void update(final ServerPlayer player, final AllyMoonQueenEntity queen) {
        write(player, queen);
    }

    /**
     * Overwrites the UUID, dimension id and position; the dead flag is left as it stands.
     */
    private static void write(final ServerPlayer player, final AllyMoonQueenEntity queen) {
        final CompoundTag data = player.getPersistentData();
        data.m_128362_(KEY_UUID, queen.m_20148_());
        // Stored as the dimension's resource location string, which find() parses back into a
        // level key.
        data.m_128359_(KEY_DIM, queen.m_9236_().m_46472_().m_135782_().toString());
        data.m_128347_(KEY_X, queen.m_20185_());
        data.m_128347_(KEY_Y, queen.m_20186_());
        data.m_128347_(KEY_Z, queen.m_20189_());
    }

    /** True while the player has a Moon Queen companion bound. */
    public static boolean isBound(final ServerPlayer player) {
        return player.getPersistentData().m_128403_(KEY_UUID);
    }

    public static boolean hasActiveEnvoy(final ServerPlayer player) {
        // Looks only in the player's current level, within a box inflated by 64 blocks on every
        // side.
        return !player.m_284548_().m_45976_(NetherEnvoyEntity.class,
                player.m_20191_().m_82400_(64.0D)).isEmpty();
    }

    public static boolean isAliveSomewhere(final ServerPlayer player) {
        if (!isBound(player)) return false;
        final MinecraftServer server = player.m_20194_();
        if (server == null) return false;
        // Can load chunks around the recorded spot as a side effect of the lookup.
        return find(server, player.getPersistentData()) != null;
    }

    /**
     * Clears the bound companion and the dead flag. Returns whether a companion was bound.
     */
    public static boolean forget(final ServerPlayer player) {
        final CompoundTag data = player.getPersistentData();
        // Read before the removals, since afterwards the key is always gone.
        boolean had = data.m_128441_(KEY_UUID);
        data.m_128473_(KEY_UUID);
        data.m_128473_(KEY_DIM);
        data.m_128473_(KEY_X);
        data.m_128473_(KEY_Y);
        data.m_128473_(KEY_Z);
        data.m_128473_(KEY_DEAD);
        return had;
    }

    /**
     * Keeps the bound companion's chunk loaded, if she can be found.
     */
    public static void wakeUp(final ServerPlayer player) {
        if (!isBound(player)) return;

        final MinecraftServer server = player.m_20194_();
        if (server == null) return;

        final AllyMoonQueenEntity ally = find(server, player.getPersistentData());
        if (ally == null) return;

        // Called only when find() returned a queen that is alive.
        ally.keepChunkLoaded();
    }

    /**
     * Brings her to wherever the player currently is and sets her following. No-op without a
     * binding or a live queen that can be found.
     *
     * <p>Same-dimension summons reposition her; cross-dimension summons move her via
     * {@code changeDimension} and place her at the player's position.
     */
    public static boolean recall(final ServerPlayer player) {
        final CompoundTag data = player.getPersistentData();
        if (!data.m_128403_(KEY_UUID)) return false;

        final MinecraftServer server = player.m_20194_();
        if (server == null) return false;

        AllyMoonQueenEntity ally = find(server, data);
        if (ally == null) return false;

        final ServerLevel target = player.m_284548_();
        // Distance is compared squared, so 36 means 6 blocks.
        if (ally.m_9236_().m_46472_().equals(target.m_46472_())) {
            // Only move her when she's more than 6 blocks away; try a safe teleport first,
            // falling back to a direct one.
            if (ally.m_20280_(player) > 36.0D && !ally.m_20984_(
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), true)) {
                // Reached only when she is over 6 blocks away and the randomized teleport reported
                // failure.
                ally.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            }
        } else {
            // The returned entity can be a new instance in the target level, so the old reference
            // may be stale afterwards.
            final Entity moved = ally.changeDimension(target, new ITeleporter() {
                @Override
                public Entity placeEntity(final Entity entity, final ServerLevel currentWorld, final ServerLevel destWorld, final float yaw, final Function<Boolean, Entity> repositionEntity) {
                    // Passing false asks the default repositioning not to search for a portal; the
                    // spot is then set directly.
                    final Entity result = repositionEntity.apply(false);
                    // Faces the player's yaw and keeps the queen's own pitch.
                    result.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), result.m_146909_());
                    return result;
                }
            });

            // If the move returns nothing usable, the old reference is kept and still written back
            // below.
            if (moved instanceof AllyMoonQueenEntity queen) ally = queen;
        }

        ally.setFollowing(true);
        // Records her new UUID, dimension and position so the next lookup starts from here.
        write(player, ally);
        return true;
    }

    /**
     * The dimension her tracked location points at, or null if none is recorded.
     */
    public static String describedDimension(final ServerPlayer player) {
        final CompoundTag data = player.getPersistentData();
        // Returns null rather than an empty string when no dimension was ever stored.
        return data.m_128441_(KEY_DIM) ? data.m_128461_(KEY_DIM) : null;
    }

    /**
     * Spawns a Nether Envoy six blocks ahead of the player and three up, facing the player.
     */
    public static boolean summonNetherEnvoy(final ServerPlayer player) {
        final ServerLevel level = player.m_284548_();
        final NetherEnvoyEntity envoy = ModEntities.NETHER_ENVOY.get().m_20615_(level);
        if (envoy == null) return false;
        // Offset along the player's horizontal facing, 6 blocks out and 3 up from the player's
        // block.
        BlockPos spawn = player.m_20183_().m_5484_(player.m_6350_(), 6).m_6630_(3);
        // Centered on the block; adding 180 to the yaw turns the envoy back toward the player.
        envoy.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_() + 180.0F, 0.0F);
        level.m_7967_(envoy);
        return true;
    }

    /**
     * Spawns a new queen at the player, recruits her and binds her.
     */
    public static boolean revive(final ServerPlayer player) {
        final ServerLevel level = player.m_284548_();
        final AllyMoonQueenEntity ally = ModEntities.ALLY_MOON_QUEEN.get().m_20615_(level);
        if (ally == null) return false;
        // Placed with the player's yaw and zero pitch before being added to the level.
        ally.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
        ally.recruit(player);
        level.m_7967_(ally);
        // Binding after spawning records the entity's UUID and location, and also clears the dead
        // flag.
        bind(player, ally);
        return true;
    }

    private static AllyMoonQueenEntity find(final MinecraftServer server, final CompoundTag data) {
        // Only reached with a bound UUID; every caller checks isBound first.
        final UUID uuid = data.m_128342_(KEY_UUID);

        // Already loaded in some level.
        for (final ServerLevel level : server.m_129785_()) {
            final Entity entity = level.m_8791_(uuid);
            // Dead entities that are still loaded are ignored, so a corpse is never returned.
            if (entity instanceof AllyMoonQueenEntity queen && queen.m_6084_()) {
                return queen;
            }
        }

        // Not loaded: load the chunks around the recorded position so the entity can be found by UUID.
        if (!data.m_128441_(KEY_DIM)) return null;

        final ResourceLocation dimId = ResourceLocation.m_135820_(data.m_128461_(KEY_DIM));
        // Null when the stored string is not a valid resource location.
        if (dimId == null) return null;

        final ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimId));
        if (level == null) return null;

        // The stored doubles are floored to a block position.
        final BlockPos pos = BlockPos.m_274561_(data.m_128459_(KEY_X), data.m_128459_(KEY_Y), data.m_128459_(KEY_Z));
        final ChunkPos center = new ChunkPos(pos);
        // Loads the 3x3 chunk area around her last recorded chunk, since she may have drifted
        // across a chunk border.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.m_6325_(center.f_45578_ + dx, center.f_45579_ + dz);
            }
        }

        final Entity entity = level.m_8791_(uuid);
        return (entity instanceof AllyMoonQueenEntity queen && queen.m_6084_()) ? queen : null;
    }
}
