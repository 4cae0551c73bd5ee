// Plain stand-in for Minecraft's Enchantment: rarity, category, slots, level range and costs.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory category;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = slots;
    }

    /** getMaxLevel */
    public int m_6586_() { return 1; }

    /** getMinCost */
    public int m_6183_(int level) { return 1 + level * 10; }

    /** getMaxCost */
    public int m_6175_(int level) { return m_6183_(level) + 5; }

    /** checkCompatibility */
    protected boolean m_5975_(Enchantment other) { return this != other; }

    public final boolean isCompatibleWith(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    /** Damage protection this enchantment gives against the source at the level (summed over worn armour). */
    public int getDamageProtection(int level, DamageSource source) { return 0; }

    /** doPostAttack: after a hit with the enchanted weapon lands on the target. */
    public void m_7677_(net.minecraft.world.entity.LivingEntity attacker, net.minecraft.world.entity.Entity target, int level) {
    }

    public boolean canEnchant(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
