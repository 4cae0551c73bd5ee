package com.torvovan.theaurorian.client.screen;

import com.torvovan.theaurorian.menu.MoonLightForgeMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The moonlight forge's screen: the slots, the progress arrow, and a lamp under the arrow that is
 * pale blue under moonlight, red while a redstone signal pauses the forge and dark otherwise.
 */
public class MoonLightForgeScreen extends AbstractContainerScreen<MoonLightForgeMenu> {

    public MoonLightForgeScreen(MoonLightForgeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        AurorianFurnaceScreen.drawPanel(graphics, this.menu, this.leftPos, this.topPos, this.imageWidth, this.imageHeight);
        // Progress is scaled to 24, the arrow's width, as drawArrow expects.
        AurorianFurnaceScreen.drawArrow(graphics, this.leftPos + 79, this.topPos + 35, this.menu.getScaledProgress(24));
        // Power is checked first, so the lamp is red while paused even under moonlight.
        int lamp = this.menu.isPowered() ? 0xFFC03030 : this.menu.hasMoonlight() ? 0xFFA0D8FF : 0xFF404050;
        graphics.fill(this.leftPos + 85, this.topPos + 55, this.leftPos + 97, this.topPos + 61, lamp);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
