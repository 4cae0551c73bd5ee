/*
 * Runs the scrapper's menu: three machine slots, then the player's 36 slots and two synced values.
 * Each slot filters what may be placed into it. Shift-click goes through
 * MoonLightForgeMenu.quickMove, with a rule that picks the target slot. The progress bar uses the
 * forge menu's shared scaling. quickMoveStack treats the block entity's slot constants as indices
 * into this menu's slot list, so the three machine slots must be added first.
 */
package com.torvovan.theaurorian.menu;

import com.torvovan.theaurorian.block.ScrapperBlockEntity;
import com.torvovan.theaurorian.recipe.ScrapperRecipes;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The scrapper's input, crystal and output slots, above the player's inventory. The input takes
 * only items with a scrapper recipe, the crystal slot only crystal blocks, the output nothing.
 * Synced values: progress and the progress a craft needs.
 */
public class ScrapperMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    /** Client side: the slots and values are filled in by the server's updates. */
    public ScrapperMenu(int containerId, Inventory inventory) {
        // These sizes must match the checks in the full constructor, or opening the menu on the
        // client fails.
        this(containerId, inventory, new SimpleContainer(3), new SimpleContainerData(2));
    }

    public ScrapperMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenuTypes.SCRAPPER.get(), containerId);
        checkContainerSize(container, 3);
        checkContainerDataCount(data, 2);
        this.container = container;
        this.data = data;
        this.addSlot(new Slot(container, ScrapperBlockEntity.SLOT_IN, 56, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return ScrapperRecipes.hasRecipe(stack.m_41720_());
            }
        });
        this.addSlot(new Slot(container, ScrapperBlockEntity.SLOT_CRYSTAL, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isCrystal(stack);
            }
        });
        this.addSlot(new Slot(container, ScrapperBlockEntity.SLOT_OUT, 116, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        // The player's slots take menu indices 3 to 38: 27 main slots, then 9 hotbar slots.
        MoonLightForgeMenu.playerSlots(inventory).forEach(this::addSlot);
        this.addDataSlots(data);
    }

    private static boolean isCrystal(ItemStack stack) {
        // Compares the stack with the crystal block's item form, so only that block counts as a
        // crystal.
        return stack.m_150930_(ModBlocks.CRYSTAL_BLOCK.get().m_5456_());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return MoonLightForgeMenu.quickMove(this.slots.get(index), player, stack -> {
            // From a machine slot (index 0 to 2), the stack goes to player slots 3 onwards. The
            // search runs backwards, so the hotbar, which was added last, is tried first.
            if (index <= ScrapperBlockEntity.SLOT_OUT) return this.moveItemStackTo(stack, 3, this.slots.size(), true);
            // A crystal block shift-clicked from the inventory goes only to the range
            // [SLOT_CRYSTAL, SLOT_CRYSTAL + 1). Everything else is tried on the input slot alone.
            int target = isCrystal(stack) ? ScrapperBlockEntity.SLOT_CRYSTAL : ScrapperBlockEntity.SLOT_IN;
            // If mayPlace refuses, nothing moves and quickMove returns an empty stack.
            return this.slots.get(target).mayPlace(stack) && this.moveItemStackTo(stack, target, target + 1, false);
        });
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.m_6542_(player);
    }

    /** Progress scaled to a bar {@code width} pixels long. */
    public int getScaledProgress(int width) {
        // For example, progress 30 of 120 with width 24 gives 30 * 24 / 120 = 6 pixels. A maximum
        // of 0 gives 0.
        return MoonLightForgeMenu.scaledProgress(this.data, width);
    }
}
