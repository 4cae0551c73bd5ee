/*
 * A crafting table block whose menu is a SilentwoodCraftingMenu instead of the menu its superclass
 * would supply, titled with the shared container.crafting key.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.menu.SilentwoodCraftingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SilentwoodCraftingTableBlock extends CraftingTableBlock {

    private static final Component CONTAINER_TITLE = Component.m_237115_("container.crafting");

    public SilentwoodCraftingTableBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public MenuProvider m_7246_(BlockState pState, Level pLevel, BlockPos pPos) {
        // A new menu is made each time; the level and position that ContainerLevelAccess carries
        // tie it to this block.
        return new SimpleMenuProvider((id, inv, player) -> new SilentwoodCraftingMenu(id, inv, ContainerLevelAccess.m_39289_(pLevel, pPos)), CONTAINER_TITLE);
    }
}
