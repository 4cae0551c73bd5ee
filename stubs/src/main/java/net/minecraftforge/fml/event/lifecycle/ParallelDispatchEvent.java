// Plain stand-in for Forge's ParallelDispatchEvent: a mod-bus setup event whose enqueued work runs after its listeners.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            // If this throws, done never completes; Forge's future fails instead.
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    /** Called by the loader once the event has been posted. */
    public void runEnqueuedWork() {
        while (!work.isEmpty()) { work.remove(0).run(); }
    }
}
