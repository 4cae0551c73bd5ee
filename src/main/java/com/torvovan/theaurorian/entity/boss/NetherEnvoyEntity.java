/*
 * Defines the Nether Envoy as a WitherBoss subclass that keeps the wither's behaviour but swaps in
 * its own attribute values, its own loot table path and no extra death drops. m_31501_ is static,
 * so it hides the wither's builder instead of overriding it, and a call must name
 * NetherEnvoyEntity to get these values.
 */
package com.torvovan.theaurorian.entity.boss;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class NetherEnvoyEntity extends WitherBoss {

    public static final String ENTITY_NAME = "nether_envoy";
    private static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/nether_envoy");

    public NetherEnvoyEntity(EntityType<? extends WitherBoss> entityType, Level level) {
        super(entityType, level);
    }

    // Hides the wither's attribute builder with the envoy's own values
    public static AttributeSupplier.Builder m_31501_() {
        // Builds on Monster's base builder rather than the wither's, so none of the wither's own
        // values carry over.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 400.0D)
                .m_22268_(Attributes.f_22279_, 0.6D)
                .m_22268_(Attributes.f_22280_, 0.6D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    protected ResourceLocation m_7582_() {
        return LOOT;
    }

    // Skips the wither's custom death drops
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {

    }

}
