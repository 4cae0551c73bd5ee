// Plain stand-in for Minecraft's FlowingFluid: a source/flowing fluid that spreads down first, then sideways towards the nearest drop, losing level per block.
package net.minecraft.world.level.material;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    /** LEVEL (of flowing states, 1-8) */
    public static final IntegerProperty f_75948_ = BlockStateProperties.LEVEL_FLOWING;
    private static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
        builder.m_61104_(FALLING);
    }

    /** getFlowing */
    public abstract Fluid m_5615_();

    /** getSource */
    public abstract Fluid m_5613_();

    /** getSlopeFindDistance */
    protected abstract int m_6713_(LevelReader level);

    /** getDropOff */
    protected abstract int m_6719_(LevelReader level);

    public FluidState getFlowing(int amount, boolean falling) {
        FluidState s = m_5615_().defaultFluidState();
        // Clamps amount into 1 to 8; Minecraft sets it unchecked, so an out-of-range amount throws
        // there.
        if (s.m_61138_(f_75948_)) s = s.m_61124_(f_75948_, Math.max(1, Math.min(8, amount)));
        return s.m_61138_(FALLING) ? s.m_61124_(FALLING, falling) : s;
    }

    public FluidState getSource(boolean falling) {
        FluidState s = m_5613_().defaultFluidState();
        return s.m_61138_(FALLING) ? s.m_61124_(FALLING, falling) : s;
    }

    /** getLegacyLevel: the LiquidBlock level of a fluid state */
    public static int m_76092_(FluidState state) {
        if (state.isSource()) return 0;
        boolean falling = state.m_61138_(FALLING) && state.m_61143_(FALLING);
        return 8 - Math.min(state.getAmount(), 8) + (falling ? 8 : 0);
    }

    private static boolean falling(FluidState s) {
        return s.m_61138_(FALLING) && s.m_61143_(FALLING);
    }

    @Override
    protected void tick(Level level, BlockPos pos, FluidState state) {
        if (!state.isSource()) {
            FluidState next = newLiquid(level, pos);
            if (next.isEmpty()) {
                level.m_7731_(pos, next.createLegacyBlock(), Block.UPDATE_ALL);
                return;
            }
            if (next != state) {
                state = next;
                level.m_7731_(pos, next.createLegacyBlock(), Block.UPDATE_CLIENTS);
                level.scheduleTick(pos, next.getType(), m_6718_(level));
                level.updateNeighborsAt(pos, next.createLegacyBlock().m_60734_());
            }
        }
        spread(level, pos, state);
    }

    /** The fluid a position should hold from its neighbours: falling when fed from above, else the best side level minus the drop-off. */
    private FluidState newLiquid(Level level, BlockPos pos) {
        FluidState above = level.getFluidState(pos.m_7494_());
        if (m_6212_(above.getType())) return getFlowing(8, true);
        int max = 0;
        for (Direction d : SIDES) {
            FluidState f = level.getFluidState(pos.m_121945_(d));
            if (m_6212_(f.getType())) max = Math.max(max, f.getAmount());
        }
        // Never yields a source: Minecraft's getNewLiquid can make one from two or more side
        // sources when the fluid converts to source.
        int amount = max - m_6719_(level);
        return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
    }

    private boolean canHold(Level level, BlockPos pos, FluidState incoming) {
        BlockState s = level.m_8055_(pos);
        FluidState f = s.getFluidState();
        if (!f.isEmpty()) return m_6212_(f.getType()) && !f.isSource() && f.getAmount() < incoming.getAmount() && !falling(f);
        return s.m_60795_() || s.m_247087_();
    }

    private void spreadTo(Level level, BlockPos pos, FluidState fluid) {
        BlockState s = level.m_8055_(pos);
        // Drops resources for any fluid, where Minecraft calls the fluid's beforeDestroyingBlock,
        // which for lava fizzes instead; waterloggable blocks are never filled.
        if (!s.m_60795_() && s.getFluidState().isEmpty()) Block.dropResources(s, level, pos);
        level.m_7731_(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL);
    }

    private void spread(Level level, BlockPos pos, FluidState state) {
        if (state.isEmpty()) return;
        BlockPos below = pos.m_7495_();
        FluidState down = getFlowing(8, true);
        if (!level.isOutsideBuildHeight(below.m_123342_()) && canHold(level, below, down)) {
            spreadTo(level, below, down);
            // Stops after flowing down even beside three or more sources; Minecraft then also
            // spreads sideways.
            return;
        }
        if (!state.isSource() && m_6212_(level.getFluidState(below).getType())) return;
        int amount = falling(state) ? 7 : state.getAmount() - m_6719_(level);
        if (amount <= 0) return;
        FluidState side = getFlowing(amount, false);
        for (Map.Entry<Direction, Integer> e : slopes(level, pos, side).entrySet()) spreadTo(level, pos.m_121945_(e.getKey()), side);
    }

    /** The open sides, narrowed to those nearest a drop within the slope search distance. */
    private Map<Direction, Integer> slopes(Level level, BlockPos pos, FluidState side) {
        Map<Direction, Integer> out = new EnumMap<>(Direction.class);
        int best = Integer.MAX_VALUE;
        for (Direction d : SIDES) {
            BlockPos n = pos.m_121945_(d);
            if (!canHold(level, n, side)) continue;
            int dist = holeDistance(level, n, 1, d.m_122424_(), side);
            if (dist < best) out.clear();
            if (dist <= best) {
                out.put(d, dist);
                best = dist;
            }
        }
        return out;
    }

    private int holeDistance(Level level, BlockPos pos, int depth, Direction from, FluidState side) {
        if (canHold(level, pos.m_7495_(), side)) return depth;
        if (depth >= m_6713_(level)) return 1000;
        int best = 1000;
        for (Direction d : SIDES) {
            if (d == from) continue;
            BlockPos n = pos.m_121945_(d);
            if (canHold(level, n, side)) best = Math.min(best, holeDistance(level, n, depth + 1, d.m_122424_(), side));
        }
        return best;
    }
}
