package com.torvovan.theaurorian.util;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Tooltip and durability bar helpers shared by the mod's armor, arrows, shields and tools.
 */
public class TooltipUtil {

    /** Pale aurora blue used for every durability bar of the mod. */
    private static final int BAR_COLOR = 0x8CD0E3;

    /**
     * Appends the item's description line, read from the key "&lt;item description id&gt;.desc",
     * when the language has that key; items without one get nothing. Returns the same list.
     */
    public static List<Component> tryAddDesc(ItemStack stack, List<Component> tooltip) {
        // The key comes from the item, not the stack, so every stack of one item gets the same
        // line.
        String key = stack.m_41720_().getDescriptionId() + ".desc";
        // Checked first so that an item without the key shows nothing rather than the raw key.
        if (Language.getInstance().has(key)) {
            tooltip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
        }
        return tooltip;
    }

    public static int getBarColor() {
        return BAR_COLOR;
    }
}
