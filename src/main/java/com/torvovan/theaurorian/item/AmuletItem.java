/*
 * Builds an item whose tooltip begins with one gray line translated from the key given at
 * construction. The one-argument super constructor sets a burn time of 0, so fuel handling stays
 * the default.
 */
package com.torvovan.theaurorian.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * An amulet whose tooltip line comes from the translation key it is built with.
 */
public class AmuletItem extends BaseAurorianItem {
    private final String tooltipKey;

    public AmuletItem(Properties pProperties, String tooltipKey) {
        super(pProperties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Added before the super call, so this line sits above any lines the base item adds.
        pTooltipComponents.add(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.GRAY));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
