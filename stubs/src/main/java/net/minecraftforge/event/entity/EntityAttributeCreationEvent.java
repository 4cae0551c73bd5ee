// Plain stand-in for Forge's EntityAttributeCreationEvent: the mod bus event that gives living entity types their attributes.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    /** Each type at most once; also registered as the type's default attributes. */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Only repeats within this event throw; Forge also rejects types already holding defaults.
        if (map.putIfAbsent(type, supplier) != null) { throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type); }
        DefaultAttributes.put(type, supplier);
    }
}
