/*
 * Defines a rare main-hand weapon enchantment with four levels. After each hit, it deals extra
 * lightning damage to a living target. The extra damage is the configured multiplier times the
 * number of non-leather armour pieces the target wears.
 */
package com.torvovan.theaurorian.enchantment;

import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LightningEnchantment extends Enchantment {

    private static final int LEVEL_COST_MIN = 5;
    private static final int LEVEL_COST = 15;
    private static final int COST_WINDOW = 20;
    private static final int TIERS_MAX = 4;

    public LightningEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    /**
     * Grows by 15 per level from a base of 5, so level 1 gives 5 and level 4 gives 5 + 3 * 15 =
     * 50.
     */
    public int m_6183_(int level) {
        return LEVEL_COST_MIN + (level - 1) * LEVEL_COST;
    }

    public int m_6175_(int level) {
        // Always sits 20 above the value from m_6183_, so level 4 spans 50 to 70.
        return m_6183_(level) + COST_WINDOW;
    }

    public int m_6586_() {
        return TIERS_MAX;
    }

    /**
     * Returns false only for another instance of this class, so two copies cannot be combined.
     */
    protected boolean m_5975_(Enchantment other) {
        return !(other instanceof LightningEnchantment);
    }

    /**
     * The struck target takes LightningEnchantmentMultiplier extra lightning damage for each
     * non-leather armour piece it wears.
     */
    @Override
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
        // The multiplier is read only once the config spec is loaded; otherwise the hit gets no
        // bonus.
        if (!(target instanceof LivingEntity living) || !ModConfig.SPEC.isLoaded()) {
            return;
        }
        int pieces = 0;
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack worn = living.getItemBySlot(slot);
            // Stacks that are not ArmorItem count for nothing, and armour whose material name is
            // exactly "leather" is skipped.
            if (worn.m_41720_() instanceof ArmorItem armor && !armor.m_40401_().m_6082_().equals("leather")) {
                pieces++;
            }
        }
        // A multiplier of 1.5 with three counted pieces gives 4.5; zero pieces or a non-positive
        // multiplier skips the bonus.
        float extra = (float) (ModConfig.LIGHTNING_ENCHANTMENT_MULTIPLIER.get() * pieces);
        if (extra > 0.0F) {
            // The hit that just landed would otherwise make the target ignore the bonus.
            living.f_19802_ = 0;
            // The attacker is both the direct and the causing entity of the lightning source.
            living.m_6469_(attacker.m_269291_().source(DamageTypes.LIGHTNING_BOLT, attacker, attacker), extra);
        }
    }
}
