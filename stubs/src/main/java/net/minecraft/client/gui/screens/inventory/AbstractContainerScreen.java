// Plain stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred, with its background drawn by renderBg.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** Background, then the titles; notes the slot under the mouse. */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Unlike the real screen, slot contents, the hover highlight and the carried stack are not
        // drawn.
        renderBg(graphics, partialTick, mouseX, mouseY);
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x, y = topPos + slot.y;
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) hoveredSlot = slot;
        }
        graphics.drawString(title, leftPos + 8, topPos + 6, 0x404040);
        graphics.drawString(playerInventoryTitle, leftPos + 8, topPos + imageHeight - 94, 0x404040);
    }

    /** Names the stack in the hovered slot at the mouse. */
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws the stack's string as one plain line; the real screen shows the item's tooltip
        // lines.
        if (hoveredSlot != null && hoveredSlot.hasItem()) graphics.drawString(Component.m_237113_(String.valueOf(hoveredSlot.getItem())), mouseX, mouseY, 0xFFFFFF);
    }
}
