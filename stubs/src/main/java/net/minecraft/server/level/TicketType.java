// Plain stand-in for Minecraft's TicketType: a named kind of chunk-loading ticket.
package net.minecraft.server.level;

import java.util.Comparator;

public class TicketType<T> {
    private final String name;
    private final Comparator<T> comparator;
    private final long timeout;

    private TicketType(String name, Comparator<T> comparator, long timeout) {
        this.name = name;
        this.comparator = comparator;
        this.timeout = timeout;
    }

    /** create */
    public static <T> TicketType<T> m_9465_(String name, Comparator<T> comparator, int timeout) {
        return new TicketType<>(name, comparator, timeout);
    }

    @Override
    public String toString() {
        // Adds the timeout after a slash; Minecraft's TicketType gives only its name.
        return name + "/" + timeout;
    }
}
