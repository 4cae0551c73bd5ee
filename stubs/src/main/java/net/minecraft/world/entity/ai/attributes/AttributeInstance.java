// Plain stand-in for Minecraft's AttributeInstance: base value plus modifiers of one attribute on one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;
    private final Runnable onDirty;

    public AttributeInstance(Attribute attribute, Runnable onDirty) {
        this(attribute, onDirty, attribute.getDefaultValue());
    }

    AttributeInstance(Attribute attribute, Runnable onDirty, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
        this.onDirty = onDirty;
    }

    public Attribute getAttribute() { return attribute; }

    public double getBaseValue() { return baseValue; }

    /** setBaseValue */
    public void m_22100_(double value) {
        if (value != baseValue) {
            baseValue = value;
            onDirty.run();
        }
    }

    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onDirty.run();
    }

    public void removeModifier(AttributeModifier modifier) { m_22120_(modifier.getId()); }

    /** removeModifier(UUID) */
    public void m_22120_(UUID id) {
        if (modifiers.remove(id) != null) {
            onDirty.run();
        }
    }

    /** getValue: base, + additions, * (1 + sum of base multipliers), * each (1 + total multiplier) */
    public double getValue() {
        // The value is worked out again from the modifiers on every call. Minecraft instead caches
        // it until a base or modifier change marks it dirty.
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.getAmount();
        return attribute.sanitizeValue(value);
    }

}
