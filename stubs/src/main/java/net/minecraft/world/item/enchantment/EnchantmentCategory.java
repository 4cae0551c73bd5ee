// Plain stand-in for Minecraft's EnchantmentCategory: which items an enchantment may go on.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * Lacks Minecraft's other categories, such as FISHING_ROD, TRIDENT, CROSSBOW, WEARABLE and
 * VANISHABLE.
 */
public enum EnchantmentCategory {
    ARMOR(i -> i instanceof ArmorItem),
    ARMOR_FEET(i -> i instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.BOOTS),
    ARMOR_LEGS(i -> i instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.LEGGINGS),
    ARMOR_CHEST(i -> i instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.CHESTPLATE),
    ARMOR_HEAD(i -> i instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.HELMET),
    WEAPON(i -> i instanceof SwordItem),
    DIGGER(i -> i instanceof DiggerItem),
    BREAKABLE(i -> i.m_41465_()),
    BOW(i -> i instanceof BowItem);

    private final Predicate<Item> test;

    EnchantmentCategory(Predicate<Item> test) { this.test = test; }

    public boolean canEnchant(Item item) { return test.test(item); }
}
