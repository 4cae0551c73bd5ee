// Plain stand-in for Minecraft's AttributeSupplier: the base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Builder builder() { return new Builder(); }

    public Map<Attribute, Double> values() { return values; }

    @Nullable
    public AttributeInstance createInstance(Runnable onDirty, Attribute attribute) {
        Double v = values.get(attribute);
        if (v == null) return null;
        return new AttributeInstance(attribute, onDirty, v);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add with default value */
        public Builder add(Attribute attribute) { values.put(attribute, attribute.getDefaultValue()); return this; }

        /** add */
        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
