package com.torvovan.theaurorian.client.screen;

import com.torvovan.theaurorian.menu.AurorianFurnaceMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * The aurorian furnace's screen, drawn without textures: a panel with a well under each slot, the
 * flame left of the fuel slot shrinking as the fuel burns, the arrow filling as the item smelts.
 * Its two drawing helpers serve the mod's other machine screens too.
 */
public class AurorianFurnaceScreen extends AbstractContainerScreen<AurorianFurnaceMenu> {
    /**
     * Shared with the other machine screens: the slot wells and the empty arrow track use this
     * colour.
     */
    static final int TRACK = 0xFF8B8B8B;
    static final int FILL = 0xFFFFFFFF;

    public AurorianFurnaceScreen(AurorianFurnaceMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        drawPanel(graphics, this.menu, this.leftPos, this.topPos, this.imageWidth, this.imageHeight);
        // The flame between input and fuel is 14 pixels high; getLitProgress gives 0 to 13.
        if (this.menu.isLit()) {
            // The +1 turns 0..13 into a height of 1..14 pixels, so a lit furnace always shows at
            // least one pixel.
            int lit = this.menu.getLitProgress() + 1;
            // The flame's bottom stays at topPos + 50 and it grows upward. At full height its top
            // is at topPos + 36.
            graphics.fill(this.leftPos + 56, this.topPos + 50 - lit, this.leftPos + 70, this.topPos + 50, 0xFFFF9020);
        }
        drawArrow(graphics, this.leftPos + 79, this.topPos + 35, this.menu.getBurnProgress());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Backdrop first and tooltip last, so the tooltip is drawn over the slots and the panel.
        this.renderBackground(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    /** The background panel and a darker 18x18 well under every slot of the menu. */
    static void drawPanel(GuiGraphics graphics, AbstractContainerMenu menu, int left, int top, int width, int height) {
        graphics.fill(left, top, left + width, top + height, 0xFFC6C6C6);
        for (Slot slot : menu.slots) {
            // Each well starts one pixel up and left of the slot and is 18 pixels wide, framing
            // the 16x16 item area.
            graphics.fill(left + slot.x - 1, top + slot.y - 1, left + slot.x + 17, top + slot.y + 17, TRACK);
        }
    }

    /** A 24x16 progress arrow, filled from the left by {@code filled} pixels. */
    static void drawArrow(GuiGraphics graphics, int x, int y, int filled) {
        graphics.fill(x, y + 4, x + 24, y + 12, TRACK);
        // The fill is clamped to the 24-pixel track. Zero or negative progress leaves only the
        // track.
        if (filled > 0) graphics.fill(x, y + 4, x + Math.min(filled, 24), y + 12, FILL);
    }
}
