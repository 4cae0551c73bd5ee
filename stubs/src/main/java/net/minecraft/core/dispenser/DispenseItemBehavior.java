// Plain stand-in for Minecraft's DispenseItemBehavior: what a dispenser does with an item stack.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    /** dispense: returns what stays in the dispenser */
    ItemStack dispense(BlockSource source, ItemStack stack);
}
