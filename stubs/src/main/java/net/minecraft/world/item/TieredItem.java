// Plain stand-in for Minecraft's TieredItem: an item whose durability, enchantability and repair come from its Tier.
package net.minecraft.world.item;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class TieredItem extends Item {
    private static final UUID ATTACK_DAMAGE_ID = UUID.nameUUIDFromBytes("tool attack damage".getBytes());
    private final Tier tier;
    protected final float attackDamage;
    protected final float attackSpeed;

    public TieredItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    public TieredItem(Tier tier, Properties properties) {
        this(tier, 0.0F, 0.0F, properties);
    }

    /** getTier */
    public Tier m_43314_() { return tier; }

    /** Attack damage added to the base (tier bonus included). */
    public float getAttackDamage() { return attackDamage; }

    /** The tool's attack damage, added while held in the main hand. */
    @Override
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) return Map.of();
        // Attack speed is stored but never added, unlike Minecraft's speed modifier.
        return Map.of(Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_ID, "Tool modifier", attackDamage, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return tier.m_6282_().test(repair) || super.m_6832_(stack, repair);
    }
}
