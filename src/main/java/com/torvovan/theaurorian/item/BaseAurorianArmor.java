/*
 * Armor base that routes its tooltip through TooltipUtil.tryAddDesc and takes its bar colour from
 * TooltipUtil.getBarColor instead of the ArmorItem defaults.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.util.TooltipUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BaseAurorianArmor extends ArmorItem {

    public BaseAurorianArmor(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The superclass receives whatever list tryAddDesc returns, which may or may not be the
        // list passed in.
        pTooltipComponents = TooltipUtil.tryAddDesc(pStack, pTooltipComponents);
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return TooltipUtil.getBarColor();
    }
}
