package com.torvovan.theaurorian.menu;

import com.torvovan.theaurorian.registry.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The aurorian furnace's menu: a plain furnace menu on the smelting recipes the block entity
 * cooks, so shift-click sends smeltables to the input and fuel to the fuel slot.
 */
public class AurorianFurnaceMenu extends AbstractFurnaceMenu {

    /** Client side: the slots and values are filled in by the server's updates. */
    public AurorianFurnaceMenu(int containerId, Inventory inventory) {
        // The smelting recipe type drives both shift-click routing and the furnace tab of the
        // recipe book.
        super(ModMenuTypes.AURORIAN_FURNACE.get(), RecipeType.f_44108_, RecipeBookType.FURNACE, containerId, inventory);
    }

    /**
     * Server side: the block entity's own container and data, so slot changes reach the furnace.
     */
    public AurorianFurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenuTypes.AURORIAN_FURNACE.get(), RecipeType.f_44108_, RecipeBookType.FURNACE, containerId, inventory, container, data);
    }
}
