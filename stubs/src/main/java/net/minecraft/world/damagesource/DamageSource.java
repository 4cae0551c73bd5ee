// Plain stand-in for Minecraft's DamageSource: a damage type with the direct and causing entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    /**
     * Takes no explicit source position, unlike Minecraft, so sourcePosition is null without a
     * direct entity.
     */
    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public DamageType type() { return type.m_203334_(); }

    /** getEntity: the entity responsible. */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity: the entity that hit. */
    @Nullable
    public Entity m_7640_() { return directEntity; }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }

    /** sourcePosition: where the direct entity is, null without one */
    @Nullable
    public net.minecraft.world.phys.Vec3 m_7270_() { return directEntity == null ? null : directEntity.m_20182_(); }

    public String getMsgId() { return type().msgId(); }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
