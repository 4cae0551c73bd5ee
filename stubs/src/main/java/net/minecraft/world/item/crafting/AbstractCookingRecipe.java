// Plain stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Minecraft's class also exposes experience, group, category and ingredients, but here only
 * cooking time, type, id and result can be read.
 */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }

    @Override
    public ItemStack m_8043_(RegistryAccess access) { return result; }

    @Override
    public ResourceLocation m_6423_() { return id; }

    @Override
    public RecipeType<?> m_6671_() { return type; }

    /** getCookingTime */
    public int m_43753_() { return cookingTime; }
}
