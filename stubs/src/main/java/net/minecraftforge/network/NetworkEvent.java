// Plain stand-in for Forge's NetworkEvent: its Context is handed to a packet's handler.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a handler knows of the packet; work it enqueues runs once the handler returns. */
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        /**
         * Only queues the work; Forge instead submits it to the receiving side's main-thread
         * executor.
         */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                done.complete(null);
            });
            return done;
        }

        /** Runs the enqueued work in order, as the receiving side's main thread would. */
        public void runEnqueuedWork() {
            while (!work.isEmpty()) { work.remove(0).run(); }
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
    }
}
