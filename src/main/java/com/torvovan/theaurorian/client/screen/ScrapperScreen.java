/*
 * Draws the scrapper's screen without textures, using the furnace screen's shared helpers: a grey
 * panel with a darker well under every slot, then the progress arrow at the same place the furnace
 * draws it.
 */
package com.torvovan.theaurorian.client.screen;

import com.torvovan.theaurorian.menu.ScrapperMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The scrapper's screen: the input, crystal and output slots and the progress arrow of the craft.
 */
public class ScrapperScreen extends AbstractContainerScreen<ScrapperMenu> {

    public ScrapperScreen(ScrapperMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        AurorianFurnaceScreen.drawPanel(graphics, this.menu, this.leftPos, this.topPos, this.imageWidth, this.imageHeight);
        // The arrow is 24 pixels wide, so the menu is asked for progress on that scale; drawArrow
        // caps the fill at 24 and draws no fill at zero or below.
        AurorianFurnaceScreen.drawArrow(graphics, this.leftPos + 79, this.topPos + 35, this.menu.getScaledProgress(24));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
