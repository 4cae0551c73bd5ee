package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Builds the Moonqueen trial dimension's arena as its chunks load.
 *
 * The arena is a fixed {@value #RADIUS}-block radius circle. Loaded chunks overlapping it are queued and
 * built a couple per server tick once they reach the required status, placing blocks without neighbour
 * updates.
 */
@Mod.EventBusSubscriber(modid = "theaurorian")
public final class MoonQueenTrialArena {

    /** Y level of the arena floor. */
    public static final int FLOOR_Y = -62;
    /** Circular radius the arena wall sits at. */
    public static final int RADIUS = 50;
    /** How far along +Z from centre the entry point sits. */
    public static final int ENTRY_Z = 40;

    /** Altar discs from the arena floor upward, decreasing radius (like a stepped ziggurat of size 3). */
    private static final int[] ALTAR_RADII = {9, 6, 3};

    /**
     * Vertical wall profile from the floor up, as indices into the material palette:
     * mostly Moon Temple Bricks (0) banded with Moon Temple Bars (1), topped by smooth Moon Temple
     * Bricks (2).
     */
    private static final int[] WALL_PATTERN = {0, 1, 0, 0, 0, 0, 1, 2};
    /**
     * Wall height follows the pattern length; pillar heights below are derived from it.
     */
    private static final int WALL_LAYERS = WALL_PATTERN.length;

    /** Pillar spacing and phase (degrees) around the rim, tracing the arena wall. */
    private static final int PILLAR_STEP_DEG = 30;
    /**
     * Pillars sit at 15, 45, ... 345 degrees, which gives 12 pillars between the cardinal
     * directions.
     */
    private static final int PILLAR_START_DEG = 15;
    /** Pillar centre positions, computed once from the above. */
    private static final int[][] PILLARS = buildPillarPositions();

    /** Chunks still waiting to be built, populated on load and drained a few per server tick. */
    private static final Set<ChunkPos> PENDING = new HashSet<>();
    /** Cap on chunks built per server tick. */
    private static final int CHUNKS_PER_TICK = 2;

    /**
     * Holds only static members and is never instantiated.
     */
    private MoonQueenTrialArena() {}

    /** The arena's entry point, offset +Z from centre, one block above the floor. */
    public static BlockPos entryPos() {
        return new BlockPos(0, FLOOR_Y + 1, ENTRY_Z);
    }

    /** Position of the Moon Queen Trial Spawner, on top of the altar's topmost step. */
    public static BlockPos spawnerPos() {
        // The altar has three layers at FLOOR_Y+1..+3, so the spawner sits at -62+3+1 = -58,
        // directly on the top step.
        return new BlockPos(0, FLOOR_Y + ALTAR_RADII.length + 1, 0);
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Client levels also fire chunk loads; only the server builds.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(AurorianMod.MOONQUEEN_TRIAL_DIM)) return;
        ChunkPos pos = event.getChunk().m_7697_();
        // Chunks outside the arena's chunk square are never queued.
        if (!inArenaRange(pos)) return;
        // A set, so a chunk that loads twice before being built is queued only once.
        PENDING.add(pos);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Works only at the end of a tick, and returns at once when nothing is queued.
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server or dimension to build in, the queue is dropped rather than kept.
        if (server == null) { PENDING.clear(); return; }
        ServerLevel level = server.m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
        if (level == null) { PENDING.clear(); return; }
        List<ChunkPos> built = new ArrayList<>();
        int budget = CHUNKS_PER_TICK;
        // The loop iterates over a copy, so entries can be removed after it without disturbing the
        // iteration.
        for (ChunkPos pos : new ArrayList<>(PENDING)) {
            if (budget <= 0) break;
            ChunkAccess chunk = level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
            // Chunks that are not yet available at the required status stay queued for a later tick.
            if (chunk == null || !chunk.m_6415_().m_62427_(ChunkStatus.f_62326_)) continue;
            // A chunk that is already built is still counted and dequeued, so it uses up part of
            // this tick's budget.
            if (!alreadyBuilt(level, pos)) buildChunk(level, pos);
            built.add(pos);
            budget--;
        }
        if (!built.isEmpty()) PENDING.removeAll(built);
    }

    /** Cheap bounds check: whether the chunk lies within the square of chunks covering the arena circle. */
    private static boolean inArenaRange(ChunkPos pos) {
        // floorDiv rounds toward negative infinity: -50/16 gives -4 and 50/16 gives 3, so chunks
        // -4..3 on each axis (8x8) are accepted.
        int min = Math.floorDiv(-RADIUS, 16);
        int max = Math.floorDiv(RADIUS, 16);
        return pos.f_45578_ >= min && pos.f_45578_ <= max && pos.f_45579_ >= min && pos.f_45579_ <= max;
    }

    /** Guard so a chunk unloading and reloading is not rebuilt. Probes the first floor block inside the circle. */
    private static boolean alreadyBuilt(ServerLevel level, ChunkPos pos) {
        int x0 = pos.m_45604_();
        int z0 = pos.m_45605_();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = x0; x < x0 + 16; x++) {
            for (int z = z0; z < z0 + 16; z++) {
                // The radius is compared squared as doubles, which avoids a square root and int
                // overflow.
                if (x * (double) x + z * (double) z > (double) RADIUS * RADIUS) continue;
                BlockState state = level.m_8055_(p.m_122178_(x, FLOOR_Y, z));
                // Decides on the first in-circle column found; floor bricks or smooth rim bricks
                // there mean the chunk was built.
                return state.m_60713_(ModBlocks.MOONTEMPLE_BRICKS.get())
                        || state.m_60713_(ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get());
            }
        }
        // A chunk with no column inside the circle counts as built, so nothing is placed in it.
        return true;
    }

    /** Builds every part of the arena that falls inside this chunk as freestanding blocks. */
    private static void buildChunk(ServerLevel level, ChunkPos pos) {
        BlockState floor = ModBlocks.MOONTEMPLE_BRICKS.get().m_49966_();
        BlockState rim = ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get().m_49966_();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        int x0 = pos.m_45604_();
        int z0 = pos.m_45605_();

        for (int x = x0; x < x0 + 16; x++) {
            for (int z = z0; z < z0 + 16; z++) {
                // Block coordinates are measured from the world origin, which is the arena centre.
                double dist = Math.sqrt(x * (double) x + z * (double) z);
                if (dist > RADIUS) continue;
                // The outer ring (48 < dist <= 50) takes rim blocks and the wall on top of them.
                boolean edge = dist > RADIUS - 2;
                long ring = Math.round(dist);
                // Decorative rings of smooth bricks appear where the rounded distance is 10, 20,
                // 30 or 40.
                boolean deco = !edge && ring >= 10 && ring % 10 == 0;
                // UPDATE_CLIENTS alone sends the change without neighbour updates, so blocks are
                // not popped off or reshaped while the arena is built.
                level.m_7731_(p.m_122178_(x, FLOOR_Y, z),
                        (edge || deco) ? rim : floor, Block.UPDATE_CLIENTS);
                if (edge) buildWallColumn(level, p, x, z);
            }
        }
        for (int[] pillar : PILLARS) {
            // Each pillar is placed only by the chunk that contains its centre column, so none is
            // built twice.
            if (pillar[0] >= x0 && pillar[0] < x0 + 16 && pillar[1] >= z0 && pillar[1] < z0 + 16)
                buildPillar(level, p, pillar[0], pillar[1]);
        }
        // The altar is centred on the origin, so it is built together with the (0,0) chunk.
        if (pos.f_45578_ == 0 && pos.f_45579_ == 0) buildAltar(level);
    }

    /** Wall column of the layers in WALL_PATTERN, rising above a rim floor block. */
    private static void buildWallColumn(ServerLevel level, BlockPos.MutableBlockPos p, int x, int z) {
        BlockState[] palette = {
                ModBlocks.MOONTEMPLE_BRICKS.get().m_49966_(),
                ModBlocks.MOONTEMPLE_BARS.get().m_49966_(),
                ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get().m_49966_()
        };
        for (int i = 0; i < WALL_LAYERS; i++)
            level.m_7731_(p.m_122178_(x, FLOOR_Y + 1 + i, z), palette[WALL_PATTERN[i]], Block.UPDATE_CLIENTS);
    }

    /** A column of smooth Moon Temple Bricks a block thick with a Moon Temple Lamp crowning it. */
    private static void buildPillar(ServerLevel level, BlockPos.MutableBlockPos p, int x, int z) {
        BlockState shaft = ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get().m_49966_();
        // The shaft runs from FLOOR_Y+1 to FLOOR_Y+WALL_LAYERS+2 (-61..-52), two blocks above the
        // wall top at -54.
        for (int y = FLOOR_Y + 1; y <= FLOOR_Y + WALL_LAYERS + 2; y++)
            level.m_7731_(p.m_122178_(x, y, z), shaft, Block.UPDATE_CLIENTS);
        // The lamp sits directly on the shaft at -51.
        level.m_7731_(p.m_122178_(x, FLOOR_Y + WALL_LAYERS + 3, z),
                ModBlocks.MOONTEMPLE_LAMP.get().m_49966_(), Block.UPDATE_CLIENTS);
    }

    private static int[][] buildPillarPositions() {
        List<int[]> out = new ArrayList<>();
        for (int deg = PILLAR_START_DEG; deg < 360; deg += PILLAR_STEP_DEG) {
            double rad = Math.toRadians(deg);
            // Pillars sit at radius 49, inside the wall ring; for example, 15 degrees gives
            // (round(47.33), round(12.68)) = (47, 13).
            out.add(new int[]{ (int) Math.round(Math.cos(rad) * (RADIUS - 1)),
                    (int) Math.round(Math.sin(rad) * (RADIUS - 1)) });
        }
        return out.toArray(new int[0][]);
    }

    /**
     * Stepped Moon Temple Bricks altar centred on the origin, four Moon Temple Lamps around the lowest
     * step, and the Moon Queen Trial Spawner on the topmost step.
     */
    private static void buildAltar(ServerLevel level) {
        BlockState bricks = ModBlocks.MOONTEMPLE_BRICKS.get().m_49966_();
        BlockState smooth = ModBlocks.MOONTEMPLE_BRICKS_SMOOTH.get().m_49966_();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

        for (int layer = 0; layer < ALTAR_RADII.length; layer++) {
            int y = FLOOR_Y + 1 + layer;
            int r = ALTAR_RADII[layer];
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    int d2 = x * x + z * z;
                    if (d2 > r * r) continue;
                    // Only the outer band of each disc is smooth; a disc of radius 1 has just its
                    // centre as brick.
                    boolean edge = d2 > (r - 1) * (r - 1);
                    level.m_7731_(p.m_122178_(x, y, z),
                            edge ? smooth : bricks, Block.UPDATE_CLIENTS);
                }
            }
        }
        // Lamps sit two blocks beyond the widest disc (radius 11), on the first layer above the
        // floor.
        int lampR = ALTAR_RADII[0] + 2;
        for (int[] dir : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
            level.m_7731_(p.m_122178_(dir[0] * lampR, FLOOR_Y + 1, dir[1] * lampR),
                    ModBlocks.MOONTEMPLE_LAMP.get().m_49966_(), Block.UPDATE_CLIENTS);

        level.m_7731_(spawnerPos(), ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get().m_49966_(),
                Block.UPDATE_CLIENTS);
    }
}
