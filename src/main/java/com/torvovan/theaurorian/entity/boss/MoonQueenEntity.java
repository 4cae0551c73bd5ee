/*
 * Defines the Moon Queen boss, a melee monster whose health and attack bases are rescaled by
 * config multipliers when she spawns. Three synced boolean flags carry the charge state: the
 * client turns WINDING_UP_CHARGE into particles, and a set CHARGE_HIT plays one sound on the
 * server before it is cleared in the same tick. A server boss bar mirrors her name and health
 * fraction, with players handed to it in m_6457_ and m_6452_. When m_6667_ runs she clears nearby
 * mystical barrier blocks and leaves a loot chest at her position.
 */
package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.entity.boss.ai.MoonQueenChargeGoal;
import com.torvovan.theaurorian.entity.boss.ai.MoonQueenSideStrafeGoal;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MoonQueenEntity extends Monster {

    public static final String ENTITY_NAME = "moonqueen";
    /**
     * LOOT and LOOT_TABLE hold the same path, but only LOOT is returned by m_7582_; CHEST_LOOT
     * fills the chest left in m_6667_.
     */
    public static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/moonqueen");
    public static final ResourceLocation LOOT_TABLE = new ResourceLocation("theaurorian", "entities/moonqueen");
    public static final ResourceLocation CHEST_LOOT = new ResourceLocation("theaurorian", "chests/moontemplehigh");
    /**
     * Read by MoonQueenRenderer as a uniform scale, so 0.9 draws her at 90% of the model's size.
     */
    public static final float MOB_SCALE = 0.9f;
    /**
     * All three flags start false in m_8097_, and the getters and setters below are plain reads
     * and writes of them.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(MoonQueenEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> WINDING_UP_CHARGE = SynchedEntityData.m_135353_(MoonQueenEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHARGE_HIT = SynchedEntityData.m_135353_(MoonQueenEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Built from m_5446_() at construction, so later name changes reach the bar only through
     * m_6593_.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PINK, BossEvent.BossBarOverlay.PROGRESS);

    public MoonQueenEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 500;
        this.m_274367_(1.0F);
        // The head slot is left empty; the renderer's armor layer draws the chest, legs and feet
        // pieces set below.
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOONSTONE_SWORD.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.KNIGHT_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.KNIGHT_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.KNIGHT_BOOTS.get()));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(WINDING_UP_CHARGE, false);
        this.f_19804_.m_135372_(CHARGING, false);
        this.f_19804_.m_135372_(CHARGE_HIT, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence: the charge at 1 wins over the side strafe at 2, which
        // wins over plain melee at 3 moving at 1.35 times speed, and the two look goals share
        // priority 8.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MoonQueenChargeGoal(this, true));
        this.f_21345_.m_25352_(2, new MoonQueenSideStrafeGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.35, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Retaliating against whoever hurt her ranks above seeking the nearest player, and the
        // true flag makes that player search require line of sight.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * The 200 and 4 set here are repeated as literals in m_6518_, which multiplies them by the
     * config values, so both places must be kept matched.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22278_, 0.85D);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData spawnGroupData = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Each attribute instance may be null, so each rescale is guarded; the base is computed
        // from the literal 200 rather than the current base, so running this again does not
        // compound, e.g. a multiplier of 1.5 always gives 300, after which m_21153_ copies
        // m_21233_() so the bar starts full.
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(200.0D * ModConfig.MOON_QUEEN_HEALTH_MULTIPLIER.get());
            this.m_21153_(this.m_21233_());
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            // A damage multiplier of 2 gives a base of 8; unlike health, no current value needs
            // resetting.
            this.m_21051_(Attributes.f_22281_).m_22100_(4f * ModConfig.MOON_QUEEN_DAMAGE_MULTIPLIER.get());
        }
        return spawnGroupData;
    }

    public boolean isWindingUpCharge() {
        return this.f_19804_.m_135370_(WINDING_UP_CHARGE);
    }

    public void setWindingUpCharge(boolean windingUp) {
        this.f_19804_.m_135381_(WINDING_UP_CHARGE, windingUp);
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }

    public boolean didChargeHit() {
        return this.f_19804_.m_135370_(CHARGE_HIT);
    }

    public void setChargeHit(boolean hasHit) {
        this.f_19804_.m_135381_(CHARGE_HIT, hasHit);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client side, every other tick while WINDING_UP_CHARGE is set: random offsets from
        // m_188501_ spread one particle over a block in x and z and up her full height from
        // m_20206_, and the vertical velocity scale 0.10 is five times the horizontal 0.02.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0 && this.isWindingUpCharge()) {
            double mx = this.f_19796_.m_188583_() * 0.02D;
            double my = this.f_19796_.m_188583_() * 0.10D;
            double mz = this.f_19796_.m_188583_() * 0.02D;
            this.m_9236_().m_7106_(ParticleTypes.f_123792_, this.m_20185_() + this.f_19796_.m_188501_(), this.m_20186_() + this.f_19796_.m_188501_() * this.m_20206_(), this.m_20189_() + this.f_19796_.m_188501_(), mx, my, mz);
        }
        // The charge goal sets the hit flag in this same server tick, before any sync, so the
        // server plays the sound to those nearby and clears the flag: once per hit.
        if (this.didChargeHit()) {
            // The sound uses the PLAYERS source at volume 1 and pitch 1.5; f_11669_ is also what
            // m_7975_ returns in its first branch.
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11669_, SoundSource.PLAYERS, 1f, 1.5f);
            }
            this.setChargeHit(false);
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable Component pName) {
        super.m_6593_(pName);
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is current over max health, e.g. 50 of 200 gives 0.25.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The effect is only added when the inherited attack succeeds and the target is living; 50
        // ticks is 2.5 seconds at the normal 20 ticks per second.
        if (super.m_7327_(entity)) {
            if (entity instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 50));
            }
            return true;
        } else {
            return false;
        }
    }

    // Worn equipment is never dropped
    protected void m_5907_() {
    }

    @Override
    public void m_6667_(@NotNull DamageSource cause) {
        super.m_6667_(cause);
        // Server side only; offsets run from -25 to 25 on each axis around her block position, 51
        // × 51 × 51 = 132,651 positions, and every mystical barrier found is destroyed with false
        // passed so it drops nothing.
        if (!this.m_9236_().f_46443_) {
            int distance = 50;
            int offs = distance / 2;
            BlockPos center = this.m_20183_();
            for (int x = -offs; x <= offs; x++) {
                for (int y = -offs; y <= offs; y++) {
                    for (int z = -offs; z <= offs; z++) {
                        if (this.m_9236_().m_8055_(center.m_7918_(x, y, z)).m_60713_(ModBlocks.MYSTICAL_BARRIER.get())) {
                            this.m_9236_().m_46961_(center.m_7918_(x, y, z), false);
                        }
                    }
                }
            }

            // A chest is placed where she dies, updating neighbours and clients.
            this.m_9236_().m_7731_(this.m_20183_(), Blocks.f_50087_.m_49966_(), Block.UPDATE_ALL);
            // The chest placed above replaces whatever was in her block; its block entity is
            // fetched back and the loot table is attached only if it is a chest, seeded from the
            // entity's own random source.
            final BlockEntity te = this.m_9236_().m_7702_(this.m_20183_());
            if (te instanceof ChestBlockEntity) {
                ((ChestBlockEntity) te).m_59626_(CHEST_LOOT, f_19796_.m_188505_());
            }
        }

    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11919_;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        // Branches on m_21254_(): when true, the hurt sound is the same f_11669_ played for a
        // landed charge.
        if (this.m_21254_()) {
            return SoundEvents.f_11669_;
        }
        return SoundEvents.f_12008_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11920_;
    }

    protected float m_6121_() {
        return 1;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12010_, 1.0F, 1.0F);
    }

    public boolean m_8023_() {
        return true;
    }

    /**
     * Empty body, so the inherited behaviour of m_6043_ never runs for her.
     */
    public void m_6043_() {
        //NO OP
    }

    @Nullable
    protected ResourceLocation m_7582_() {
        return LOOT;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Sources in tag f_268745_ are rejected before super is called, so they do no damage and
        // return false; any other source takes the normal path.
        return !source.m_269533_(DamageTypeTags.f_268745_) && super.m_6469_(source, amount);
    }

}
