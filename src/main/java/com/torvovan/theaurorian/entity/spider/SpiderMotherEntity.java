/*
 * Turns the vanilla spider into a boss. The static attributes hold base health and damage, and at
 * spawn those bases are rescaled by two config multipliers, with health then refilled to the new
 * maximum. A boss bar owned by the entity is updated on each server AI step. It is shown to a
 * player who starts tracking her, hidden again when that player stops, and renamed whenever her
 * custom name is set or loaded. She ignores cobweb slowdown and fall damage, never despawns on her
 * own and uses a fixed loot table.
 */
package com.torvovan.theaurorian.entity.spider;

import com.torvovan.theaurorian.network.ModServerBossInfo;
import com.torvovan.theaurorian.registry.ModConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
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

import org.jetbrains.annotations.Nullable;

/**
 * The classic Spider Mother, spawned by the spider boss spawner outside challenge mode: a giant
 * spider with a boss bar.
 */
public class SpiderMotherEntity extends Spider {

    public static final String ENTITY_NAME = "spider_mother";
    /**
     * Public constant for her loot table id, theaurorian:entities/spider_mother.
     */
    public static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);

    /** Base values the config multipliers scale in m_6518_. */
    private static final double BASE_HEALTH = 200.0D;
    private static final double BASE_DAMAGE = 8.0D;

    private final ModServerBossInfo bossInfo = new ModServerBossInfo(this, BossEvent.BossBarColor.RED, false, true);

    public SpiderMotherEntity(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
        // 300 experience points on death.
        this.f_21364_ = 300;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health and damage are the unscaled bases. Follow range is 40, speed 0.3 and armour 4,
        // and knockback resistance 0.8 leaves her a fifth of normal knockback.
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
        // Passing true keeps her chasing a target after she loses sight of it.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        // She strolls at 0.8 of her base speed, about 0.24.
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Whatever hurt her outranks the nearest player in sight as a target.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        if (this.m_21051_(Attributes.f_22276_) != null) {
            // With a health multiplier of 1.5 the base becomes 200 × 1.5 = 300, and the refill
            // below then brings current health up to 300 too.
            this.m_21051_(Attributes.f_22276_).m_22100_(BASE_HEALTH * ModConfig.SPIDER_MOTHER_HEALTH_MULTIPLIER.get());
            // Refilled, or she would spawn at the old maximum.
            this.m_21153_(this.m_21233_());
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            // Damage is scaled the same way, for example 8 × 2.0 = 16; no refill is needed,
            // because damage has no current value to catch up.
            this.m_21051_(Attributes.f_22281_).m_22100_(BASE_DAMAGE * ModConfig.SPIDER_MOTHER_DAMAGE_MULTIPLIER.get());
        }
        return data;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The bar's update runs after the parent's server AI step, once per step.
        bossInfo.update();
    }

    @Override
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        // Her own webs do not slow her.
        if (!state.m_60713_(Blocks.f_50033_)) {
            // Every other block that slows entities still slows her through the parent.
            super.m_7601_(state, motionMultiplier);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returning false means no fall ever hurts her.
        return false;
    }

    @Override
    public float m_6100_() {
        // A fixed 0.6 pitch makes her sounds deeper than a normal spider's.
        return 0.6F;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // A player is added to the bar when they start tracking her and removed when they stop, so
        // only players near her see it.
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
        // The bar takes the display name, which reflects the new custom name, so renaming her also
        // renames the bar.
        bossInfo.m_6456_(this.m_5446_());
    }

    @Override
    public boolean m_8023_() {
        // Always true, so she is not despawned for being far from players.
        return true;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The bar takes the saved custom name.
        bossInfo.m_6456_(this.m_5446_());
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Returns the shared LOOT constant rather than building a new location each time.
        return LOOT;
    }
}
