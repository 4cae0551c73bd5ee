// Plain stand-in for Minecraft's ServerLevel: a server dimension — flat-layer chunk generation, chunk load events, and the per-tick run of time, scheduled and random ticks, entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.fml.loading.ExampleHost;

public class ServerLevel extends Level implements ServerLevelAccessor, WorldGenLevel {
    /** Chunks kept loaded around each player, in chunks. */
    public static final int VIEW_DISTANCE = 2;
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final List<BlockState> flatLayers;

    /** A level whose chunks are filled from minY upward with the given layers (none: empty). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, boolean hasSkyLight, Long fixedTime, List<BlockState> flatLayers) {
        super(dimension, false, minY, height, hasSkyLight, fixedTime, server.getGameRules());
        this.server = server;
        this.flatLayers = List.copyOf(flatLayers);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    @Override
    public RegistryAccess m_9598_() {
        return server.registryAccess();
    }

    @Override
    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    @Override
    public Difficulty getDifficulty() {
        return server.getDifficulty();
    }

    /** getStructureManager */
    public StructureTemplateManager m_215082_() {
        return server.getStructureManager();
    }

    /** getSharedSpawnPos: the top of the column at 0,0 */
    public BlockPos m_220360_() {
        m_6325_(0, 0);
        int y = m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0);
        // Minecraft reads the shared spawn stored in the level data, while this one computes it
        // and falls back to y 64 on an empty column.
        return new BlockPos(0, y > m_141937_() ? y : 64, 0);
    }

    /** getBlockState: on the server, reading a block of a chunk not loaded yet loads (generates) that chunk first */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (!isOutsideBuildHeight(pos.m_123342_())) getChunkAt(pos);
        return super.m_8055_(pos);
    }

    @Override
    public void generateChunk(LevelChunk chunk) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        int x0 = chunk.m_7697_().m_45604_(), z0 = chunk.m_7697_().m_45605_();
        for (int i = 0; i < flatLayers.size(); i++)
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) chunk.setRaw(p.m_122178_(x0 + x, m_141937_() + i, z0 + z), flatLayers.get(i));
    }

    @Override
    public void onChunkLoaded(LevelChunk chunk) {
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, true));
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** Takes in an entity arriving from another dimension. */
    public void addDuringTeleport(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
    }

    /** Drops a player leaving this level, without marking it removed. */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        entities.remove(player);
    }

    /** getEntity(uuid) */
    public Entity m_8791_(UUID id) {
        for (Entity e : getAllEntities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /**
     * sendParticles: to each player within 32 blocks; when the host runs a client, its particle engine makes them as
     * Minecraft's client does (count 0: one particle moving at speed along dx, dy, dz; else count spread by the offsets,
     * moving at random up to speed). Returns how many players receive them.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int n = 0;
        // Particles are made once on the host's own client whatever the count of players in range,
        // unlike Minecraft, which sends a packet to each.
        for (ServerPlayer p : players()) if (p.m_20275_(x, y, z) < 32 * 32) n++;
        if (n > 0 && ExampleHost.runsClient()) {
            ParticleEngine engine = Minecraft.m_91087_().particleEngine;
            if (count == 0) engine.createParticle(particle, x, y, z, speed * dx, speed * dy, speed * dz);
            for (int i = 0; i < count; i++) {
                engine.createParticle(particle, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                        f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
            }
        }
        return n;
    }

    /** One server tick of this level. */
    public void tick(BooleanSupplier hasTime) {
        tickTime();
        // Players keep a fixed 5 by 5 chunk square loaded, while Minecraft takes the view distance
        // from server settings.
        for (ServerPlayer p : players()) {
            ChunkPos c = new ChunkPos(BlockPos.m_274561_(p.m_20185_(), 0, p.m_20189_()));
            for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++)
                for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) m_6325_(c.f_45578_ + dx, c.f_45579_ + dz);
        }
        runScheduledTicks();
        randomTicks();
        tickEntities();
        tickBlockEntities();
    }

    /** randomTickSpeed random positions per 16x16x16 section holding blocks. */
    private void randomTicks() {
        int speed = gameRules.getInt(GameRules.RULE_RANDOMTICKING);
        if (speed <= 0) return;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        // Every loaded chunk is random-ticked here, while Minecraft random-ticks only chunks
        // within simulation distance of a player.
        for (LevelChunk chunk : new ArrayList<>(chunkSource.loadedChunks())) {
            int x0 = chunk.m_7697_().m_45604_(), z0 = chunk.m_7697_().m_45605_();
            for (int s = 0; s < chunk.sectionCount(); s++) {
                if (!chunk.hasBlocks(s)) continue;
                for (int i = 0; i < speed; i++) {
                    int idx = f_46441_.m_188503_(4096);
                    BlockState state = chunk.sectionState(s, idx);
                    if (state == null || !state.isRandomlyTicking()) continue;
                    p.m_122178_(x0 + (idx & 15), m_141937_() + s * 16 + (idx >> 8), z0 + (idx >> 4 & 15));
                    state.randomTick(this, p.m_7949_(), f_46441_);
                }
            }
        }
    }
}
