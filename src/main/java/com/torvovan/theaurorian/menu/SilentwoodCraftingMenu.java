package com.torvovan.theaurorian.menu;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

/**
 * The 3x3 crafting menu, kept open while the player stays near a silentwood crafting table
 * (the vanilla menu only accepts the vanilla table).
 */
public class SilentwoodCraftingMenu extends CraftingMenu {
    private final ContainerLevelAccess access;

    public SilentwoodCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
        this.access = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the block at the access position is no longer the silentwood table
        // or the player is more than 8 blocks away.
        return stillValid(this.access, player, ModBlocks.SILENTWOOD_CRAFTING_TABLE.get());
    }
}
