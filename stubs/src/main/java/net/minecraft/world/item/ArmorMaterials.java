// Plain stand-in for Minecraft's ArmorMaterials: the vanilla materials of the referenced vanilla armour.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    IRON("iron", 15, new int[]{2, 6, 5, 2}, 9, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    GOLD("gold", 7, new int[]{2, 5, 3, 1}, 25, 0.0F, () -> Ingredient.m_43929_(Items.GOLD_INGOT)),
    DIAMOND("diamond", 33, new int[]{3, 8, 6, 3}, 10, 2.0F, () -> Ingredient.m_43929_(Items.f_42415_));

    private static final int[] HEALTH = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier, enchantmentValue;
    private final int[] defense;
    private final float toughness;
    private final Supplier<Ingredient> repair;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness, Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.repair = repair;
    }

    public int m_266425_(ArmorItem.Type type) { return HEALTH[type.ordinal()] * durabilityMultiplier; }
    public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    public int m_6646_() { return enchantmentValue; }
    /**
     * Every material returns this one sound, whereas Minecraft gives each material its own equip
     * sound.
     */
    public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
    public Ingredient m_6230_() { return repair.get(); }
    public String m_6082_() { return name; }
    public float m_6651_() { return toughness; }
    public float m_6649_() { return 0.0F; }
}
