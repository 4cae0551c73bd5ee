// Plain stand-in for Minecraft's GuiGraphics: records the rectangles and strings asked for (nothing reaches a screen).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }

    public record Text(Component text, int x, int y, int color) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fills.add(new Fill(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color));
    }

    public void drawString(Component text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
    }

    /** Records the text centred on x. */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(text, x - font.width(text.getString()) / 2, y, color);
    }
}
