package com.torvovan.theaurorian.item;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

/**
 * Shovel of the mod, optionally usable as furnace fuel (the silentwood tools burn for 200 ticks).
 */
public class BaseAurorianShovel extends ShovelItem {
    /**
     * Fixed per item, not per stack, so every stack of this shovel reports the same burn time.
     */
    private final int burnTime;

    public BaseAurorianShovel(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        this(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties, 0);
    }

    /**
     * A burn time of 0 or less leaves the tool to the default fuel handling.
     */
    public BaseAurorianShovel(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties, int pFuelBurnTime) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
        this.burnTime = pFuelBurnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        // Only a positive value overrides the default; 0 and negatives fall through. An override
        // ignores the recipe type, so it holds for every furnace kind.
        return burnTime > 0 ? burnTime : super.getBurnTime(itemStack, recipeType);
    }
}
