// Plain stand-in for Minecraft's Screen: a titled GUI screen of a given size, drawn into a GuiGraphics.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sizes the screen, then lets it lay itself out. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** Dims the whole screen behind the GUI. */
    public void renderBackground(GuiGraphics graphics) {
        // Flat fill; Minecraft draws a gradient or dirt backdrop.
        graphics.fill(0, 0, width, height, 0xC0101010);
    }
}
