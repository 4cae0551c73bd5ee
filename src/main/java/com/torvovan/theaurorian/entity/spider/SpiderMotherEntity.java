package com.torvovan.theaurorian.entity.spider;

import com.torvovan.theaurorian.network.ModServerBossInfo;
import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

/**
 * The classic Spider Mother, spawned by the spider boss spawner outside challenge mode: a giant
 * spider that poisons what it bites and calls a brood of spiderlings while it has a target.
 */
public class SpiderMotherEntity extends Spider {

    public static final String ENTITY_NAME = "spider_mother";
    public static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);

    /** Base values the config multipliers scale in m_6518_. */
    private static final double BASE_HEALTH = 200.0D;
    private static final double BASE_DAMAGE = 8.0D;
    /** Ticks between two broods. */
    private static final int BROOD_COOLDOWN = 300;
    /** Spiderlings called per brood, and the most that may live around her at once. */
    private static final int BROOD_SIZE = 3;
    private static final int MAX_BROOD = 6;

    private final ModServerBossInfo bossInfo = new ModServerBossInfo(this, BossEvent.BossBarColor.RED, false, true);
    private int broodCooldown = BROOD_COOLDOWN / 2;

    public SpiderMotherEntity(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 300;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Spider.m_33815_()
            .m_22268_(Attributes.f_22276_, BASE_HEALTH)
            .m_22268_(Attributes.f_22277_, 40.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22281_, BASE_DAMAGE)
            .m_22268_(Attributes.f_22284_, 4.0D)
            .m_22268_(Attributes.f_22278_, 0.8D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(BASE_HEALTH * ModConfig.SPIDER_MOTHER_HEALTH_MULTIPLIER.get());
            // Refilled, or she would spawn at the old maximum.
            this.m_21153_(this.m_21233_());
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(BASE_DAMAGE * ModConfig.SPIDER_MOTHER_DAMAGE_MULTIPLIER.get());
        }
        return data;
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (!super.m_7327_(target)) {
            return false;
        }
        // Each bite poisons for 5 seconds.
        if (target instanceof LivingEntity living) {
            living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), this);
        }
        return true;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();
        if (broodCooldown > 0) {
            broodCooldown--;
        } else if (target != null && target.m_6084_() && this.m_142582_(target) && this.m_9236_() instanceof ServerLevel serverLevel) {
            callBrood(serverLevel, target);
            broodCooldown = BROOD_COOLDOWN;
        }
        bossInfo.update();
    }

    /**
     * Spawns spiderlings in a ring at her feet, up to {@link #MAX_BROOD} alive around her.
     */
    private void callBrood(ServerLevel level, LivingEntity target) {
        int alive = level.m_45976_(SpiderlingEntity.class, this.m_20191_().m_82400_(16.0D)).size();
        int count = Math.min(BROOD_SIZE, MAX_BROOD - alive);
        double ring = this.m_20205_() * 0.5D + 0.5D;
        for (int i = 0; i < count; i++) {
            float angle = this.f_19796_.m_188501_() * 6.2831855F;
            SpiderlingEntity spiderling = new SpiderlingEntity(ModEntities.SPIDERLING.get(), level);
            spiderling.m_7678_(this.m_20185_() + Math.cos(angle) * ring, this.m_20186_(), this.m_20189_() + Math.sin(angle) * ring, angle * 57.29578F, 0.0F);
            ForgeEventFactory.onFinalizeSpawn(spiderling, level, level.m_6436_(this.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            spiderling.m_6710_(target);
            level.m_7967_(spiderling);
        }
        if (count > 0) {
            level.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 20, ring, 0.3D, ring, 0.02D);
            this.m_5496_(SoundEvents.f_12432_, 2.0F, 0.5F);
        }
    }

    @Override
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        // Her own webs do not slow her.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, motionMultiplier);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public float m_6100_() {
        return 0.6F;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        bossInfo.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossInfo.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        bossInfo.m_6456_(this.m_5446_());
    }

    @Override
    public boolean m_8023_() {
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BroodCooldown", broodCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        broodCooldown = tag.m_128451_("BroodCooldown");
        // The bar takes the saved custom name.
        bossInfo.m_6456_(this.m_5446_());
    }

    @Override
    protected ResourceLocation m_7582_() {
        return LOOT;
    }
}
