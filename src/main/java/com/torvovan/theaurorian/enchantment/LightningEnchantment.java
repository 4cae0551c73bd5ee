package com.torvovan.theaurorian.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LightningEnchantment extends Enchantment {

    private static final int LEVEL_COST_MIN = 5;
    private static final int LEVEL_COST = 15;
    private static final int LEVEL_MAX = 20;
    private static final int TIERS_MAX = 4;

    public LightningEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    /**
     * Cost rises by 15 per level from 5: level 1 needs 5, level 4 needs 50.
     */
    public int m_6183_(int level) {
        return LEVEL_COST_MIN + (level - 1) * LEVEL_COST;
    }

    /**
     * The accepted window is 20 wide, so level 4 spans 50 to 70.
     */
    public int m_6175_(int level) {
        return m_6183_(level) + LEVEL_MAX;
    }

    public int m_6586_() {
        return TIERS_MAX;
    }

    /**
     * Two copies of this enchantment never stack.
     */
    protected boolean m_5975_(Enchantment other) {
        return !(other instanceof LightningEnchantment);
    }
}
