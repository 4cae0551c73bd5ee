/*
 * A slime whose speed and attack attributes are pinned at 0.35 and 2.0 whatever its size.
 * createAttributes registers these values, and m_7839_ writes them again after the parent resizes.
 * m_6518_ picks a size, m_33637_ decides whether a nearby entity takes damage, and m_6135_ scales
 * the jump. Several overrides return constants or have empty bodies.
 */
package com.torvovan.theaurorian.entity.slime;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AurorianSlimeEntity extends Slime {

    /**
     * Shared with AurorianSlimeRenderer, which builds the texture path from it. Here it also forms
     * the path that m_7582_ returns.
     */
    public static final String ENTITY_NAME = "aurorian_slime";

    public AurorianSlimeEntity(EntityType<? extends Slime> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Custom Attributes
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35F).m_22268_(Attributes.f_22281_, 2f);
    }

    protected boolean spawnCustomParticles() {
        return true;
    }

    @Override
    protected boolean m_7483_() {
        return m_21515_();
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returns false without calling the parent, whatever the distance or source.
        return false;
    }

    /**
     * The empty body means the parent's handling for this call is dropped.
     */
    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {

    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        SpawnGroupData spawndata = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        // EASY always gives size 1. Other difficulties take m_188503_(3) from m_213780_().
        int size = pDifficulty.m_19048_() == Difficulty.EASY ? 1 : pLevel.m_213780_().m_188503_(3);
        // Runs after super.m_6518_, so this size replaces whatever the parent set.
        this.m_7839_(size, true);
        return spawndata;
    }

    @Override
    public void m_7839_(int pSize, boolean pResetHealth) {
        super.m_7839_(pSize, pResetHealth);
        this.m_21051_(Attributes.f_22279_).m_22100_(0.35F);
        this.m_21051_(Attributes.f_22281_).m_22100_(2.0D);
    }

    @Override
    protected void m_33637_(LivingEntity pLivingEntity) {
        if (this.m_6084_()) {
            int size = this.m_33632_();
            // The reach is the square of 0.8 times size, so size 2 gives 1.6 * 1.6 = 2.56 and size
            // 0 gives a threshold of 0. m_6469_ is evaluated only after the distance and m_142582_
            // checks pass, and the sound and m_19970_ follow only if it returns true.
            if (this.m_20280_(pLivingEntity) < 0.8D * size * 0.8D * size && this.m_142582_(pLivingEntity) && pLivingEntity.m_6469_(this.m_269291_().m_269333_(this), this.m_7566_())) {
                this.m_5496_(SoundEvents.f_12384_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                this.m_19970_(this, pLivingEntity);
            }
        }
    }

    /**
     * Jumps with 1.2 times the current velocity.
     */
    @Override
    protected void m_6135_() {
        Vec3 vec3 = this.m_20184_();
        // The vertical part comes from m_6118_() rather than the current y velocity. An x of 0.1
        // becomes 0.12.
        this.m_20334_(vec3.f_82479_ * 1.2D, this.m_6118_() * 1.2D, vec3.f_82481_ * 1.2D);
        this.f_19812_ = true;
    }

    @Override
    protected int m_7549_() {
        return 1;
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Yields theaurorian:entities/aurorian_slime.
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }

}
