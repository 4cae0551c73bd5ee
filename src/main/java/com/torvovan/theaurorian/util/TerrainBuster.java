package com.torvovan.theaurorian.util;

import com.torvovan.theaurorian.registry.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Converts blocks to air in a disc around a point. Two paths:
 *
 * <ul>
 *   <li>{@link #breakDiscNow} — scan + break up to a budget in one call.</li>
 *   <li>{@link #collect} + {@link #consume} — scan once into a pending list, then drain a few
 *       breaks per call.</li>
 * </ul>
 *
 * <p>Only breakable solids are touched: air, fluids, unbreakable blocks, and block entities
 * (chests, spawners) are skipped. No drops are produced; blocks are simply replaced with air.
 */
public final class TerrainBuster {

    private TerrainBuster() {
    }

    /**
     * Blocks broken per tick.
     */
    private static final int BUDGET_PER_TICK = 300;
    /**
     * Level event id passed to levelEvent to play the block-break particles and sound.
     */
    private static final int BLOCK_BREAK_EVENT = 2001;

    /**
     * True while both the moon_queen_breaks_blocks config and the world's game rule allow it.
     */
    public static boolean enabled(final ServerLevel level) {
        // Both must hold; turning off either the config or the mobGriefing rule stops all
        // breaking.
        return ModConfig.MOON_QUEEN_BREAKS_BLOCKS.get()
                && level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    /**
     * Every breakable block within a horizontal {@code radius} of {@code center}, down to
     * {@code depth} blocks below it and one above. Scans the full disc at once; breaking
     * happens separately.
     */
    public static List<BlockPos> collect(final ServerLevel level, final Vec3 center, final double radius, final int depth) {
        final List<BlockPos> out = new ArrayList<>();
        if (!enabled(level)) return out;

        // Rounding the radius up makes the square scan cover the whole disc; the distance check
        // then trims the corners.
        final int r = Mth.m_14165_(radius);
        final int cx = Mth.m_14107_(center.f_82479_);
        final int cy = Mth.m_14107_(center.f_82480_);
        final int cz = Mth.m_14107_(center.f_82481_);
        final double radiusSqr = radius * radius;
        final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // Compares with the unrounded radius, so for radius 2.5 an offset of (2,1) is kept
                // because 5 <= 6.25.
                if (dx * dx + dz * dz > radiusSqr) continue;
                // Goes from one above the center down to depth below, giving depth + 2 layers per
                // column.
                for (int dy = 1; dy >= -depth; dy--) {
                    p.m_122178_(cx + dx, cy + dy, cz + dz);
                    // The mutable position is reused, so an immutable copy must be stored.
                    if (isBreakable(level, p)) out.add(p.m_7949_());
                }
            }
        }
        return out;
    }

    /**
     * Burst-break a disc: scan then break up to {@code budget} blocks this call. Returns how
     * many were broken.
     */
    public static int breakDiscNow(final ServerLevel level, final Vec3 center, final double radius, final int depth, final int budget) {
        if (!enabled(level)) return 0;
        int done = 0;
        // Scans the whole disc before breaking, even when the budget is smaller than the result.
        for (final BlockPos pos : collect(level, center, radius, depth)) {
            if (done >= budget) break;
            if (breakOne(level, pos)) done++;
        }
        return done;
    }

    /**
     * Breaks up to {@code budget} blocks off the end of {@code pending} and returns how many
     * remain. Entries are re-validated — terrain may have changed since collection.
     */
    public static int consume(final ServerLevel level, final List<BlockPos> pending, final int budget) {
        if (pending.isEmpty()) return 0;
        int done = 0;
        while (done < budget && !pending.isEmpty()) {
            // Takes from the end of the list, which avoids shifting elements; the list is drained
            // from the last scanned blocks first.
            final BlockPos pos = pending.remove(pending.size() - 1);
            if (breakOne(level, pos)) done++;
        }
        // The pending list is shrunk in place; the caller keeps it and calls again until this
        // returns 0.
        return pending.size();
    }

    /** The per-tick break budget. */
    public static int budget() {
        return BUDGET_PER_TICK;
    }

    /**
     * Replaces one breakable block with air and plays the break effect. No drops.
     */
    private static boolean breakOne(final ServerLevel level, final BlockPos pos) {
        if (!isBreakable(level, pos)) return false;
        final BlockState old = level.m_8055_(pos);
        // UPDATE_ALL updates neighbors and sends the change to clients.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.UPDATE_ALL);
        // The old state's id is passed so the effect shows the block that was removed.
        level.m_46796_(BLOCK_BREAK_EVENT, pos, Block.m_49956_(old));
        return true;
    }

    private static boolean isBreakable(final ServerLevel level, final BlockPos pos) {
        final BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;                     // air
        if (state.m_278721_()) return false;                    // liquid
        if (state.m_155947_()) return false;                    // container, spawner, etc.
        // A destroy speed of -1 marks unbreakable blocks such as bedrock.
        return state.m_60800_(level, pos) >= 0;                 // -1 hardness = unbreakable
    }
}
