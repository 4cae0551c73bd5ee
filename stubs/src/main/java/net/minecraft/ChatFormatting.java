// Plain stand-in for Minecraft's ChatFormatting: the text colours the mod names, with code and RGB.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    DARK_GRAY('8', 0x555555),
    GRAY('7', 0xAAAAAA),
    AQUA('b', 0x55FFFF),
    LIGHT_PURPLE('d', 0xFF55FF);

    private final char code;
    @Nullable
    private final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() { return color != null; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
