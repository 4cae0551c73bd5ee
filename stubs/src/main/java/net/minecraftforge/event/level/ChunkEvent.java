// Plain stand-in for Forge's ChunkEvent: posted on the Forge bus when a chunk of a level loads.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    private final ChunkAccess chunk;

    public ChunkEvent(ChunkAccess chunk) { this.chunk = chunk; }

    public ChunkAccess getChunk() { return chunk; }

    /** The level the chunk belongs to. */
    public LevelAccessor getLevel() { return chunk.getWorldForge(); }

    public static class Load extends ChunkEvent {
        /**
         * newChunk is dropped; Forge keeps it for isNewChunk().
         */
        public Load(ChunkAccess chunk, boolean newChunk) { super(chunk); }
    }
}
