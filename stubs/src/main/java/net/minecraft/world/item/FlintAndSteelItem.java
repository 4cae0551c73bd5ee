// Plain stand-in for Minecraft's FlintAndSteelItem: the fire starter (only its type is read).
package net.minecraft.world.item;

/**
 * Lights no fire, unlike Minecraft's.
 */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }
}
