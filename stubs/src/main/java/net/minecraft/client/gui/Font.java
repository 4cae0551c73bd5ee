// Plain stand-in for Minecraft's Font: text metrics of a fixed-width font (no glyphs are drawn here).
package net.minecraft.client.gui;

public class Font {
    /** lineHeight */
    public final int lineHeight = 9;

    public int width(String text) {
        // Six per character here; Minecraft measures each glyph.
        return text.length() * 6;
    }
}
