// Plain stand-in for Forge's ForgeSpawnEggItem.
package net.minecraftforge.common;

import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
}
