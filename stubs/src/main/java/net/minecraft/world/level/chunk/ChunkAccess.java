// Plain stand-in for Minecraft's ChunkAccess: a chunk column with its position, status and blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
    protected final ChunkPos chunkPos;

    protected ChunkAccess(ChunkPos pos) {
        this.chunkPos = pos;
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return chunkPos;
    }

    /** getStatus */
    public abstract ChunkStatus m_6415_();

    /** getBlockState */
    public abstract BlockState m_8055_(BlockPos pos);

    /** The level this chunk lives in (Forge's getWorldForge). */
    public abstract LevelAccessor getWorldForge();
}
