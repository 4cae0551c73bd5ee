package com.torvovan.theaurorian.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Armor counterpart of {@link LightningEnchantment}: protects its wearer against lightning strikes.
 */
public class LightningResistanceEnchantment extends Enchantment {

    private static final int LEVEL_COST_MIN = 5;
    private static final int LEVEL_COST = 15;
    private static final int COST_WINDOW = 20;
    private static final int TIERS_MAX = 4;

    public LightningResistanceEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.ARMOR, new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET});
    }

    /**
     * Same costs as the Lightning enchantment: level 1 needs 5, level 4 needs 50.
     */
    public int m_6183_(int level) {
        // 15 more per level: level 2 needs 20, level 3 needs 35.
        return LEVEL_COST_MIN + (level - 1) * LEVEL_COST;
    }

    public int m_6175_(int level) {
        // Each level accepts a 20-level window, e.g. level 1 from 5 to 25.
        return m_6183_(level) + COST_WINDOW;
    }

    public int m_6586_() {
        return TIERS_MAX;
    }

    /**
     * Two points of protection per level against lightning, as fire protection does against fire;
     * other damage is not reduced.
     */
    @Override
    public int getDamageProtection(int level, DamageSource source) {
        // Level 4 gives 8 points against a lightning bolt.
        return source.m_276093_(DamageTypes.LIGHTNING_BOLT) ? level * 2 : 0;
    }

    /**
     * Two copies of this enchantment never stack.
     */
    protected boolean m_5975_(Enchantment other) {
        return !(other instanceof LightningResistanceEnchantment);
    }
}
