// Plain stand-in for Minecraft's ChunkSource: the loaded chunks of one level, made (and generated) on demand.
package net.minecraft.world.level.chunk;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ChunkSource {
    protected final Level level;
    private final Map<Long, LevelChunk> chunks = new LinkedHashMap<>();

    public ChunkSource(Level level) {
        this.level = level;
    }

    /** getChunkNow: the chunk if loaded, else null */
    public LevelChunk m_7131_(int x, int z) {
        return chunks.get(ChunkPos.asLong(x, z));
    }

    /** The chunk, made, generated and announced as loaded when missing and load is true. */
    public LevelChunk getChunk(int x, int z, boolean load) {
        LevelChunk c = m_7131_(x, z);
        if (c != null || !load) return c;
        c = new LevelChunk(level, new ChunkPos(x, z));
        chunks.put(ChunkPos.asLong(x, z), c);
        level.generateChunk(c);
        c.setStatus(ChunkStatus.f_62326_);
        level.onChunkLoaded(c);
        return c;
    }

    public Collection<LevelChunk> loadedChunks() {
        return chunks.values();
    }

}
