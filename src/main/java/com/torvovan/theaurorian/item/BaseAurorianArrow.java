/*
 * Abstract arrow item that adds the shared tooltip and bar colour from TooltipUtil. Each subclass
 * must supply its own arrow entity through m_6394_.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.util.TooltipUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class BaseAurorianArrow extends ArrowItem {

    public BaseAurorianArrow(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Redeclared abstract, so every concrete arrow must build its own entity instead of inheriting
     * ArrowItem's.
     */
    public abstract AbstractArrow m_6394_(Level pLevel, ItemStack pStack, LivingEntity pShooter);

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The superclass receives whatever list tryAddDesc returns.
        pTooltipComponents = TooltipUtil.tryAddDesc(pStack, pTooltipComponents);
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    @Override
    public int m_142159_(ItemStack pStack) {
        return TooltipUtil.getBarColor();
    }
}
