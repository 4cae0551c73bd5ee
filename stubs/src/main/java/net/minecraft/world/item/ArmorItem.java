// Plain stand-in for Minecraft's ArmorItem: an armour piece whose durability, defense and toughness come from its ArmorMaterial.
package net.minecraft.world.item;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    /** DISPENSE_ITEM_BEHAVIOR */
    public static final DispenseItemBehavior f_40376_ = (source, stack) -> stack;

    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    /** getMaterial */
    public ArmorMaterial m_40401_() { return material; }

    /** getType */
    public Type m_266204_() { return type; }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() { return type.m_266308_(); }

    /** getDefense */
    public int m_40404_() { return material.m_7366_(type); }

    /** getToughness */
    public float m_40405_() { return material.m_6651_(); }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return material.m_6230_().test(repair) || super.m_6832_(stack, repair);
    }

    /** Defense and toughness, in the piece's own slot only. */
    @Override
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Minecraft uses a fixed UUID for each armour type and adds knockback resistance when the
        // material's is above zero, while this stub hashes a name into the UUID and never adds
        // knockback resistance.
        if (slot != m_40402_()) return Map.of();
        UUID id = UUID.nameUUIDFromBytes(("armor " + slot).getBytes());
        return Map.of(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", m_40404_(), AttributeModifier.Operation.ADDITION),
                Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, "Armor toughness", m_40405_(), AttributeModifier.Operation.ADDITION));
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        /** getSlot */
        public EquipmentSlot m_266308_() { return slot; }
    }
}
