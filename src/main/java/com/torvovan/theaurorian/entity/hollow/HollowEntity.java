/*
 * Defines a hostile melee mob: its base attributes, a goal list that chases and strikes players,
 * the undead mob type, zombie sounds and a loot table path built from ENTITY_NAME.
 */
package com.torvovan.theaurorian.entity.hollow;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The Hollow: an emptied, shambling undead that walks down players and strikes them in melee.
 */
public class HollowEntity extends Monster {

    /**
     * Also forms the loot table path, so renaming it moves the loot table.
     */
    public static final String ENTITY_NAME = "hollow";

    public HollowEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Experience dropped on death.
        this.f_21364_ = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Follow range 35, max health 24, movement speed 0.23, attack damage 4 and armour 2, on
        // top of the monster defaults.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22277_, 35.0D)
            .m_22268_(Attributes.f_22276_, 24.0D)
            .m_22268_(Attributes.f_22279_, 0.23D)
            .m_22268_(Attributes.f_22281_, 4.0D)
            .m_22268_(Attributes.f_22284_, 2.0D);
    }

    @Override
    protected void m_8099_() {
        // A lower number means higher priority; floating comes first so it does not drown while
        // fighting.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The false flag means it gives up the chase once it loses sight of its target.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // This shares priority 8 with the player-look goal; both claim looking, so only one of
        // them runs at a time.
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Retaliation against whatever hurt it outranks the search for the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The true flag means it only targets a player it can see.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public MobType m_6336_() {
        // Being undead makes it take extra damage from Smite, and healing effects hurt it.
        return MobType.f_21641_;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.ZOMBIE_DEATH;
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Resolves to the theaurorian namespace path entities/hollow.
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }
}
