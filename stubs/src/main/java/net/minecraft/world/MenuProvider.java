// Plain stand-in for Minecraft's MenuProvider: names and creates the menu a player opens. Each member has its SRG and readable name; one calls the other.
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    /** getDisplayName */
    default Component m_5446_() { return getDisplayName(); }

    /**
     * Abstract in Minecraft; overriding neither name here overflows the stack.
     */
    default Component getDisplayName() { return m_5446_(); }

    /** createMenu */
    @Nullable
    default AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) { return createMenu(containerId, inventory, player); }

    @Nullable
    default AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return m_7208_(containerId, inventory, player); }
}
