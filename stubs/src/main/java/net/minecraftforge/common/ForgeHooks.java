// Plain stand-in for Forge's ForgeHooks: shared hooks the game calls.
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public class ForgeHooks {
    /** The item's own burn time, or when it gives none (-1) the vanilla fuel value; 0 for empty stacks. */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.m_41619_()) { return 0; }
        int own = stack.m_41720_().getBurnTime(stack, recipeType);
        // No burn-time event is posted here, unlike in Forge.
        return own == -1 ? AbstractFurnaceBlockEntity.m_58423_().getOrDefault(stack.m_41720_(), 0) : own;
    }
}
