// Plain stand-in for Minecraft's LevelChunk: a loaded chunk of a level holding 16x16x16 sections of block states and its block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final BlockState[][] sections;
    private final int[] nonAir;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private ChunkStatus status = ChunkStatus.EMPTY;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
        int n = level.getHeight() >> 4;
        this.sections = new BlockState[n][];
        this.nonAir = new int[n];
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public LevelAccessor getWorldForge() {
        return level;
    }

    @Override
    public ChunkStatus m_6415_() {
        return status;
    }

    public void setStatus(ChunkStatus status) {
        this.status = status;
    }

    private int sectionIndex(int y) {
        return (y - level.m_141937_()) >> 4;
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        int s = sectionIndex(pos.m_123342_());
        if (s < 0 || s >= sections.length || sections[s] == null) return Blocks.f_50016_.m_49966_();
        BlockState st = sections[s][index(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())];
        return st == null ? Blocks.f_50016_.m_49966_() : st;
    }

    /** Stores the state without any side effects; returns the previous state. */
    public BlockState setRaw(BlockPos pos, BlockState state) {
        int s = sectionIndex(pos.m_123342_());
        if (s < 0 || s >= sections.length) return state;
        if (sections[s] == null) {
            if (state.m_60795_()) return state;
            sections[s] = new BlockState[4096];
        }
        int i = index(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = sections[s][i];
        if (old == null) old = Blocks.f_50016_.m_49966_();
        sections[s][i] = state;
        nonAir[s] += (state.m_60795_() ? 0 : 1) - (old.m_60795_() ? 0 : 1);
        return old;
    }

    /**
     * Unlike Minecraft, this keeps no heightmaps or lighting and marks nothing unsaved, so setting
     * a block touches only the stored state, the hooks and block entities.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = m_8055_(pos);
        if (old == state) return null;
        setRaw(pos, state);
        boolean blockChanged = old.m_60734_() != state.m_60734_();
        if (!level.f_46443_) old.onRemove(level, pos, state, isMoving);
        else if (blockChanged && old.m_155947_()) level.removeBlockEntity(pos);
        // This stops when onRemove left any other state at the position; Minecraft stops only when
        // a different block is there, so a same-block state change still reaches onPlace.
        if (m_8055_(pos) != state) return null;
        if (!level.f_46443_) state.onPlace(level, pos, old, isMoving);
        if (state.m_155947_()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || !be.getType().isValid(state)) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos.m_7949_(), state);
                if (be != null) level.setBlockEntity(be);
            } else {
                be.setBlockState(state);
                level.updateTicker(be);
            }
        }
        return old;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockEntity putBlockEntity(BlockEntity be) {
        return blockEntities.put(be.getBlockPos(), be);
    }

    public BlockEntity removeBlockEntity(BlockPos pos) {
        return blockEntities.remove(pos);
    }

    public int sectionCount() {
        return sections.length;
    }

    /** Whether the section holds any non-air block. */
    public boolean hasBlocks(int section) {
        return sections[section] != null && nonAir[section] > 0;
    }

    /** The state at a section-local index, null for air. */
    public BlockState sectionState(int section, int index) {
        return sections[section] == null ? null : sections[section][index];
    }
}
