// Plain stand-in for Minecraft's ServerChunkCache: a server level's chunks; tickets load the chunks around them (chunks are never unloaded here).
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    public ServerChunkCache(ServerLevel level) {
        super(level);
    }

    /** addRegionTicket: loads the chunks within the radius */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int radius, T value) {
        // Type and value are ignored here, and no ticket is stored.
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) getChunk(pos.f_45578_ + dx, pos.f_45579_ + dz, true);
    }
}
