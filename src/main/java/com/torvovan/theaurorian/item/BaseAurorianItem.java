package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

/**
 * Plain item of the mod, optionally usable as furnace fuel. Foods get their FoodProperties through
 * the properties passed in.
 */
public class BaseAurorianItem extends Item {
    /**
     * Fixed per item, not per stack, so every stack reports the same burn time.
     */
    private final int burnTime;

    public BaseAurorianItem(Properties pProperties) {
        this(pProperties, 0);
    }

    /**
     * A burn time of 0 or less leaves the item to the default fuel handling.
     */
    public BaseAurorianItem(Properties pProperties, int burnTime) {
        super(pProperties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        // Only a positive value overrides; 0 and negatives fall through. An override ignores the
        // recipe type.
        return burnTime > 0 ? burnTime : super.getBurnTime(itemStack, recipeType);
    }
}
