// Plain stand-in for Minecraft's Style: the colour and formats of a text component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    @Nullable
    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /**
     * Unlike Minecraft, RESET does not clear the style back to EMPTY here.
     */
    public Style applyFormat(ChatFormatting f) {
        if (f.isColor()) return new Style(f, formats);
        Set<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
        set.addAll(formats);
        set.add(f);
        return new Style(color, set);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Style s && s.color == color && s.formats.equals(formats); }

    @Override
    public int hashCode() { return (color == null ? 0 : color.hashCode()) * 31 + formats.hashCode(); }

    @Override
    public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
