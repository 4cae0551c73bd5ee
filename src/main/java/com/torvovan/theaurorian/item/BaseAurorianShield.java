/*
 * Base for shields that block through Forge's default shield actions, cannot be repaired, and
 * share the TooltipUtil tooltip and bar colour. It repeats the blocking setup of
 * AurorianShieldItem but has no dash or cooldown.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.util.TooltipUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.Nullable;

public class BaseAurorianShield extends Item {

    public BaseAurorianShield(Properties pProperties) {
        super(pProperties);
        // Called on every construction, passing this item with ArmorItem.f_40376_ to
        // DispenserBlock.m_52672_.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Fixed length shared with AurorianShieldItem.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        pPlayer.m_6672_(pHand);
        // Starts use on the given hand and returns m_19096_ with that hand's stack.
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // The shield acts only for actions in Forge's default shield set, and gives false for any
        // other.
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // No item counts as repair material.
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The superclass receives whatever list tryAddDesc returns.
        pTooltipComponents = TooltipUtil.tryAddDesc(pStack, pTooltipComponents);
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    @Override
    public int m_142159_(ItemStack pStack) {
        // Same shared colour as the other Aurorian bases.
        return TooltipUtil.getBarColor();
    }
}
