// Plain stand-in for Minecraft's Level: the hub of one dimension — chunks of block states, block entities and their tickers, neighbour updates, scheduled and random ticks, entities, time, weather-free day/night, difficulty and game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final float[] MOON_BRIGHTNESS = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};

    /** isClientSide */
    public final boolean f_46443_;
    public final boolean isClientSide;
    /** random */
    public final RandomSource f_46441_ = RandomSource.create();
    public final RandomSource random = f_46441_;

    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    private final boolean hasSkyLight;
    private final Long fixedTime;
    protected long gameTime;
    protected long dayTime;
    private int skyDarken;
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected final GameRules gameRules;
    private DamageSources damageSources;

    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockEntity, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private final PriorityQueue<ScheduledTick> scheduled = new PriorityQueue<>();
    private final Set<ScheduledTick> scheduledSet = new HashSet<>();
    private long tickSeq;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height, boolean hasSkyLight, Long fixedTime, GameRules rules) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
        this.minY = minY;
        this.height = height;
        this.hasSkyLight = hasSkyLight;
        this.fixedTime = fixedTime;
        this.gameRules = rules;
        updateSkyBrightness();
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return f_46443_;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    /** getRecipeManager */
    public abstract RecipeManager m_7465_();

    /** damageSources */
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Inhabited time is always 0 here, unlike Minecraft, which reads it from the loaded chunk
        // at the position.
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, getMoonBrightness());
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return m_6436_(pos);
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        // Returns the fixed time in a fixed-time dimension, unlike Minecraft, whose getDayTime
        // keeps returning the stored day time.
        return fixedTime != null ? fixedTime : dayTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
        updateSkyBrightness();
    }

    /** Advances game time, and day time while the daylight rule holds. */
    protected void tickTime() {
        gameTime++;
        if (gameRules.m_46207_(GameRules.RULE_DAYLIGHT)) dayTime++;
        updateSkyBrightness();
    }

    public float getTimeOfDay(float partial) {
        double d0 = getDayTime() / 24000.0 - 0.25;
        d0 -= Math.floor(d0);
        double d1 = 0.5 - Math.cos(d0 * Math.PI) / 2.0;
        return (float) (d0 * 2.0 + d1) / 3.0F;
    }

    private void updateSkyBrightness() {
        double c = Math.cos(getTimeOfDay(1.0F) * Math.PI * 2.0);
        double d2 = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, c));
        // Rain and thunder play no part here, unlike Minecraft, which scales this darkening by
        // both weather levels.
        skyDarken = (int) ((1.0 - d2) * 11.0);
    }

    /** isDay: never in a fixed-time dimension */
    public boolean m_46461_() {
        return fixedTime == null && skyDarken < 4;
    }

    public boolean isDay() {
        return m_46461_();
    }

    public float getMoonBrightness() {
        return MOON_BRIGHTNESS[(int) Math.floorMod(getDayTime() / 24000L, 8L)];
    }

    /** getChunk(x, z), loading it */
    public LevelChunk m_6325_(int x, int z) {
        return m_7726_().getChunk(x, z, true);
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public boolean isLoaded(BlockPos pos) {
        return m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4) != null;
    }

    /** Fills a newly made chunk (before it is marked loaded); the server generates terrain here. */
    public void generateChunk(LevelChunk chunk) {
    }

    /** Called once a chunk is loaded and full. */
    public void onChunkLoaded(LevelChunk chunk) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Neither early exit loads a chunk, unlike Minecraft, which loads it for any position
        // inside build height.
        if (isOutsideBuildHeight(pos.m_123342_())) return Blocks.f_50016_.m_49966_();
        LevelChunk chunk = m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        return chunk == null ? Blocks.f_50016_.m_49966_() : chunk.m_8055_(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.m_123342_())) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state, (flags & 64) != 0);
        if (old == null) return false;
        // Only neighbour notification follows the flags here; Minecraft also sends client updates,
        // updates neighbour shapes and comparator outputs and runs placement callbacks.
        if (!f_46443_ && (flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.m_60734_());
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_46796_(2001, pos, Block.m_49956_(state));
        // No block entity is passed to the drops, unlike Minecraft, which includes it so stored
        // contents can drop.
        if (drop) Block.dropResources(state, this, pos);
        return m_7731_(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return m_46961_(pos, drop);
    }

    public void updateNeighborsAt(BlockPos pos, Block from) {
        // Updates recurse straight through neighborChanged, unlike Minecraft, which queues chained
        // neighbour updates to bound recursion depth.
        for (Direction d : UPDATE_ORDER) neighborChanged(pos.m_121945_(d), from, pos);
    }

    public void neighborChanged(BlockPos pos, Block from, BlockPos fromPos) {
        if (f_46443_) return;
        m_8055_(pos).neighborChanged(this, pos, from, fromPos, false);
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState s = m_8055_(n);
            // Only each neighbour's own signal counts, unlike Minecraft, which also reads the
            // strong power reaching a conducting neighbour.
            if (s.m_60734_().getSignal(s, this, n, d) > 0) return true;
        }
        return false;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        LevelChunk chunk = m_7726_().m_7131_(x >> 4, z >> 4);
        if (chunk == null) return minY;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = m_151558_() - 1; y >= minY; y--) {
            if (type.isOpaque().test(chunk.m_8055_(p.m_122178_(x, y, z)))) return y + 1;
        }
        return minY;
    }

    /** canSeeSky: nothing opaque, liquid or leafy above the position */
    @Override
    public boolean m_45527_(BlockPos pos) {
        if (!hasSkyLight) return false;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            BlockState s = m_8055_(p.m_122178_(pos.m_123341_(), y, pos.m_123343_()));
            if (s.m_60795_()) continue;
            if (s.canOcclude() || s.m_278721_() || s.m_60734_() instanceof net.minecraft.world.level.block.LeavesBlock) return false;
        }
        return true;
    }

    public boolean canSeeSky(BlockPos pos) {
        return m_45527_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        if (isOutsideBuildHeight(pos.m_123342_())) return null;
        LevelChunk chunk = m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        // An unloaded chunk gives null here; Minecraft loads it first.
        BlockEntity be = chunk == null ? null : chunk.getBlockEntity(pos);
        return be == null || be.isRemoved() ? null : be;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return m_7702_(pos);
    }

    public void setBlockEntity(BlockEntity be) {
        LevelChunk chunk = getChunkAt(be.getBlockPos());
        if (!chunk.m_8055_(be.getBlockPos()).m_155947_()) return;
        BlockEntity old = chunk.putBlockEntity(be);
        if (old != null && old != be) {
            old.setRemoved();
            tickers.remove(old);
        }
        be.setLevel(this);
        be.clearRemoved();
        updateTicker(be);
    }

    public void removeBlockEntity(BlockPos pos) {
        LevelChunk chunk = m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        BlockEntity be = chunk == null ? null : chunk.removeBlockEntity(pos);
        if (be != null) {
            be.setRemoved();
            tickers.remove(be);
        }
    }

    /** Asks the block for the block entity's ticker (again, after a state change). */
    public void updateTicker(BlockEntity be) {
        BlockState state = be.getBlockState();
        BlockEntityTicker<?> t = state.m_60734_() instanceof EntityBlock eb ? eb.m_142354_(this, state, be.getType()) : null;
        if (t == null) tickers.remove(be);
        else tickers.put(be, t);
    }

    /** Hook of BlockEntity.setChanged; nothing is saved to disk here. */
    public void blockEntityChanged(BlockPos pos) {
    }

    @SuppressWarnings("unchecked")
    protected void tickBlockEntities() {
        for (Map.Entry<BlockEntity, BlockEntityTicker<?>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = e.getKey();
            if (be.isRemoved() || be.getLevel() != this) {
                tickers.remove(be);
                continue;
            }
            BlockState state = m_8055_(be.getBlockPos());
            if (be.getType().isValid(state)) ((BlockEntityTicker<BlockEntity>) e.getValue()).tick(this, be.getBlockPos(), state, be);
        }
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        schedule(new ScheduledTick(pos.m_7949_(), block, gameTime + delay, tickSeq++));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        schedule(new ScheduledTick(pos.m_7949_(), fluid, gameTime + delay, tickSeq++));
    }

    private void schedule(ScheduledTick t) {
        if (scheduledSet.add(t)) scheduled.add(t);
    }

    protected void runScheduledTicks() {
        // Every due tick runs in one pass, unlike Minecraft's server level, which caps the ticks
        // run per game tick.
        while (!scheduled.isEmpty() && scheduled.peek().time <= gameTime) {
            ScheduledTick t = scheduled.poll();
            scheduledSet.remove(t);
            if (t.type instanceof Block b) {
                BlockState s = m_8055_(t.pos);
                if (s.m_60713_(b) && this instanceof net.minecraft.server.level.ServerLevel sl) s.tick(sl, t.pos, f_46441_);
            } else {
                FluidState f = getFluidState(t.pos);
                if (f.getType() == t.type) f.tick(this, t.pos);
            }
        }
    }

    private record ScheduledTick(BlockPos pos, Object type, long time, long seq) implements Comparable<ScheduledTick> {
        @Override
        public int compareTo(ScheduledTick o) {
            // No priority lies between time and order here, unlike Minecraft, which compares time,
            // then priority, then schedule order.
            return time != o.time ? Long.compare(time, o.time) : Long.compare(seq, o.seq);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ScheduledTick t && t.pos.equals(pos) && t.type == type;
        }

        @Override
        public int hashCode() {
            return pos.hashCode() * 31 + System.identityHashCode(type);
        }
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved()) return false;
        // A second add of the same entity still returns true, unlike Minecraft's server level,
        // which refuses a duplicate UUID with false.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** Every entity currently in this level. */
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (!e.isRemoved() && e.m_9236_() == this) out.add(e);
        return out;
    }

    /** getEntity(id) */
    public Entity m_6815_(int id) {
        for (Entity e : getAllEntities()) if (e.m_19879_() == id) return e;
        return null;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (e != except && e.m_20191_().intersects(box) && (filter == null || filter.test(e))) out.add(e);
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (type.isInstance(e) && e.m_20191_().intersects(box) && (filter == null || filter.test(type.cast(e)))) out.add(type.cast(e));
        return out;
    }

    /** getEntitiesOfClass(type, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, null);
    }

    /** Ticks every entity once (old position, tick count, tick) and drops removed ones. */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved() && e.m_9236_() == this) {
                e.setOldPosAndRot();
                e.f_19797_++;
                // Passengers tick here like any entity, unlike Minecraft, which skips them in this
                // loop and runs rideTick through their vehicle.
                e.m_8119_();
            }
            if (e.isRemoved() || e.m_9236_() != this) entities.remove(e);
        }
    }

    /** broadcastEntityEvent: no clients to send it to here */
    public void m_7605_(Entity entity, byte event) {
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** playSound(player, pos, ...) */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound(player, x, y, z, ...) */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playLocalSound */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /**
     * Level events go nowhere here, unlike Minecraft's server level, which sends them to nearby
     * players.
     */
    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    /** explode */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Any interaction but NONE breaks blocks here, unlike Minecraft, which consults game
        // rules, so MOB breaks nothing while mobGriefing is off.
        Explosion e = new Explosion(this, source, x, y, z, radius, interaction != ExplosionInteraction.NONE);
        if (!f_46443_) e.explode();
        return e;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
