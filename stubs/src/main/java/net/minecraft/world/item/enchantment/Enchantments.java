// Plain stand-in for Minecraft's Enchantments: the vanilla enchantments the mod references, registered under minecraft: when this class loads.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    /** THORNS */
    public static final Enchantment f_44972_ = reg("thorns", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, ARMOR, 3);
    /** KNOCKBACK */
    public static final Enchantment f_44980_ = reg("knockback", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, MAINHAND, 2);
    /** POWER_ARROWS */
    public static final Enchantment f_44988_ = reg("power", Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, MAINHAND, 5);
    /** PUNCH_ARROWS */
    public static final Enchantment f_44989_ = reg("punch", Enchantment.Rarity.RARE, EnchantmentCategory.BOW, MAINHAND, 2);
    /** FLAMING_ARROWS */
    public static final Enchantment f_44990_ = reg("flame", Enchantment.Rarity.RARE, EnchantmentCategory.BOW, MAINHAND, 1);
    /** INFINITY_ARROWS */
    public static final Enchantment f_44952_ = reg("infinity", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, MAINHAND, 1);

    /**
     * Each one is a bare Enchantment overriding only max level, so costs, compatibility and
     * thorns' effect keep base defaults, unlike Minecraft's own subclasses.
     */
    private static Enchantment reg(String name, Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, int maxLevel) {
        Enchantment e = new Enchantment(rarity, category, slots) {
            @Override
            public int m_6586_() { return maxLevel; }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), e);
        return e;
    }
}
