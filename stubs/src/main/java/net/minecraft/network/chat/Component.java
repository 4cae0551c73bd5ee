// Plain stand-in for Minecraft's Component: chat text, literal or translatable, with a style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The plain text: own contents followed by the siblings'. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent translatable(String key) { return m_237115_(key); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent empty() { return m_237113_(""); }
}
