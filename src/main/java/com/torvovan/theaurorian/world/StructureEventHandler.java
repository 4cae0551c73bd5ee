/*
 * Defers structure generation until chunks are ready. Chunk loads in any server level whose
 * dimension path contains "aurorian" queue the positions that AurorianStructures.isStructureChunk
 * accepts. At the end of each server tick, queued chunks that have reached the required status go
 * to AurorianStructures.handleChunk in AurorianMod.AURORIAN_DIM and leave the queue, while the
 * rest wait for a later tick. The queue is one static set shared by the handlers and is emptied on
 * server stop or when the server or dimension level is missing.
 */
package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.AurorianMod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "theaurorian")
public class StructureEventHandler {

    /**
     * A set, so loading a queued chunk again does not queue it twice.
     */
    private static final Set<ChunkPos> PENDING = new HashSet<>();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().m_135782_().m_135815_().contains("aurorian")) return;

        ChunkPos pos = event.getChunk().m_7697_();
        if (AurorianStructures.isStructureChunk(pos.f_45578_, pos.f_45579_)) {
            PENDING.add(pos);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Work happens only in the END phase, so each queued chunk is tried at most once per tick.
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            PENDING.clear();
            return;
        }
        ServerLevel level = server.m_129880_(AurorianMod.AURORIAN_DIM);
        if (level == null) {
            PENDING.clear();
            return;
        }

        List<ChunkPos> generated = new ArrayList<>();
        // Iterating a copy keeps the loop valid if PENDING changes while handleChunk runs.
        for (ChunkPos pos : new ArrayList<>(PENDING)) {
            ChunkAccess chunk = level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
            // Chunks not yet at the required status stay pending for a later tick
            if (chunk == null || !chunk.m_6415_().m_62427_(ChunkStatus.f_62326_)) continue;
            // A chunk passed here is dequeued regardless of what handleChunk does, so it is never
            // handled twice from this queue.
            AurorianStructures.handleChunk(level, pos.f_45578_, pos.f_45579_, level.f_46441_);
            generated.add(pos);
        }
        // Removal waits until after the loop, which still iterates over its own copy.
        if (!generated.isEmpty()) PENDING.removeAll(generated);
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        PENDING.clear();
    }
}
