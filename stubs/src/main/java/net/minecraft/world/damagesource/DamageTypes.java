// Plain stand-in for Minecraft's DamageTypes: keys of the vanilla damage types used here, and their built-in values.
package net.minecraft.world.damagesource;

import java.util.function.BiConsumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    /** FELL_OUT_OF_WORLD */
    ResourceKey<DamageType> f_268724_ = key("out_of_world");
    /** GENERIC_KILL */
    ResourceKey<DamageType> f_286979_ = key("generic_kill");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> THROWN = key("thrown");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> EXPLOSION = key("explosion");
    ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
    }

    /** Registers the vanilla types above; the damage_type JSON files in data add the rest. */
    static void bootstrap(BiConsumer<ResourceKey<DamageType>, DamageType> register) {
        // Only a message id and exhaustion are registered; Minecraft's damage types also carry
        // scaling, effects and a death message type, which these entries lack.
        register.accept(f_268724_, new DamageType("outOfWorld", 0.0F));
        register.accept(f_286979_, new DamageType("genericKill", 0.0F));
        register.accept(GENERIC, new DamageType("generic", 0.0F));
        register.accept(FALL, new DamageType("fall", 0.0F));
        register.accept(MAGIC, new DamageType("magic", 0.0F));
        register.accept(MOB_ATTACK, new DamageType("mob", 0.1F));
        register.accept(PLAYER_ATTACK, new DamageType("player", 0.1F));
        register.accept(THROWN, new DamageType("thrown", 0.1F));
        register.accept(ARROW, new DamageType("arrow", 0.1F));
        register.accept(EXPLOSION, new DamageType("explosion", 0.1F));
        register.accept(LIGHTNING_BOLT, new DamageType("lightningBolt", 0.1F));
    }
}
