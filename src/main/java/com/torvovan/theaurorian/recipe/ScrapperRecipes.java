/*
 * Maps one input item to a fixed output ItemStack, filled once when the class loads. Each input
 * has at most one output. getOutput passes the stored stack through m_41777_ before returning it.
 * getRecipes instead returns the backing map itself, so changes made through it alter every later
 * lookup.
 */
package com.torvovan.theaurorian.recipe;

import com.torvovan.theaurorian.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class ScrapperRecipes {
    /**
     * Keyed by input item. A second add for the same input replaces the first.
     */
    private static final Map<Item, ItemStack> RECIPES = new HashMap<>();

    static {
        // Tools and armor to scrap mapping
        add(ModItems.UMBRA_SWORD.get(), ModItems.UMBRA_SCRAP.get(), 4);
        // Counts vary by item within a material: for UMBRA_SCRAP, sword 4, pickaxe 6, shield 9.
        add(ModItems.UMBRA_PICKAXE.get(), ModItems.UMBRA_SCRAP.get(), 6);
        add(ModItems.UMBRA_SHIELD.get(), ModItems.UMBRA_SCRAP.get(), 9);
        add(ModItems.SPIKED_CHESTPLATE.get(), ModItems.UMBRA_SCRAP.get(), 9);

        add(ModItems.AURORIANITE_SWORD.get(), ModItems.AURORIANITE_SCRAP.get(), 4);
        add(ModItems.AURORIANITE_PICKAXE.get(), ModItems.AURORIANITE_SCRAP.get(), 6);
        add(ModItems.AURORIANITE_AXE.get(), ModItems.AURORIANITE_SCRAP.get(), 6);
        add(ModItems.LIVING_DIVINING_ROD.get(), ModItems.AURORIANITE_SCRAP.get(), 4);

        add(ModItems.CRYSTALLINE_SWORD.get(), ModItems.CRYSTALLINE_SCRAP.get(), 4);
        add(ModItems.CRYSTALLINE_PICKAXE.get(), ModItems.CRYSTALLINE_SCRAP.get(), 6);
        add(ModItems.CRYSTALLINE_SHIELD.get(), ModItems.CRYSTALLINE_SCRAP.get(), 9);
        add(ModItems.ABSORPTION_ORB.get(), ModItems.CRYSTALLINE_SCRAP.get(), 8);

        // The five nugget entries use the counts 12, 18, 18, 6, 12.
        add(ModItems.AURORIAN_STEEL_SWORD.get(), ModItems.AURORIAN_STEEL_NUGGET.get(), 12);
        add(ModItems.AURORIAN_STEEL_PICKAXE.get(), ModItems.AURORIAN_STEEL_NUGGET.get(), 18);
        add(ModItems.AURORIAN_STEEL_AXE.get(), ModItems.AURORIAN_STEEL_NUGGET.get(), 18);
        add(ModItems.AURORIAN_STEEL_SHOVEL.get(), ModItems.AURORIAN_STEEL_NUGGET.get(), 6);
        add(ModItems.AURORIAN_STEEL_HOE.get(), ModItems.AURORIAN_STEEL_NUGGET.get(), 12);

        // This five-entry group and the one to Items.f_42587_ repeat the 12, 18, 18, 6, 12 pattern
        // of the nugget group. Both output different items.
        add(Items.f_42383_, Items.f_42749_, 12);
        add(Items.f_42385_, Items.f_42749_, 18);
        add(Items.f_42386_, Items.f_42749_, 18);
        add(Items.f_42384_, Items.f_42749_, 6);
        add(Items.f_42387_, Items.f_42749_, 12);

        // This four-entry group uses counts 30, 48, 42, 24, as does the later group to
        // Items.f_42587_.
        add(Items.f_42468_, Items.f_42749_, 30);
        add(Items.f_42469_, Items.f_42749_, 48);
        add(Items.f_42470_, Items.f_42749_, 42);
        add(Items.f_42471_, Items.f_42749_, 24);

        add(Items.f_42430_, Items.f_42587_, 12);
        add(Items.f_42432_, Items.f_42587_, 18);
        add(Items.f_42433_, Items.f_42587_, 18);
        add(Items.f_42431_, Items.f_42587_, 6);
        add(Items.f_42434_, Items.f_42587_, 12);

        add(Items.f_42476_, Items.f_42587_, 30);
        add(Items.f_42477_, Items.f_42587_, 48);
        add(Items.f_42478_, Items.f_42587_, 42);
        add(Items.f_42479_, Items.f_42587_, 24);

        // The groups to Items.f_42415_ use much smaller counts: 1, 2, 2, 1, 1 and then 3, 5, 4, 2.
        add(Items.f_42388_, Items.f_42415_, 1);
        add(Items.f_42390_, Items.f_42415_, 2);
        add(Items.f_42391_, Items.f_42415_, 2);
        add(Items.f_42389_, Items.f_42415_, 1);
        add(Items.f_42392_, Items.f_42415_, 1);

        add(Items.f_42472_, Items.f_42415_, 3);
        add(Items.f_42473_, Items.f_42415_, 5);
        add(Items.f_42474_, Items.f_42415_, 4);
        add(Items.f_42475_, Items.f_42415_, 2);
    }

    private static void add(Item input, Item output, int count) {
        // The count is fixed here at load time; each entry gets its own ItemStack.
        RECIPES.put(input, new ItemStack(output, count));
    }

    @Nullable
    public static ItemStack getOutput(Item input) {
        // An input with no entry yields null, as @Nullable on this method marks.
        ItemStack out = RECIPES.get(input);
        return out == null ? null : out.m_41777_();
    }

    public static boolean hasRecipe(Item input) {
        // Checks the key directly, so no stack is read or passed through m_41777_.
        return RECIPES.containsKey(input);
    }

    public static Map<Item, ItemStack> getRecipes() {
        // Returns the live map rather than a separate map, so callers see and share the table
        // itself.
        return RECIPES;
    }

}
