/*
 * A silentwood pickaxe whose harvest tier rises as it wears. After each server-side block break,
 * the damage fraction is mapped to a level from 0 to 3 and cached in the stack's tag.
 * isCorrectToolForDrops reads that cached value and wraps it in a throwaway Tier for Forge's tier
 * registry to compare against the block. The tooltip shows the same cached level.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.util.TooltipUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;

import org.jetbrains.annotations.Nullable;

public class SilentwoodPickaxeItem extends BaseAurorianPickaxe {

    public SilentwoodPickaxeItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties, int pFuelBurnTime) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties, pFuelBurnTime);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        boolean result = super.m_6813_(stack, level, state, pos, miningEntity);

        if (!level.f_46443_) {
            updateHarvestLevel(stack);
        }

        return result;
    }

    // The more worn the pickaxe, the higher its harvest level
    private void updateHarvestLevel(ItemStack stack) {
        // For example, 30 damage on a stack with 59 durability gives about 0.51, which falls in
        // the level 2 band. The level changes only here, so a repair made by other means shows up
        // after the next block is mined.
        double damageFraction = (double) stack.m_41773_() / stack.m_41776_();

        int level;
        if (damageFraction < 0.25) {
            level = 0;
        } else if (damageFraction < 0.5) {
            level = 1;
        } else if (damageFraction < 0.75) {
            level = 2;
        } else {
            level = 3;
        }

        // Writing creates the tag if it is absent, and the value is overwritten on every break.
        stack.m_41784_().m_128405_("currentharvestlevel", level);
    }

    private int getCurrentHarvestLevel(ItemStack stack) {
        // A stack that has never mined anything has no entry and reads as level 0; reading also
        // creates an empty tag on a stack that had none.
        return stack.m_41784_().m_128451_("currentharvestlevel");
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Blocks that don't require a correct tool get false before any tier comparison.
        if (!state.m_60834_()) {
            return false;
        }

        int level = getCurrentHarvestLevel(stack);

        // Only the level returned below varies per stack; the other values are constants, with
        // silentwood planks as the repair ingredient.
        Tier dynamicTier = new Tier() {
            @Override
            public int m_6609_() {
                return 59;
            }

            @Override
            public float m_6624_() {
                return 3.0f;
            }

            @Override
            public float m_6631_() {
                return 0.0f;
            }

            @Override
            public int m_6604_() {
                return level;
            }

            @Override
            public int m_6601_() {
                return 20;
            }

            @Override
            public Ingredient m_6282_() {
                return Ingredient.m_43929_(ModBlocks.SILENTWOOD_PLANKS.get());
            }
        };

        // Forge's registry decides by comparing this tier's level with what the block's tags
        // demand.
        return TierSortingRegistry.isCorrectTierForDrops(dynamicTier, state);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag pIsAdvanced) {
        super.m_7373_(stack, level, TooltipUtil.tryAddDesc(stack, tooltip), pIsAdvanced);

        // The cached level is appended after the parent's lines, in aqua brackets, for example
        // "[2]".
        tooltip.add(Component.m_237113_("[" + getCurrentHarvestLevel(stack) + "]").m_130940_(ChatFormatting.AQUA));
    }

}
