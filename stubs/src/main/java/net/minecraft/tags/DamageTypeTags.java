// Plain stand-in for Minecraft's DamageTypeTags: the vanilla damage type tags the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    /** BYPASSES_INVULNERABILITY */
    TagKey<DamageType> f_268738_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_invulnerability"));
    TagKey<DamageType> BYPASSES_SHIELD = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_shield"));
    /** IS_PROJECTILE */
    TagKey<DamageType> f_268745_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "is_projectile"));
}
