/*
 * Armor piece that only forwards its material, slot type and properties to the shared base armor
 * class, with no added behaviour.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

public class SpectralArmorItem extends BaseAurorianArmor {

    public SpectralArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties settings) {
        super(material, type, settings);
    }

}
