/*
 * Builds damage sources on demand. execution uses this class's own damage type key and voidDamage
 * uses a key from DamageTypes. Both look the type up in the level's registry access on every call
 * and credit the given entity as both the direct and the causing source.
 */
package com.torvovan.theaurorian.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {

    /**
     * Only a key. The damage type itself must be present in the level's registry for execution to
     * find it.
     */
    public static final ResourceKey<DamageType> MOONQUEEN_EXECUTION = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("theaurorian", "moonqueen_execution"));

    private ModDamageTypes() {}

    public static DamageSource voidDamage(Level level, Entity directEntity) {
        return new DamageSource(
                level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268724_),
                directEntity, directEntity);
    }

    public static DamageSource execution(Level level, Entity directEntity) {
        return new DamageSource(
                level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(MOONQUEEN_EXECUTION),
                directEntity, directEntity);
    }
}
