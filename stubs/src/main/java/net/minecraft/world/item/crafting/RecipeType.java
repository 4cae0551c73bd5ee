// Plain stand-in for Minecraft's RecipeType: the kind of a recipe, named by its id.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = simple("crafting");
    /** SMELTING */
    RecipeType<SmeltingRecipe> f_44108_ = simple("smelting");

    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<T>() {
            @Override
            public String toString() { return name; }
        };
    }
}
