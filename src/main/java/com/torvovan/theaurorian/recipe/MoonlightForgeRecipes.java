/*
 * Holds a fixed table of two-item forge recipes, filled once when the class loads. Lookups accept
 * the two inputs in either order. getRecipes flattens the table into ForgeRecipe records for
 * listing.
 */
package com.torvovan.theaurorian.recipe;

import com.torvovan.theaurorian.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;

public class MoonlightForgeRecipes {

    /**
     * Nested by first input, then second input. One first item can lead to several outputs;
     * MOONSTONE_SWORD maps to three different ingots.
     */
    private static final Map<Item, Map<Item, Item>> RECIPES = new HashMap<>();

    static {
        add(ModItems.MOONSTONE_SWORD.get(), ModItems.AURORIANITE_INGOT.get(), ModItems.AURORIANITE_SWORD.get());
        add(ModItems.MOONSTONE_AXE.get(), ModItems.AURORIANITE_INGOT.get(), ModItems.AURORIANITE_AXE.get());
        add(ModItems.MOONSTONE_PICKAXE.get(), ModItems.AURORIANITE_INGOT.get(), ModItems.AURORIANITE_PICKAXE.get());

        add(ModItems.MOONSTONE_SWORD.get(), ModItems.CRYSTALLINE_INGOT.get(), ModItems.CRYSTALLINE_SWORD.get());
        add(ModItems.MOONSTONE_PICKAXE.get(), ModItems.CRYSTALLINE_INGOT.get(), ModItems.CRYSTALLINE_PICKAXE.get());
        add(ModItems.MOONSTONE_SHIELD.get(), ModItems.CRYSTALLINE_INGOT.get(), ModItems.CRYSTALLINE_SHIELD.get());

        add(ModItems.MOONSTONE_SWORD.get(), ModItems.UMBRA_INGOT.get(), ModItems.UMBRA_SWORD.get());
        add(ModItems.MOONSTONE_PICKAXE.get(), ModItems.UMBRA_INGOT.get(), ModItems.UMBRA_PICKAXE.get());
        add(ModItems.MOONSTONE_SHIELD.get(), ModItems.UMBRA_INGOT.get(), ModItems.UMBRA_SHIELD.get());

        add(ModItems.AURORIAN_STEEL_PICKAXE.get(), ModItems.TROPHY_MOON_QUEEN.get(), ModItems.QUEENS_CHIPPER.get());
        add(ModItems.SILENTWOOD_BOW.get(), ModItems.TROPHY_KEEPER.get(), ModItems.KEEPERS_BOW.get());
    }

    private static void add(Item in1, Item in2, Item out) {
        // The inner map is created on first use of in1. Adding the same (in1, in2) pair again
        // replaces the earlier output.
        RECIPES.computeIfAbsent(in1, k -> new HashMap<>()).put(in2, out);
    }

    // Inputs may be given in either order
    public static Item getOutput(Item input1, Item input2) {
        // Map.of() stands in for a missing first key, so no null check is needed. Example:
        // (AURORIANITE_INGOT, MOONSTONE_SWORD) misses here, then the swapped lookup returns
        // AURORIANITE_SWORD. Null is returned when neither order matches.
        Item result = RECIPES.getOrDefault(input1, Map.of()).get(input2);
        if (result != null) return result;
        return RECIPES.getOrDefault(input2, Map.of()).get(input1);
    }

    public static boolean hasRecipe(Item input1, Item input2) {
        return getOutput(input1, input2) != null;
    }

    /**
     * Plain holder built only by getRecipes; it does not take part in lookups.
     */
    public record ForgeRecipe(Item input1, Item input2, Item output) {
    }

    public static List<ForgeRecipe> getRecipes() {
        List<ForgeRecipe> list = new ArrayList<>();
        // List order follows HashMap iteration, not the order of the add calls. Each call builds a
        // new list.
        RECIPES.forEach((in1, map) -> map.forEach((in2, out) -> list.add(new ForgeRecipe(in1, in2, out))));
        return list;
    }
}
