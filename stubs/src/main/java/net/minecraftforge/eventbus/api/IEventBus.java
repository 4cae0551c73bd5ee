// Plain stand-in for Forge's IEventBus: listeners added by lambda or by @SubscribeEvent methods, events posted to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A listener for the event type its lambda takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Returns true when the event was canceled. */
    boolean post(Event event);
}
