// Plain stand-in for Minecraft's ItemSupplier: an entity shown as an item stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    /** getItem */
    ItemStack m_7846_();
}
