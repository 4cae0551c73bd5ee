// Plain stand-in for Minecraft's DefaultAttributes: the attribute supplier registered for each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    /**
     * Starts empty, so getSupplier gives null until put, while Minecraft's map comes filled with
     * the vanilla types.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** Registers the supplier of a type (what Forge's EntityAttributeCreationEvent collects). */
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    @Nullable
    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }

}
