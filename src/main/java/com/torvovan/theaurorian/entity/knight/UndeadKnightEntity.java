/*
 * Defines an armoured undead melee monster. The static attribute builder sets its stats. Goal
 * registration lets it swim, chase and strike, walk back toward its home area, wander and look
 * around, and it targets whoever hurt it and then nearby players. The spawn hook first runs the
 * parent's spawn setup and then hands it an iron sword, an iron helmet and an iron chestplate.
 * Further overrides give its undead mob type, its sounds and a loot table of its own.
 */
package com.torvovan.theaurorian.entity.knight;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * The Undead Knight: an armoured undead swordsman, slow but heavy-hitting and hard to knock back.
 * It spawns with an iron sword and an iron helmet and chestplate.
 */
public class UndeadKnightEntity extends Monster {

    public static final String ENTITY_NAME = "undead_knight";

    public UndeadKnightEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Ten experience points on death.
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the monster defaults and sets follow range 35, max health 30, speed 0.25,
        // attack damage 5, armour 4 and knockback resistance 0.4, which leaves 60 percent of
        // normal knockback.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22277_, 35.0D)
            .m_22268_(Attributes.f_22276_, 30.0D)
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22281_, 5.0D)
            .m_22268_(Attributes.f_22284_, 4.0D)
            .m_22268_(Attributes.f_22278_, 0.4D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // With a speed multiplier of 1.2 over the base 0.25 it charges at about 0.3; false means
        // it does not keep pursuing a target it can no longer see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        // Walks it back toward its home area when one has been set for it, and does nothing
        // otherwise.
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Both look goals share priority 8, so once one is running the other does not cut it off.
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Retaliation at priority 1 outranks the player search at 2, so whatever last hurt it is
        // fought first; true on the player goal means a player must be in sight to become a
        // target.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The parent runs first so its spawn setup is finished before the fixed gear goes on, and
        // its group data is passed back unchanged.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Gear is set for every spawn reason and replaces whatever the slots already held; drop
        // chances are left as they are.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        return data;
    }

    @Override
    public MobType m_6336_() {
        // Undead, so effects and enchantments that treat undead mobs differently apply to it.
        return MobType.f_21641_;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12559_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12561_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12560_;
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Loot comes from theaurorian:entities/undead_knight rather than from a vanilla table.
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }
}
