// Plain stand-in for Minecraft's DamageSources: makes damage sources from the level's damage type registry.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) { this.types = access.m_175515_(Registries.f_268580_); }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(types.m_246971_(key), direct, causing);
    }

    public DamageSource generic() { return source(DamageTypes.GENERIC, null, null); }

    public DamageSource fall() { return source(DamageTypes.FALL, null, null); }

    public DamageSource magic() { return source(DamageTypes.MAGIC, null, null); }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    /** thrown */
    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }

    public DamageSource arrow(AbstractArrow arrow, @Nullable Entity shooter) {
        return source(DamageTypes.ARROW, arrow, shooter == null ? arrow : shooter);
    }

    /**
     * Always uses the explosion type, whereas Minecraft picks player_explosion when both entities
     * are given.
     */
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { return source(DamageTypes.EXPLOSION, direct, causing); }
}
