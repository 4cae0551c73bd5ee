/*
 * Defines a passive animal with 10 health and speed 0.25. It registers no attack goal and no flee
 * goal, only floating, random strolling and looking around. Because it extends PathfinderMob
 * rather than an animal class, it has no breeding and no baby stage. The remaining overrides give
 * it vanilla pig sounds and the mod's own loot table.
 */
package com.torvovan.theaurorian.entity.passive;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The Aurorian pig, a pudgy pig of the Aurorian woods: a passive creature that wanders, watches players
 * and drops its loot table on death.
 */
public class AurorianPigEntity extends PathfinderMob {

    public static final String ENTITY_NAME = "aurorian_pig";

    public AurorianPigEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Two experience points on death.
        this.f_21364_ = 2;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base mob defaults with only max health (10) and movement speed (0.25) changed.
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 10.0D)
            .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        // Floating at priority 0 comes first, so it keeps its head above water before strolling or
        // looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The stroll goal steers away from water, and its speed of 1.0 means it walks at the base
        // speed.
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.PIG_AMBIENT;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.PIG_HURT;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.PIG_DEATH;
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Loot comes from theaurorian:entities/aurorian_pig.
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }
}
