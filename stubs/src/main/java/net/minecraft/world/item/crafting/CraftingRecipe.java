// Plain stand-in for Minecraft's CraftingRecipe (shaped and shapeless): ingredients on a crafting grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CraftingRecipe implements Recipe<CraftingContainer> {
    private final ResourceLocation id;
    private final int width, height;
    private final List<Ingredient> ingredients;
    private final ItemStack result;

    /** Shaped when width > 0 (ingredients row by row, EMPTY for blanks); shapeless when width is 0. */
    public CraftingRecipe(ResourceLocation id, int width, int height, List<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        if (width == 0) {
            List<ItemStack> stacks = new ArrayList<>();
            for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) stacks.add(grid.m_8020_(i));
            if (stacks.size() != ingredients.size()) return false;
            // Each ingredient claims the first remaining stack it accepts, with no backtracking,
            // so overlapping ingredients can fail where Minecraft's shapeless matching finds a
            // full assignment.
            for (Ingredient ing : ingredients) if (!stacks.removeIf(new java.util.function.Predicate<>() {
                boolean done;
                public boolean test(ItemStack s) { return !done && (done = ing.test(s)); }
            })) return false;
            return true;
        }
        // The pattern is tried only as written, while Minecraft's shaped recipes also match it
        // mirrored left to right.
        for (int dx = 0; dx <= grid.getWidth() - width; dx++)
            for (int dy = 0; dy <= grid.getHeight() - height; dy++)
                if (matchesAt(grid, dx, dy)) return true;
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy) {
        for (int x = 0; x < grid.getWidth(); x++)
            for (int y = 0; y < grid.getHeight(); y++) {
                int rx = x - dx, ry = y - dy;
                Ingredient ing = rx >= 0 && ry >= 0 && rx < width && ry < height ? ingredients.get(rx + ry * width) : Ingredient.EMPTY;
                ItemStack stack = grid.m_8020_(x + y * grid.getWidth());
                if (ing.isEmpty() ? !stack.m_41619_() : !ing.test(stack)) return false;
            }
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) { return result; }

    @Override
    public ResourceLocation m_6423_() { return id; }

    @Override
    public RecipeType<?> m_6671_() { return RecipeType.CRAFTING; }
}
