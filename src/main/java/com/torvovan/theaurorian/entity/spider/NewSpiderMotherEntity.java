package com.torvovan.theaurorian.entity.spider;

import com.torvovan.theaurorian.client.particle.ParticleRing;
import com.torvovan.theaurorian.entity.effect.AllowEffect;
import com.torvovan.theaurorian.entity.effect.EntityAurorianCameraShake;
import com.torvovan.theaurorian.entity.effect.EntityAurorianFallingBlock;
import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.entity.projectile.SilkTetherEntity;
import com.torvovan.theaurorian.entity.projectile.WebbingEntity;
import com.torvovan.theaurorian.entity.summon.SummonGodRayEntity;
import com.torvovan.theaurorian.network.ModServerBossInfo;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModParticleTypes;
import com.torvovan.theaurorian.registry.ModSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

/**
 * New Spider Mother - a large spider boss that fights with melee strikes,
 * ground smashes, pounces, web sprays, blade-qi barrages, summons and a silk
 * tether, adding the Hanging Silk, Rage and Burrow skills in phase two.
 * <p>
 * Melee strikes are driven server-side in tick() so the impact is synced
 * with the attack animation; the smash is started by SpiderSmashGoal.
 */
public class NewSpiderMotherEntity extends Spider {

    public static final String ENTITY_NAME = "new_spider_mother";

    // == Synced entity data ==

    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SMASHING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SUMMONING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> POUNCING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> WEBSPRAYING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BLADE_BARRAGING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> PHASE_TWO_ANIM = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);

    /**
     * True while the spider is squared up on a combat target and should not pivot.
     */
    private static final EntityDataAccessor<Boolean> SQUARING_UP = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Yaw the spider is squared up to while {@link #SQUARING_UP} is set.
     */
    private static final EntityDataAccessor<Float> COMBAT_FACING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Which stage of the Hanging Silk skill the spider is in. See SILK_ constants.
     */
    private static final EntityDataAccessor<Integer> SILK_PHASE = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);

    public static final int SILK_NONE = 0;
    /**
     * Leaping from the ground up to the ceiling.
     */
    public static final int SILK_LEAP = 1;
    /**
     * Hanging from the ceiling, summoning puppets.
     */
    public static final int SILK_HANG = 2;
    /**
     * Absorbing linked puppets.
     */
    public static final int SILK_ABSORB = 3;
    /**
     * Dropping back to the ground after the skill.
     */
    public static final int SILK_DROP = 4;

    /**
     * True while stunned from a pounce blocked by a shield.
     */
    private static final EntityDataAccessor<Boolean> STUNNED = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Network id of the entity currently being pulled by the Spider Tether (-1 = none).
     */
    private static final EntityDataAccessor<Integer> TETHER_TARGET = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);

    /**
     * True while the spider is encased in a silk cocoon after a Rage Mode cast.
     */
    private static final EntityDataAccessor<Boolean> RAGE_COCOONING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);

    /**
     * True while the spider is in Berserk (post-rage) for 20 seconds.
     */
    private static final EntityDataAccessor<Boolean> BERSERK = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);

    /**
     * True while the spider is channeling its azure blocking stance. Synced so
     * the block ring can render above the spider on clients.
     */
    private static final EntityDataAccessor<Boolean> BLOCKING = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Burrow phase (0 = NONE, 1 = DIG_IN, 2 = UNDER, 3 = EMERGE). Synced for
     * burrow_anim.
     */
    private static final EntityDataAccessor<Integer> BURROW_STATE = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Synced block position where the target stood when burrowing began - used by
     * the client to draw a locator ring on the ground. X.
     */
    private static final EntityDataAccessor<Integer> BURROW_REC_X = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synced block position where the target stood when burrowing began - used by
     * the client to draw a locator ring on the ground. Y.
     */
    private static final EntityDataAccessor<Integer> BURROW_REC_Y = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synced block position where the target stood when burrowing began - used by
     * the client to draw a locator ring on the ground. Z.
     */
    private static final EntityDataAccessor<Integer> BURROW_REC_Z = SynchedEntityData.m_135353_(NewSpiderMotherEntity.class, EntityDataSerializers.f_135028_);

    // == Boss bar ==

    private final ModServerBossInfo bossInfo = new ModServerBossInfo(this, BossEvent.BossBarColor.RED, false, true);

    // == Server-side attack animation state ==

    /**
     * Attack animation total length in ticks (server-side sync).
     */
    private static final int ATTACK_ANIM_TICKS = 16;
    /**
     * Tick within the attack animation where damage is applied.
     */
    private static final int ATTACK_STRIKE_AT = 7;

    /**
     * Max degrees per tick the body yaw pivots, so formation turns read as deliberate.
     */
    private static final float MAX_BODY_TURN_PER_TICK = 8.0F;
    /**
     * Max degrees the head may turn away from the body facing.
     */
    private static final float MAX_HEAD_TURN = 40.0F;
    /**
     * Lightly smoothed body yaw while chasing, suppresses stop-and-go pivots.
     */
    private float chaseYawSmoothed = Float.NaN;

    /**
     * Max distance for the smash to trigger (squared = 25.0).
     */
    private static final float SMASH_RANGE = 5.0F;
    /**
     * Smash AOE radius in blocks.
     */
    private static final float SMASH_AOE_RADIUS = 4.5F;
    /**
     * Smash damage.
     */
    private static final float SMASH_DAMAGE = 24.0F;
    /**
     * Slowness ticks applied to targets hit by a smash (3s = 60 ticks).
     */
    private static final int SMASH_STUN_TICKS = 60;

    /**
     * Base melee hit damage. Adds up to 25% of target max HP, capped at {@link #MELEE_MAX_BONUS}.
     */
    private static final float MELEE_BASE_DAMAGE = 5.0F;
    /**
     * Smash base impact damage before the HP bonus.
     */
    private static final float SMASH_BASE_DAMAGE = 12.0F;
    /**
     * Target max-HP fraction added to both melee and smash.
     */
    private static final float MAX_HP_BONUS_FACTOR = 0.25F;
    /**
     * Cap on the bonus damage from max HP for a single melee hit.
     */
    private static final float MELEE_MAX_BONUS = 25.0F;
    /**
     * Cap on the bonus damage from max HP for a single smash impact.
     */
    private static final float SMASH_MAX_BONUS = 80.0F;

    /**
     * Base damage of the smash that follows a tether pull.
     */
    private static final float TETHER_SLAM_BASE = 5.0F;

    /**
     * Server ticks between tether casts.
     */
    private static final int TETHER_COOLDOWN = 120;
    /**
     * Max distance (blocks) for the tether to fire (squared).
     */
    private static final float TETHER_RANGE = 24.0F;
    /**
     * Minimum height advantage (blocks) before the spider will cast a tether.
     */
    private static final float TETHER_MIN_HEIGHT_DIFF = 3.0F;

    private int tetherCooldown = 0;
    /**
     * True while the pending smash was triggered by a tether yank (uses the slam base damage at impact).
     */
    private boolean tetherSlamPending = false;
    /**
     * Ticks spent dragging an entity toward the spider (safety against infinite pulls).
     */
    private int tetherPullTicks = 0;

    /**
     * True once the pulled entity reached the spider and is being held.
     */
    private boolean tetherHolding = false;
    private int tetherHoldTicks = 0;
    private double tetherHoldX, tetherHoldY, tetherHoldZ;

    /**
     * Speed (blocks/tick) that pulls entities in.
     */
    private static final double TETHER_PULL_SPEED = 0.65;
    /**
     * Max ticks the pull may last before aborting (~4s).
     */
    private static final int TETHER_PULL_LIMIT = 80;
    /**
     * Ticks the entity is held before it is released (~1.5s).
     */
    private static final int TETHER_HOLD_TICKS = 30;

    /**
     * Smash animation length in ticks.
     */
    private static final int SMASH_ANIM_TICKS = 16;
    /**
     * Tick within the smash animation where the AOE impact hits.
     */
    private static final int SMASH_IMPACT_AT = 5;
    /**
     * Server-tick cooldown between smashes.
     */
    private static final int SMASH_COOLDOWN = 200;

    /**
     * Entity event that asks clients to throw the ground-split blocks
     * outward — broadcast from doSmashImpact so it isn't only the
     * local player who sees the rubble.
     */
    private static final byte SMASH_EVENT_ID = 36;

    /**
     * Entity event broadcast every few ticks during the pounce dash — plays
     * a rune ring ahead of the spider, leaving a trail along its path.
     */
    private static final byte POUNCE_RING_EVENT_ID = 37;
    /**
     * Entity event broadcast when the pounce hits a wall — plays a once-off
     * rune shockwave of three rings.
     */
    private static final byte POUNCE_IMPACT_EVENT_ID = 38;

    /**
     * Max distance to square up to the target (squared = 25.0).
     */
    private static final float ENGAGE_RANGE = 5.0F;

    /**
     * Ticks each dash trail ring lingers.
     */
    private static final int POUNCE_RING_DURATION = 20;
    /**
     * Scale of each dash trail ring.
     */
    private static final float POUNCE_RING_SCALE = 45.0F;
    /**
     * Scale of the largest ring in the wall-impact shockwave.
     */
    private static final float POUNCE_IMPACT_RING_SCALE = 80.0F;
    /**
     * Forward offset of the dash trail ring so it lands ahead of the
     * spider, on the path of the dash.
     */
    private static final float POUNCE_RING_OFFSET = 2.5F;
    /**
     * White ring colour.
     */
    private static final float POUNCE_RING_R = 1.0f, POUNCE_RING_G = 1.0f, POUNCE_RING_B = 1.0f;

    private int attackAnimTicks = 0;

    /**
     * Remaining animation ticks for the smash attack (0 = not smashing).
     */
    private int smashAnimTicks = 0;
    /**
     * Server ticks remaining before the spider can smash again.
     */
    private int smashCooldown = 0;

    /**
     * Server-tick cooldown between spider summons (vanilla-style counter).
     */
    private static final int SUMMON_COOLDOWN = 400;
    /**
     * Cast animation length before the spiderlings spawn (~1.5s).
     */
    private static final int SUMMON_CAST_TICKS = 30;
    /**
     * How many spiderlings each summon calls in.
     */
    private static final int SUMMON_COUNT = 3;

    private int summonCooldown = 0;
    /**
     * Remaining cast animation ticks for the summon (0 = not summoning).
     */
    private int summonTicks = 0;

    /**
     * Min/max distance to begin the pounce (squared: 25, 256).
     */
    private static final float POUNCE_MIN_RANGE = 5.0F;
    private static final float POUNCE_MAX_RANGE = 16.0F;
    /**
     * Total pounce animation length (windup + dash).
     */
    private static final int POUNCE_ANIM_TICKS = 48;
    /**
     * Remaining animation ticks at which the dash launches.
     */
    private static final int POUNCE_WINDUP = 18;
    /**
     * Horizontal speed (blocks/tick) locked in for the dash.
     */
    private static final float POUNCE_DASH_SPEED = 1.3F;
    /**
     * Server-tick cooldown between pounces.
     */
    private static final int POUNCE_COOLDOWN = 300;

    /**
     * Damage dealt by the pounce wall impact.
     */
    private static final float POUNCE_DAMAGE = 20.0F;
    /**
     * Slowness applied to targets hit by the wall impact (2 seconds = 40 ticks).
     */
    private static final int POUNCE_IMPACT_STUN = 40;

    /**
     * Remaining windup / dash animation ticks (0 = not pouncing).
     */
    private int pounceAnimTicks = 0;
    /**
     * Server ticks remaining before the spider can pounce again.
     */
    private int pounceCooldown = 0;
    /**
     * Timer for periodic ring-effect event broadcasts during the
     * in-flight dash — fires roughly every 3 ticks.
     */
    private int pounceRingTimer = 0;

    /**
     * Horizontal travel direction committed when the pounce dash begins.
     */
    private Vec3 pounceVec = Vec3.f_82478_;
    /**
     * Duration of the stun in server ticks (5 seconds)
     */
    private static final int STUN_TICKS = 100;

    // Dizzy star ring constants
    private static final int DIZZY_STAR_COUNT = 5;
    private static final double DIZZY_ORBIT_RADIUS = 0.6;
    private static final double DIZZY_ORBIT_SPEED = 0.5;
    private static final double DIZZY_RING_Y = 3.4;

    private int stunTicks = 0;
    private boolean dizzyStarsSpawned = false;

    /**
     * Min/max distance to aim the web spray at the target (squared: 16, 324).
     */
    private static final float WEBSPRAY_MIN_RANGE = 4.0F;
    private static final float WEBSPRAY_MAX_RANGE = 18.0F;
    /**
     * Server-tick cooldown between web sprays.
     */
    private static final int WEBSPRAY_COOLDOWN = 160;
    /**
     * Total cast animation length (ticks).
     */
    private static final int WEBSPRAY_CAST_TICKS = 20;
    /**
     * Remaining cast tick at which the webs are fired.
     */
    private static final int WEBSPRAY_FIRE_AT = 10;
    /**
     * How many webs fire per cast (in a horizontal fan).
     */
    private static final int WEBSPRAY_SHOT_COUNT = 3;

    /**
     * Remaining cast animation ticks for a web spray (0 = not casting).
     */
    private int websprayTicks = 0;

    private int websprayCooldown = 0;

    /**
     * Global quiet period enforced between ANY two boss skills. Each skill's own
     * cooldown still applies on top; this just spaces casts out so the boss
     * doesn't chain abilities back-to-back.
     */
    private static final int GLOBAL_COOLDOWN = 50;

    private int globalCooldown = 0;

    // == Rage Mode ==

    /**
     * Cast animation length before the cocoon breaks (~3 seconds).
     */
    private static final int RAGE_CAST_TICKS = 60;
    /**
     * Flat HP restored when the cocoon breaks.
     */
    private static final float RAGE_HEAL = 15.0F;
    /**
     * Berserk buff duration (~20 seconds).
     */
    private static final int BERSERK_TICKS = 400;
    /**
     * Cooldown between Rage Mode casts (~35 seconds).
     */
    private static final int RAGE_COOLDOWN = 700;
    /**
     * AI only casts Rage Mode when the target is within this many blocks (squared 24^2 = 576).
     */
    private static final float RAGE_USE_RANGE = 24.0F;
    /**
     * Movement speed bonus applied during Berserk (+50%).
     */
    private static final float RAGE_SPEED_BONUS = 0.5F;
    /**
     * Entity event broadcast when the cocoon shatters — client spawns the burst.
     */
    private static final byte RAGE_BURST_EVENT_ID = 40;
    /**
     * Particle count for the cocoon-shatter burst.
     */
    private static final int RAGE_BURST_PARTICLES = 140;

    /**
     * Fixed UUID for the Berserk speed modifier.
     */
    private static final UUID RAGE_SPEED_UUID = UUID.fromString("7b1e4a2c-9f31-4d67-8c0a-2b3c4d5e6f70");
    private static final AttributeModifier RAGE_SPEED_MODIFIER = new AttributeModifier(RAGE_SPEED_UUID, "new_spider_mother_rage_speed", RAGE_SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * Remaining cast ticks while cocooning (0 = not casting).
     */
    private int rageCastTicks = 0;
    /**
     * Remaining Berserk ticks (0 = not berserk).
     */
    private int berserkTicks = 0;
    private int rageCooldown = 0;
    /**
     * Client-only: ticks into the current Rage Mode cocoon, drives the
     * wind-up animation. Resets on cocoon end.
     */
    private int cocoonProgressTicks = 0;

    // == Spider Bulwark (defensive block) ==

    /**
     * Cooldown between bulwarks before phase 2 (~18 seconds).
     */
    private static final int BLOCK_COOLDOWN_PHASE1 = 360;
    /**
     * Cooldown between bulwarks once in phase 2 (~10 seconds).
     */
    private static final int BLOCK_COOLDOWN_PHASE2 = 200;
    /**
     * Bulwark duration (~3 seconds).
     */
    private static final int BLOCK_TICKS = 60;
    /**
     * AI only bulwarks when the target is within this many blocks (squared 9^2 = 81).
     */
    private static final float BLOCK_RANGE = 9.0F;
    /**
     * Radius (blocks) of the release shockwave at the end of the bulwark.
     */
    private static final float BLOCK_BURST_RADIUS = 6.5F;
    /**
     * Fraction of absorbed damage returned when the bulwark ends (50%).
     */
    private static final float BLOCK_RELEASE_MULTIPLIER = 0.5F;
    /**
     * Strong horizontal knockback dealt by the release shockwave.
     */
    private static final float BLOCK_KNOCKBACK = 2.1F;
    /**
     * Entity event broadcast when the bulwark shockwave detonates — client plays the burst.
     */
    private static final byte BLOCK_BURST_EVENT_ID = 41;
    /**
     * Ticks the client ring expand/fade animation lasts.
     */
    private static final int BLOCK_BURST_TICKS = 14;

    private int blockCooldown = 0;
    /**
     * Remaining bulwark ticks (0 = not blocking).
     */
    private int blockTicks = 0;

    /**
     * Damage absorbed while bulwarking — re-emitted (halved) at the end.
     */
    private float blockAbsorbed = 0.0F;
    private int blockBurstTicks = 0;

    // == Burrow (dig-in + targeted eruption) ==

    /**
     * Burrow phase (0 = NONE, 1 = DIG_IN, 2 = UNDER, 3 = EMERGE). Synced for
     * burrow_anim.
     */
    public static final int BURROW_NONE = 0;
    public static final int BURROW_DIG_IN = 1;
    public static final int BURROW_UNDER = 2;
    public static final int BURROW_EMERGE = 3;
    /**
     * Ticks spent visibly digging down.
     */
    private static final int BURROW_DIG_TICKS = 30;
    /**
     * Ticks spent hidden underground (locator marker shows on the surface).
     */
    private static final int BURROW_UNDER_TICKS = 40;
    /**
     * Ticks spent erupting from the ground.
     */
    private static final int BURROW_EMERGE_TICKS = 16;
    /**
     * Cooldown between burrows once in phase 2 (~25 seconds).
     */
    private static final int BURROW_COOLDOWN = 500;
    /**
     * AI only burrows when the target is within this many blocks (squared 40^2 = 1600).
     */
    private static final float BURROW_RANGE = 40.0F;
    /**
     * Radius (blocks) of the eruption shockwave around the target's recorded spot.
     */
    private static final float BURROW_AOE_RADIUS = 5.0F;
    /**
     * Base eruption damage before the HP bonus.
     */
    private static final float BURROW_BASE_DAMAGE = 12.0F;
    /**
     * Fraction of the target's max HP added to the eruption hit.
     */
    private static final float BURROW_HP_FRACTION = 0.50F;
    /**
     * HP bonus cap outside Berserk.
     */
    private static final float BURROW_BONUS_CAP = 100.0F;

    private int burrowPhase = BURROW_NONE;
    private int burrowCooldown = 0;
    /**
     * Per-phase tick countdown for the burrow sequence.
     */
    private int burrowTicks = 0;

    /**
     * World position (kept as doubles) sampled when the burrow begins, so the
     * eruption lands where the target stood.
     */
    private double burrowRecordX, burrowRecordY, burrowRecordZ;
    /**
     * Surface Y at the recorded spot that the spider emerges to.
     */
    private double burrowEmergeY;

    /**
     * Client-only tick counter for the burrow animation's phase tween.
     */
    private int clientBurrowTicks = 0;
    private int lastBurrowPhase = -1;

    // == Blade barrage ==

    /**
     * Min/max range to start a barrage (squared: 4^2 = 16, 14^2 = 196).
     */
    private static final float BLADE_MIN_RANGE = 4.0F;
    private static final float BLADE_MAX_RANGE = 14.0F;
    /**
     * Server-tick cooldown between blade barrages.
     */
    private static final int BLADE_BARRAGE_COOLDOWN = 240;
    /**
     * Total barrage cast length (ticks).
     */
    private static final int BLADE_BARRAGE_CAST_TICKS = 80;
    /**
     * Elapsed cast ticks before the first blade fires.
     */
    private static final int BLADE_BARRAGE_RAISE_TICKS = 20;
    /**
     * Ticks between successive blade shots — one blade launched each
     * interval, one after another alternating legs.
     */
    private static final int BLADE_BARRAGE_SHOT_INTERVAL = 8;
    /**
     * Total blade-qi projectiles fired per barrage (8 singles).
     */
    private static final int BLADE_SHOT_COUNT = 8;
    /**
     * Launch speed for the singles.
     */
    private static final float BLADE_QI_SPEED = 1.3F;
    /**
     * Max horizontal deviation (deg) of the aim from the current facing.
     */
    private static final float MAX_BLADE_AIM_OFFSET = 20.0F;

    /**
     * Remaining cast animation ticks for the barrage (0 = not casting).
     */
    private int bladeBarrageTicks = 0;
    private int bladeBarrageCooldown = 0;
    /**
     * Shots fired so far this barrage — also picks the leg (alternating left/right).
     */
    private int bladeShotIndex = 0;

    // == Hanging Silk (ceiling leap + puppet channel) ==

    /**
     * AI only starts the skill when the target is within this many blocks (squared 24^2 = 576).
     */
    private static final float SILK_USE_RANGE = 24.0F;
    /**
     * Server-tick cooldown once the skill ends (~70 seconds).
     */
    private static final int SILK_COOLDOWN = 1400;
    /**
     * Ticks for the leap from the ground up to the ceiling.
     */
    private static final int SILK_LEAP_TICKS = 24;
    /**
     * Max ticks hanging before the spider absorbs its puppets (~40s).
     */
    private static final int SILK_HANG_LIMIT = 800;
    /**
     * Ticks the absorb channel lasts before the puppets are consumed (~1.5s).
     */
    private static final int SILK_ABSORB_TICKS = 30;
    /**
     * Max distance from the spider a puppet must stay to be linked (squared 70^2).
     */
    private static final float SILK_LINK_RANGE = 70.0F;
    /**
     * Heal per absorbed puppet.
     */
    private static final float SILK_PUPPET_HEAL = 20.0F;
    /**
     * How many hollow puppets to summon when the spider reaches the ceiling.
     */
    private static final int SILK_PUPPET_COUNT = 3;
    /**
     * Ceiling search range above the spider's feet to find a shootable surface.
     */
    private static final int SILK_CEIL_MIN = 4;
    private static final int SILK_CEIL_MAX = 16;
    /**
     * Y-scale pivot around which the spider model flips upside down while
     * hanging.
     */
    public static final float SILK_FLIP_PIVOT = 1.85F;
    /**
     * Distance below the ceiling block the spider hangs.
     */
    private static final float SILK_HANG_CLEAR = 3.7F;
    /**
     * Ground spawn ring around the hang anchor (kept within link range).
     */
    private static final float SILK_SPAWN_MIN = 3.0F;
    private static final float SILK_SPAWN_MAX = 7.0F;

    private int silkCooldown = 0;
    /**
     * Ticks elapsed in the current silk phase.
     */
    private int silkTicks = 0;
    private double silkStartY = 0.0;
    /**
     * Y of the ceiling block the spider hangs from.
     */
    private double silkCeilBottomY = 0.0;
    /**
     * Y of the solid ground found when the skill launched.
     */
    private double silkFloorY = 0.0;
    /**
     * Horizontal anchor location under the ceiling.
     */
    private double silkAnchorX = 0.0;
    private double silkAnchorZ = 0.0;
    /**
     * UUIDs of the puppets currently spawned by this channel.
     */
    private final Set<UUID> silkPuppets = new HashSet<>();
    /**
     * Puppets being absorbed during the absorb phase.
     */
    private final List<UUID> absorbingPuppets = new ArrayList<>();
    /**
     * Ticks since the last hang-tick heal while linked puppets survive.
     */
    private int silkRegenTicks = 0;

    // == Damage reduction ==

    /**
     * Maximum incoming damage any single hit can deal to this boss.
     */
    private static final float MAX_HIT_DAMAGE = 20.0F;
    /**
     * Fraction of incoming damage removed while a skill is being cast.
     */
    private static final float CAST_DAMAGE_REDUCTION = 0.8F;

    // == Death ==

    /**
     * Death animation length in ticks before the entity is removed.
     */
    private static final int DEATH_ANIM_TICKS = 30;

    // == Phase Two ==

    /**
     * Health fraction at which Phase Two triggers once.
     */
    private static final float PHASE_TWO_THRESHOLD = 0.50F;
    /**
     * Fraction of max HP restored during the Phase Two transition (25%).
     */
    private static final float PHASE_TWO_HEAL_FRACTION = 0.25F;
    /**
     * Length of the Phase Two one-shot animation (~2s) during which incoming damage is reduced.
     */
    private static final int PHASE_TWO_TRANSITION_TICKS = 40;
    /**
     * Phase-two transition tick at which the azure eruption plays.
     */
    private static final int PHASE_TWO_BURST_AT = 20;
    /**
     * Amplifier (0-based) of the Resistance effect granted in Phase Two. Level 2 = 40% damage reduction.
     */
    private static final int PHASE_TWO_RESIST_AMPLIFIER = 1;
    /**
     * Effect duration refreshed while Phase Two is active, so the resistance never
     * lapses mid-fight. ~1 hour — effectively permanent until the boss dies.
     */
    private static final int PHASE_TWO_RESIST_TICKS = 72000;
    /**
     * Entity event broadcast when Phase Two begins — plays the azure eruption FX.
     */
    private static final byte PHASE_TWO_BURST_EVENT_ID = 39;
    /**
     * Particle count for the Phase Two azure eruption.
     */
    private static final int PHASE_TWO_BURST_PARTICLES = 150;

    private boolean phaseTwoActivated = false;
    private int phaseTwoAnimTicks = 0;

    /**
     * UUIDs of spiderlings and puppets this boss has called in — used to
     * skip them as targets for its own sweeping attacks while they're alive.
     */
    private final Set<UUID> summonedMinions = new HashSet<>();

    public NewSpiderMotherEntity(EntityType<? extends Spider> entityType, Level level) {
        super(entityType, level);
        // Experience dropped on death.
        this.f_21364_ = 600;
        // Stagger first-cast cooldowns so the goals can't all fire on the very
        // first evaluation tick — without this a boss with no cast yet yanks a
        // player, then bulwarks/rages/summons it, all back-to-back.
        this.smashCooldown = 30 + this.f_19796_.m_188503_(40);
        this.pounceCooldown = 60 + this.f_19796_.m_188503_(50);
        this.summonCooldown = 100 + this.f_19796_.m_188503_(80);
        this.websprayCooldown = 70 + this.f_19796_.m_188503_(60);
        this.bladeBarrageCooldown = 140 + this.f_19796_.m_188503_(80);
        this.tetherCooldown = 60 + this.f_19796_.m_188503_(80);
        this.rageCooldown = 120 + this.f_19796_.m_188503_(80);
        this.blockCooldown = 160 + this.f_19796_.m_188503_(100);
    }

    // == Attributes ==

    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_().m_22268_(Attributes.f_22276_, 280.0D).m_22268_(Attributes.f_22277_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22284_, 6.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    // == Data sync ==

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(SMASHING, false);
        this.f_19804_.m_135372_(SUMMONING, false);
        this.f_19804_.m_135372_(POUNCING, false);
        this.f_19804_.m_135372_(WEBSPRAYING, false);
        this.f_19804_.m_135372_(BLADE_BARRAGING, false);
        this.f_19804_.m_135372_(PHASE_TWO_ANIM, false);
        this.f_19804_.m_135372_(SQUARING_UP, false);
        this.f_19804_.m_135372_(COMBAT_FACING, 0.0F);
        this.f_19804_.m_135372_(SILK_PHASE, SILK_NONE);
        this.f_19804_.m_135372_(STUNNED, false);
        this.f_19804_.m_135372_(TETHER_TARGET, -1);
        this.f_19804_.m_135372_(RAGE_COCOONING, false);
        this.f_19804_.m_135372_(BERSERK, false);
        this.f_19804_.m_135372_(BLOCKING, false);
        this.f_19804_.m_135372_(BURROW_STATE, BURROW_NONE);
        this.f_19804_.m_135372_(BURROW_REC_X, 0);
        this.f_19804_.m_135372_(BURROW_REC_Y, 0);
        this.f_19804_.m_135372_(BURROW_REC_Z, 0);
    }

    // == Accessors ==

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(ATTACKING, attacking);
    }

    public boolean isSmashing() {
        return this.f_19804_.m_135370_(SMASHING);
    }

    public void setSmashing(boolean smashing) {
        this.f_19804_.m_135381_(SMASHING, smashing);
    }

    public boolean isSummoning() {
        return this.f_19804_.m_135370_(SUMMONING);
    }

    public void setSummoning(boolean summoning) {
        this.f_19804_.m_135381_(SUMMONING, summoning);
    }

    public boolean isPouncing() {
        return this.f_19804_.m_135370_(POUNCING);
    }

    public void setPouncing(boolean pouncing) {
        this.f_19804_.m_135381_(POUNCING, pouncing);
    }

    public boolean isWebspraying() {
        return this.f_19804_.m_135370_(WEBSPRAYING);
    }

    public void setWebspraying(boolean webspraying) {
        this.f_19804_.m_135381_(WEBSPRAYING, webspraying);
    }

    public boolean isBladeBarraging() {
        return this.f_19804_.m_135370_(BLADE_BARRAGING);
    }

    public void setBladeBarraging(boolean bladeBarraging) {
        this.f_19804_.m_135381_(BLADE_BARRAGING, bladeBarraging);
    }

    public boolean isPhaseTwoAnimating() {
        return this.f_19804_.m_135370_(PHASE_TWO_ANIM);
    }

    public void setPhaseTwoAnimating(boolean animating) {
        this.f_19804_.m_135381_(PHASE_TWO_ANIM, animating);
    }

    public boolean isSquaringUp() {
        return this.f_19804_.m_135370_(SQUARING_UP);
    }

    public void setSquaringUp(boolean squaringUp) {
        this.f_19804_.m_135381_(SQUARING_UP, squaringUp);
    }

    public float getCombatFacing() {
        return this.f_19804_.m_135370_(COMBAT_FACING);
    }

    public void setCombatFacing(float yaw) {
        this.f_19804_.m_135381_(COMBAT_FACING, yaw);
    }

    public int getSilkPhase() {
        return this.f_19804_.m_135370_(SILK_PHASE);
    }

    public void setSilkPhase(int phase) {
        this.f_19804_.m_135381_(SILK_PHASE, phase);
    }

    /**
     * True while any part of the Hanging Silk skill is active.
     */
    public boolean isSilkSkill() {
        return getSilkPhase() != SILK_NONE;
    }

    /**
     * True while the spider is actually hanging from the ceiling (HANG/ABSORB).
     */
    public boolean isSilkHanging() {
        int p = getSilkPhase();
        return p == SILK_HANG || p == SILK_ABSORB;
    }

    public boolean isRageCocooning() {
        return this.f_19804_.m_135370_(RAGE_COCOONING);
    }

    public void setRageCocooning(boolean cocooning) {
        this.f_19804_.m_135381_(RAGE_COCOONING, cocooning);
    }

    public boolean isBerserk() {
        return this.f_19804_.m_135370_(BERSERK);
    }

    public void setBerserk(boolean berserk) {
        this.f_19804_.m_135381_(BERSERK, berserk);
    }

    /**
     * Synced by {@link #setBlocking(boolean)} so the ring renders on every client.
     */
    @Override
    public boolean m_21254_() {
        return this.f_19804_.m_135370_(BLOCKING);
    }

    /**
     * Server-side setter — call when the bulwark begins or ends.
     */
    public void setBlocking(boolean blocking) {
        this.f_19804_.m_135381_(BLOCKING, blocking);
    }

    /**
     * Client-side: 0..1 progress through the bulwark's release ring animation.
     */
    public float getBlockBurstProgress(float partialTicks) {
        if (!this.m_9236_().f_46443_ || this.blockBurstTicks <= 0) {
            return 0.0F;
        }
        // Over the 14 ticks this drops from 1 toward 0. It is clamped at 0 because partial ticks
        // can push the last frame below zero.
        return Math.max(0.0F, (this.blockBurstTicks - partialTicks) / (float) BLOCK_BURST_TICKS);
    }

    public int getBurrowPhase() {
        return this.f_19804_.m_135370_(BURROW_STATE);
    }

    public void setBurrowPhase(int phase) {
        this.f_19804_.m_135381_(BURROW_STATE, phase);
    }

    /**
     * True while the boss is dig_in / under / emerge — controller selects burrow_anim.
     */
    public boolean isBurrowing() {
        return getBurrowPhase() != BURROW_NONE;
    }

    /**
     * Client-side: 0..1 progress of the dig-in tween.
     */
    public float getBurrowDigProgress(float partialTicks) {
        if (getBurrowPhase() != BURROW_DIG_IN) {
            return 0.0F;
        }
        return Mth.m_14036_((this.clientBurrowTicks + partialTicks) / (float) BURROW_DIG_TICKS, 0.0F, 1.0F);
    }

    /**
     * Client-side: 0..1 progress of the emerge burst-up tween.
     */
    public float getBurrowEmergeProgress(float partialTicks) {
        if (getBurrowPhase() != BURROW_EMERGE) {
            return 0.0F;
        }
        return Mth.m_14036_((this.clientBurrowTicks + partialTicks) / (float) BURROW_EMERGE_TICKS, 0.0F, 1.0F);
    }

    /**
     * Synced block x of the eruption target — for the client locator ring.
     */
    public int getBurrowRecordX() {
        return this.f_19804_.m_135370_(BURROW_REC_X);
    }

    public int getBurrowRecordY() {
        return this.f_19804_.m_135370_(BURROW_REC_Y);
    }

    public int getBurrowRecordZ() {
        return this.f_19804_.m_135370_(BURROW_REC_Z);
    }

    /**
     * Server-side: store the eruption target's recorded block position.
     */
    private void setBurrowRecord(int x, int y, int z) {
        this.f_19804_.m_135381_(BURROW_REC_X, x);
        this.f_19804_.m_135381_(BURROW_REC_Y, y);
        this.f_19804_.m_135381_(BURROW_REC_Z, z);
    }

    public boolean isStunned() {
        return this.f_19804_.m_135370_(STUNNED);
    }

    public void setStunned(boolean stunned) {
        this.f_19804_.m_135381_(STUNNED, stunned);
    }

    public int getTetherTargetId() {
        return this.f_19804_.m_135370_(TETHER_TARGET);
    }

    public void setTetherTargetId(int targetId) {
        this.f_19804_.m_135381_(TETHER_TARGET, targetId);
    }

    /**
     * Caps how far the head may turn away from the body.
     */
    @Override
    public void m_5616_(float yHeadRot) {
        // The head may sit at most 40 degrees either side of the body yaw. Example: body 0,
        // requested head 70 gives a head of 40.
        this.f_20885_ = Mth.m_14177_(this.f_20883_ + Mth.m_14036_(Mth.m_14177_(yHeadRot - this.f_20883_), -MAX_HEAD_TURN, MAX_HEAD_TURN));
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // An effect must be on the AllowEffect list and also pass the vanilla check. Anything off
        // the list is refused.
        return AllowEffect.ALLOWED_EFFECTS.contains(effect.m_19544_()) && super.m_7301_(effect);
    }

    // == Goals ==

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Stunned overrides all other priorities — nothing can interrupt it
        this.f_21345_.m_25352_(0, new StunnedGoal(this));
        // Tether pull (priority 1, alongside other skill goals)
        this.f_21345_.m_25352_(1, new SpiderTetherGoal(this));
        this.f_21345_.m_25352_(1, new SpiderSilkGoal(this));
        // Rage / Berserk (post phase 2)
        this.f_21345_.m_25352_(1, new SpiderRageGoal(this));
        this.f_21345_.m_25352_(1, new SpiderBurrowGoal(this));
        this.f_21345_.m_25352_(2, new SpiderSmashGoal(this));
        this.f_21345_.m_25352_(3, new SpiderPounceGoal(this));
        // Blade barrage slots between pounce and web spray so they can't
        // fire on the exact same first tick.
        this.f_21345_.m_25352_(4, new SpiderBladeBarrageGoal(this));
        this.f_21345_.m_25352_(5, new SpiderWebSprayGoal(this));
        this.f_21345_.m_25352_(6, new SpiderCallGoal(this));
        // Defensive bulwark sits alongside the other seldom-used skills.
        this.f_21345_.m_25352_(6, new SpiderBlockGoal(this));
        this.f_21345_.m_25352_(7, new NewSpiderMotherAttackGoal(this));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /**
     * Melee driver: chases the target until it is within reach, then flips the
     * synced attacking flag on a fixed cycle for the strike animation. The hit
     * itself lands in tick() in sync with the animation.
     */
    static class NewSpiderMotherAttackGoal extends Goal {
        private final NewSpiderMotherEntity spider;
        private int attackCooldown = 20;

        NewSpiderMotherAttackGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // Yield to anything that drives its own movement or plays its own
            // full-body animation — otherwise the chase repositions the
            // boss mid-cast and the animations stop lining up.
            if (spider.isPhaseTwoAnimating() || spider.isSilkSkill() || spider.isRageCocooning()
                    || spider.m_21254_() || spider.isBurrowing() || spider.getTetherTargetId() != -1) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            return target != null && target.m_6084_();
        }

        public boolean m_8045_() {
            return m_8036_();
        }

        public void m_8037_() {
            LivingEntity target = spider.m_5448_();
            if (target == null) {
                return;
            }
            // NOTE: m_20280_ is SQUARED distance. Reach is (2x its width)^2
            // plus the target's width.
            double reachSqr = spider.m_20205_() * 2.0F * spider.m_20205_() * 2.0F + target.m_20205_();
            double distSqr = spider.m_20280_(target);
            if (distSqr <= reachSqr) {
                // Only track the target with the look control mid-swing.
                if (spider.isAttacking()) {
                    spider.m_21563_().m_24960_(target, 8F, 8F);
                }
                if (attackCooldown > 0) {
                    attackCooldown--;
                }
                if (attackCooldown <= 0) {
                    attackCooldown = 20;
                    spider.setAttacking(true);
                    spider.attackAnimTicks = ATTACK_ANIM_TICKS;
                    spider.m_5496_(SoundEvents.f_12317_, 0.5F, 0.85F);
                }
            } else {
                spider.m_21573_().m_5624_(target, 1.4D);
            }
        }
    }

    /**
     * Starts the ground smash when the target is within smash range. The
     * impact itself is timed in tick().
     */
    static class SpiderSmashGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderSmashGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            // Each skill's cooldown counts down only here, when its goal is polled, and only once
            // the global cooldown is clear. This means the global quiet period also pauses the
            // per-skill cooldowns. Rage, block and burrow instead count down in m_8119_.
            if (spider.smashCooldown > 0) {
                spider.smashCooldown--;
                return false;
            }
            if (spider.isSmashing()) {
                return false;
            }
            if (spider.isSummoning() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            // SMASH_RANGE 5 gives 25, a radius of 5 blocks measured between entity positions.
            return spider.m_20280_(target) <= SMASH_RANGE * SMASH_RANGE;
        }

        public boolean m_8045_() {
            return spider.isSmashing();
        }

        @Override
        public void m_8056_() {
            spider.setAttacking(false);
            spider.attackAnimTicks = 0;
            spider.setSmashing(true);
            spider.smashAnimTicks = SMASH_ANIM_TICKS;
            spider.m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.9F);
        }
    }

    // == Spider summon ==

    /**
     * Summon cast: holds the spider still while a soul ring rises around it,
     * then calls in spiderlings when the cast completes.
     */
    static class SpiderCallGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderCallGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // While any part of the silk skill is active only its own goal runs.
            if (spider.isSilkSkill()) {
                return false;
            }
            // Only one skill at a time, and a real gap between skills (the shared
            // global quiet period).
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            // A live tether owns the target — don't layer skills on a held victim.
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.summonCooldown > 0) {
                spider.summonCooldown--;
                return false;
            }
            if (spider.isSummoning() || spider.isSmashing() || spider.isAttacking() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            // Far gate so it fires from wherever the spider sits during the chase.
            return target != null && target.m_6084_() && spider.m_20280_(target) <= 400.0D;
        }

        public boolean m_8045_() {
            return spider.isSummoning();
        }

        @Override
        public void m_8056_() {
            spider.setAttacking(false);
            spider.attackAnimTicks = 0;
            spider.setSummoning(true);
            spider.summonTicks = SUMMON_CAST_TICKS;
            spider.m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.8F);
        }

        public void m_8037_() {
            LivingEntity target = spider.m_5448_();
            if (target != null && target.m_6084_()) {
                spider.m_21563_().m_24960_(target, 8F, 8F);
            }
            spider.m_21573_().m_26573_();
            spider.m_20334_(0, spider.m_20184_().f_82480_, 0);

            // Soul ring that rises and tightens as the cast charges.
            if (!spider.m_9236_().f_46443_ && spider.m_9236_() instanceof ServerLevel serverLevel) {
                float progress = 1F - ((float) spider.summonTicks / SUMMON_CAST_TICKS);
                float ringY = Mth.m_14179_(progress, (float) (spider.m_20186_() + 0.1F), (float) (spider.m_20186_() + spider.m_20206_() + 0.9F));
                float radius = Mth.m_14179_(progress, 2.2F, 1.3F);
                float rotation = spider.f_19797_ * 0.06F;
                for (int i = 0; i < 12; i++) {
                    float angle = rotation + (i / 12F) * 6.2831855F;
                    serverLevel.m_8767_(ParticleTypes.f_123746_, spider.m_20185_() + Math.cos(angle) * radius, ringY, spider.m_20189_() + Math.sin(angle) * radius, 1, 0, 0, 0, 0);
                }
            }

            // Server tick down
            if (spider.summonTicks > 0) {
                spider.summonTicks--;
            }
            // Cast complete
            if (spider.summonTicks <= 0) {
                spider.doSpiderSummon();
                spider.setSummoning(false);
                spider.summonCooldown = SUMMON_COOLDOWN;
                spider.globalCooldown = GLOBAL_COOLDOWN;
            }
        }
    }

    // == Pounce ==

    /**
     * Leaps at the player from mid-range. Holds in place during a windup, then
     * dashes along the locked direction, damaging whatever it runs into. A
     * raised shield stuns the spider; hitting a wall ends the dash in a
     * shockwave.
     */
    static class SpiderPounceGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderPounceGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // Same rules as every other ability: lone skill only, long gap between skills.
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.pounceCooldown > 0) {
                spider.pounceCooldown--;
                return false;
            }
            if (spider.isPouncing() || spider.isSmashing() || spider.isSummoning() || spider.isAttacking() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            double distSqr = spider.m_20280_(target);
            // Only use pounce at mid range — the boss already lunges at melee range.
            return distSqr >= POUNCE_MIN_RANGE * POUNCE_MIN_RANGE && distSqr <= POUNCE_MAX_RANGE * POUNCE_MAX_RANGE;
        }

        public boolean m_8045_() {
            return spider.isPouncing();
        }

        @Override
        public void m_8056_() {
            spider.setAttacking(false);
            spider.attackAnimTicks = 0;
            spider.setPouncing(true);
            spider.pounceAnimTicks = POUNCE_ANIM_TICKS;
            spider.m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.65F);
        }

        public void m_8037_() {
            LivingEntity target = spider.m_5448_();
            if (target != null && target.m_6084_()) {
                spider.m_21563_().m_24960_(target, 8F, 8F);
            }
            spider.m_21573_().m_26573_();
        }
    }

    // == Web spray ==

    /**
     * Holds still and fires a fan of webs at the target mid-cast. Needs a clear
     * line of sight and the target at mid range.
     */
    static class SpiderWebSprayGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderWebSprayGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.websprayCooldown > 0) {
                spider.websprayCooldown--;
                return false;
            }
            if (spider.isWebspraying() || spider.isSmashing() || spider.isPouncing() || spider.isSummoning() || spider.isAttacking()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            double distSqr = spider.m_20280_(target);
            if (distSqr < (WEBSPRAY_MIN_RANGE * WEBSPRAY_MIN_RANGE) || distSqr > (WEBSPRAY_MAX_RANGE * WEBSPRAY_MAX_RANGE)) {
                return false;
            }
            // Need a clear line of sight so the webs actually reach the target.
            return spider.m_21574_().m_148306_(target);
        }

        public boolean m_8045_() {
            return spider.isWebspraying();
        }

        @Override
        public void m_8056_() {
            spider.setAttacking(false);
            spider.attackAnimTicks = 0;
            spider.setWebspraying(true);
            spider.websprayTicks = WEBSPRAY_CAST_TICKS;
            spider.m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.95F);
        }

        public void m_8037_() {
            // Hold still and keep facing the target for the whole cast.
            LivingEntity target = spider.m_5448_();
            if (target != null && target.m_6084_()) {
                spider.m_21563_().m_24960_(target, 8F, 8F);
            }
            spider.m_21573_().m_26573_();
            spider.m_20334_(0, spider.m_20184_().f_82480_, 0);

            // Tick down, fire the burst at the midpoint.
            if (spider.websprayTicks > 0) {
                spider.websprayTicks--;
            }
            if (spider.websprayTicks == WEBSPRAY_FIRE_AT) {
                spider.doWebSpray();
            }
            if (spider.websprayTicks <= 0) {
                spider.setWebspraying(false);
                spider.websprayCooldown = WEBSPRAY_COOLDOWN;
                spider.globalCooldown = GLOBAL_COOLDOWN;
            }
        }
    }

    // == Blade barrage ==

    /**
     * Fires a series of BladeQiEntity projectiles toward the target. Holds the
     * spider in place during the cast and alternates left/right leg fires; the
     * shots themselves are timed in tick().
     */
    static class SpiderBladeBarrageGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderBladeBarrageGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.bladeBarrageCooldown > 0) {
                spider.bladeBarrageCooldown--;
                return false;
            }
            if (spider.isBladeBarraging() || spider.isSmashing() || spider.isPouncing() || spider.isSummoning() || spider.isWebspraying() || spider.isAttacking()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            double distSqr = spider.m_20280_(target);
            return distSqr >= BLADE_MIN_RANGE * BLADE_MIN_RANGE && distSqr <= BLADE_MAX_RANGE * BLADE_MAX_RANGE;
        }

        public boolean m_8045_() {
            return spider.isBladeBarraging();
        }

        @Override
        public void m_8056_() {
            spider.setAttacking(false);
            spider.attackAnimTicks = 0;
            // Snap facing to the target at barrage start so the very first shot
            // doesn't come from a stale bearing.
            spider.forceFaceTarget();
            spider.setBladeBarraging(true);
            spider.bladeBarrageTicks = BLADE_BARRAGE_CAST_TICKS;
            spider.bladeShotIndex = 0;
            spider.m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.80F);
        }

        public void m_8037_() {
            LivingEntity target = spider.m_5448_();
            if (target != null && target.m_6084_()) {
                spider.m_21563_().m_24960_(target, 8F, 8F);
            }
            spider.m_21573_().m_26573_();
            spider.m_20334_(0, spider.m_20184_().f_82480_, 0);
            // Actual fire logic lives in tick() so the cadence is server-tick-driven.
        }
    }

    /**
     * Active while the boss is stunned (its pounce was blocked by a raised
     * shield) — holds it in place, overriding all other goals until the timer
     * expires.
     */
    static class StunnedGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        StunnedGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            return spider.isStunned();
        }

        public boolean m_8045_() {
            return spider.isStunned();
        }

        public void m_8037_() {
            // Hold completely still — clear any movement that was queued.
            spider.m_21573_().m_26573_();
        }
    }

    /**
     * Hanging Silk: in phase two, with a ceiling overhead, the spider leaps up,
     * hangs, and summons hollow puppets. Hits are negated while a linked puppet
     * lives; the spider regenerates while hanging and finally absorbs the
     * puppets for health before dropping back down.
     */
    static class SpiderSilkGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderSilkGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            if (!spider.phaseTwoActivated || spider.isPhaseTwoAnimating()) {
                return false;
            }
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            // One skill at a time, with a real gap between them.
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.silkCooldown > 0) {
                spider.silkCooldown--;
                return false;
            }
            if (spider.isAttacking() || spider.isSmashing() || spider.isSummoning() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            // Close range, and a ceiling must be available directly overhead.
            if (spider.m_20280_(target) > SILK_USE_RANGE * SILK_USE_RANGE) {
                return false;
            }
            return spider.findSilkCeilingBlockY() != Integer.MIN_VALUE;
        }

        public boolean m_8045_() {
            return spider.isSilkSkill();
        }

        @Override
        public void m_8056_() {
            spider.startSilkSkill();
        }
    }

    /**
     * Fires a silk tether at an elevated or flying target. Once the tether
     * latches, the boss pulls the target in, holds it next to itself and slams.
     */
    static class SpiderTetherGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderTetherGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            if (spider.m_21224_() || spider.isSilkSkill() || spider.isRageCocooning()) {
                return false;
            }
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.tetherCooldown > 0) {
                spider.tetherCooldown--;
                return false;
            }
            if (spider.isSmashing() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging() || spider.isSummoning() || spider.isAttacking()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            // Only worth firing when the target is elevated enough that the yank +
            // slam is meaningful. A flying or gliding target is always a valid pull.
            boolean flyingTarget = target.m_20068_() || (target instanceof Player p && p.m_21255_());
            // Ground targets must stand more than 3 blocks above the spider's feet. A target with
            // no gravity, or a player gliding with an elytra, passes at any height.
            if (target.m_20186_() - spider.m_20186_() <= TETHER_MIN_HEIGHT_DIFF && !flyingTarget) {
                return false;
            }
            return spider.m_20280_(target) <= TETHER_RANGE * TETHER_RANGE;
        }

        @Override
        public void m_8056_() {
            LivingEntity target = spider.m_5448_();
            if (target != null) {
                spider.fireTether(target);
            }
        }
    }

    /**
     * Post-phase-two move. Cocoons the spider in silk, then breaks out healing
     * a flat amount and entering the Berserk state (faster movement).
     */
    static class SpiderRageGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderRageGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            if (!spider.phaseTwoActivated || spider.isPhaseTwoAnimating()) {
                return false;
            }
            if (spider.isSilkSkill()) {
                return false;
            }
            if (spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            // Neither during the cast nor while Berserk lasts.
            if (spider.isRageCocooning() || spider.isBerserk()) {
                return false;
            }
            // Rage competes with every other skill; require a full quiet window.
            if (spider.globalCooldown > 0) {
                return false;
            }
            // Unlike the other skill goals, this check does not decrement. rageCooldown counts
            // down in m_8119_, and only after phase two.
            if (spider.rageCooldown > 0) {
                return false;
            }
            if (spider.isAttacking() || spider.isSmashing() || spider.isSummoning() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            return spider.m_20280_(target) <= RAGE_USE_RANGE * RAGE_USE_RANGE;
        }

        public boolean m_8045_() {
            return spider.isRageCocooning();
        }

        @Override
        public void m_8056_() {
            spider.startRageSkill();
        }
    }

    /**
     * Channels the Spider Bulwark: the spider holds still and absorbs all
     * incoming damage for a few seconds, then releases half of it as a
     * shockwave. The cooldown is shorter in phase two.
     */
    static class SpiderBlockGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderBlockGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            if (spider.isPhaseTwoAnimating()) {
                return false;
            }
            // Never during Hanging Silk, the Rage cast, or Berserk.
            if (spider.isSilkSkill() || spider.isRageCocooning() || spider.isBerserk()) {
                return false;
            }
            if (spider.m_21254_()) {
                return false;
            }
            // One skill at a time + a full global quiet window between all skills.
            if (spider.globalCooldown > 0) {
                return false;
            }
            // blockCooldown counts down in m_8119_, not here, so it keeps counting through global
            // quiet periods.
            if (spider.blockCooldown > 0) {
                return false;
            }
            // A live tether owns the target — don't layer skills on a held victim.
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.isAttacking() || spider.isSmashing() || spider.isSummoning() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            return spider.m_20280_(target) <= BLOCK_RANGE * BLOCK_RANGE;
        }

        public boolean m_8045_() {
            return spider.m_21254_();
        }

        @Override
        public void m_8056_() {
            spider.startBlocking();
        }
    }

    /**
     * Hides the spider underground for a few seconds, then erupts at the target's
     * recorded location — an AOE with high damage and knockback.
     * Long cooldown (~25s) between burrows.
     */
    static class SpiderBurrowGoal extends Goal {
        private final NewSpiderMotherEntity spider;

        SpiderBurrowGoal(NewSpiderMotherEntity spider) {
            this.spider = spider;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_6767_() {
            return false;
        }

        public boolean m_8036_() {
            if (!spider.phaseTwoActivated || spider.isPhaseTwoAnimating()) {
                return false;
            }
            // Never during Hanging Silk, Rage, bulwark, or a burrow in progress.
            if (spider.isSilkSkill() || spider.isRageCocooning() || spider.m_21254_() || spider.isBurrowing()) {
                return false;
            }
            // One skill at a time + a full global quiet window between all skills.
            if (spider.globalCooldown > 0) {
                return false;
            }
            if (spider.burrowCooldown > 0) {
                return false;
            }
            // A live tether owns the target — don't layer skills on a held victim.
            if (spider.getTetherTargetId() != -1) {
                return false;
            }
            if (spider.isAttacking() || spider.isSmashing() || spider.isSummoning() || spider.isPouncing() || spider.isWebspraying() || spider.isBladeBarraging()) {
                return false;
            }
            LivingEntity target = spider.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            return spider.m_20280_(target) <= BURROW_RANGE * BURROW_RANGE;
        }

        public boolean m_8045_() {
            return spider.isBurrowing();
        }

        @Override
        public void m_8056_() {
            spider.startBurrow();
        }
    }

    // == Tick ==

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Tick the global cooldown down once per server tick, with the same
        // decrement guard as the per-skill cooldowns so it never goes negative.
        if (!m_9236_().f_46443_ && globalCooldown > 0) {
            globalCooldown--;
        }

        // Stun: lock movement every tick, clear remaining timer
        if (!m_9236_().f_46443_) {
            if (isStunned()) {
                if (stunTicks > 0) {
                    stunTicks--;
                }
                m_21573_().m_26573_();
                if (stunTicks <= 0) {
                    setStunned(false);
                }
            }
            if (m_21124_(MobEffects.f_19591_) != null) {
                // Slow falling would soften the silk drop and the gravity-based dash, so it is
                // always removed.
                m_21195_(MobEffects.f_19591_);
            }
            // The Hanging Silk skill manages gravity itself; outside it, never
            // stay in no-gravity.
            if (getSilkPhase() == SILK_NONE && m_20068_()) {
                m_20242_(false);
            }
            tickTetherPull();
        } else {
            // Client: spawn the dizzy star orbit on the rising edge of the stun.
            if (isStunned()) {
                if (!dizzyStarsSpawned) {
                    dizzyStarsSpawned = true;
                    spawnDizzyStars();
                }
            } else {
                dizzyStarsSpawned = false;
            }
        }

        // Attack animation and damage application (server-only)
        if (!m_9236_().f_46443_ && isAttacking()) {
            attackAnimTicks--;
            // attackAnimTicks starts at 16 and drops by one before this check, so the strike lands
            // on the ninth server tick of the swing.
            if (attackAnimTicks == ATTACK_STRIKE_AT) {
                LivingEntity target = m_5448_();
                // This repeats the reach formula from NewSpiderMotherAttackGoal, so a target that
                // backed out of reach during the first seven ticks of the swing takes no damage.
                // If the reach is changed in one place it must be changed in the other too.
                if (target != null && m_20280_(target) <= m_20205_() * 2.0F * m_20205_() * 2.0F + target.m_20205_()) {
                    m_6674_(InteractionHand.MAIN_HAND);
                    target.m_6469_(m_269291_().m_269333_(this), meleeDamageOf(target));
                    m_5496_(SoundEvents.f_12316_, 1.0F, 0.8F);
                    // Dark heart particle burst at the target
                    if (m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ModParticleTypes.DARK_HEART.get(), target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(), 8, target.m_20205_() * 0.4, target.m_20206_() * 0.4, target.m_20205_() * 0.4, 0.06);
                    }
                }
            }
            if (attackAnimTicks <= 0) {
                setAttacking(false);
            }
        }

        // Smash wind-up and ground AOE (server-only)
        if (!m_9236_().f_46443_ && isSmashing()) {
            // Cancel melee swing if in progress — smash supersedes it
            if (isAttacking()) {
                setAttacking(false);
                attackAnimTicks = 0;
            }
            m_20334_(0, m_20184_().f_82480_, 0);
            smashAnimTicks--;
            if (smashAnimTicks == SMASH_IMPACT_AT) {
                doSmashImpact(tetherSlamPending ? TETHER_SLAM_BASE : SMASH_BASE_DAMAGE, SMASH_MAX_BONUS);
                tetherSlamPending = false;
            }
            if (smashAnimTicks <= 0) {
                setSmashing(false);
                smashCooldown = SMASH_COOLDOWN;
                globalCooldown = GLOBAL_COOLDOWN;
            }
        }

        // Pounce — locked dash travel, contact damage, halt-on-wall
        if (!m_9236_().f_46443_ && isPouncing()) {
            // Supersede anything that started during the windup
            if (isSmashing() || isSummoning()) {
                setPouncing(false);
                pounceAnimTicks = 0;
                // This early return also skips every later block of this tick, including the
                // barrage, silk, rage, burrow and cooldown updates. Those run again on the next
                // tick.
                return;
            }

            // pounceAnimTicks counts down from 48. Ticks above 18 are the windup (30 ticks). The
            // dash launches once at exactly 18, and the remaining 18 ticks are in flight. When the
            // value reaches 0, the else branch below ends the pounce on the next tick.
            if (pounceAnimTicks > POUNCE_WINDUP) {
                // Windup phase — hard stop, no travel
                m_20334_(0, m_20184_().f_82480_, 0);
            } else if (pounceAnimTicks == POUNCE_WINDUP) {
                // Launch — lock direction ONCE
                startPounceDash();
            } else {
                // In-flight dash phase — committed travel, gravity preserved
                double dashX = pounceVec.f_82479_ * POUNCE_DASH_SPEED;
                double dashZ = pounceVec.f_82481_ * POUNCE_DASH_SPEED;
                double fallY = m_20184_().f_82480_;
                // The move is applied by hand here and horizontal velocity is then zeroed, so only
                // this committed step moves the spider. Gravity still acts because the vertical
                // component is carried through.
                m_6478_(MoverType.SELF, new Vec3(dashX, fallY, dashZ));
                m_20334_(0, fallY, 0);
                // Contact damage during the dash — hits mobs/players along
                // the dash path.
                tickPounceContactDamage();
                // Periodic ring-effect events during the dash so nearby clients
                // see a trail of rings.
                pounceRingTimer++;
                // A ring event goes out every third tick of flight. The timer is cleared when the
                // dash starts, so the first ring appears on the third dash tick.
                if (pounceRingTimer >= 3) {
                    pounceRingTimer = 0;
                    m_9236_().m_7605_(this, POUNCE_RING_EVENT_ID);
                }

                // Wall-hit abort: wall shockwave, ends the pounce and queues recovery.
                if (f_19862_ && isBlockedAhead(m_20205_() * 0.5F + 0.5F)) {
                    doPounceWallImpact();
                    setPouncing(false);
                    pounceCooldown = POUNCE_COOLDOWN;
                    globalCooldown = GLOBAL_COOLDOWN;
                    pounceAnimTicks = 0;
                    return;
                }

                // Subtle in-flight dust trail
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 0.15, m_20189_(), 2, 0.4, 0.1, 0.4, 0.0);
                }
            }

            if (pounceAnimTicks > 0) {
                pounceAnimTicks--;
            } else {
                // Dash complete
                setPouncing(false);
                pounceCooldown = POUNCE_COOLDOWN;
                globalCooldown = GLOBAL_COOLDOWN;
            }
        }

        // Blade barrage logic
        if (!m_9236_().f_46443_ && isBladeBarraging()) {
            // Cancel any in-progress melee so the cast reads as the focus
            if (isAttacking()) {
                setAttacking(false);
                attackAnimTicks = 0;
            }
            // Hard lock in place while casting
            m_20334_(0, m_20184_().f_82480_, 0);

            bladeBarrageTicks--;

            // Example: at the start bladeBarrageTicks is 80 and drops to 79 on the first tick, so
            // elapsed is 1. Shots fire at elapsed 20, 28, 36 and so on up to 76, which is eight
            // shots. The last one falls before the 80-tick cast ends, and bladeShotIndex stops any
            // ninth shot.
            int elapsed = BLADE_BARRAGE_CAST_TICKS - bladeBarrageTicks;
            // First shot only fires once the raise tick is reached, then one
            // every shot interval.
            if (elapsed >= BLADE_BARRAGE_RAISE_TICKS && (elapsed - BLADE_BARRAGE_RAISE_TICKS) % BLADE_BARRAGE_SHOT_INTERVAL == 0 && bladeShotIndex < BLADE_SHOT_COUNT) {
                fireBladeQi(bladeShotIndex);
                bladeShotIndex++;
            }

            if (bladeBarrageTicks <= 0) {
                setBladeBarraging(false);
                bladeBarrageCooldown = BLADE_BARRAGE_COOLDOWN;
                globalCooldown = GLOBAL_COOLDOWN;
            }
        }
        // Hanging Silk skill (server-only) — phase machine: leap up, hang +
        // regen, absorb the puppets, drop.
        if (!m_9236_().f_46443_ && getSilkPhase() != SILK_NONE) {
            tickSilkSkill();
        }

        // Rage cooldown only ticks after phase two, and not during the
        // transition or the cocoon cast.
        if (!m_9236_().f_46443_ && phaseTwoActivated && !isPhaseTwoAnimating() && !isRageCocooning() && rageCooldown > 0) {
            rageCooldown--;
        }
        // Unlike the rage and burrow cooldowns, the block cooldown also counts down before phase
        // two, because the bulwark is available in both phases.
        if (!m_9236_().f_46443_ && !isPhaseTwoAnimating() && !isRageCocooning() && blockCooldown > 0) {
            blockCooldown--;
        }
        // Burrow cooldown only ticks after phase two, and not while burrowing.
        if (!m_9236_().f_46443_ && phaseTwoActivated && !isPhaseTwoAnimating() && !isRageCocooning() && !isBurrowing() && burrowCooldown > 0) {
            burrowCooldown--;
        }
        if (!m_9236_().f_46443_ && isRageCocooning()) {
            tickRageWeave();
        }
        if (!m_9236_().f_46443_ && isBerserk() && berserkTicks > 0) {
            tickBerserk();
        }
        if (!m_9236_().f_46443_ && m_21254_()) {
            tickBlock();
        }
        if (!m_9236_().f_46443_ && isBurrowing()) {
            tickBurrow();
        }

        // Client-side: drive cocoon wind-up animation progress. Increments during
        // the cast and clears the moment the cocoon ends.
        if (m_9236_().f_46443_) {
            if (isRageCocooning()) {
                // The counter stops at the cast length, so progress holds at 1 if sync is slow to
                // clear the cocoon flag.
                if (cocoonProgressTicks < RAGE_CAST_TICKS) {
                    cocoonProgressTicks++;
                }
            } else {
                cocoonProgressTicks = 0;
            }
            // Client-side: tick down the bulwark release ring animation.
            if (blockBurstTicks > 0) {
                blockBurstTicks--;
            }
            // Client-side: advance the burrow animation, resetting the tween on a
            // phase change so each phase eases in/out fresh.
            int bp = getBurrowPhase();
            // The client resets its tween on any change of the synced phase, so each phase's
            // progress starts from 0, even when the same phase repeats after a NONE.
            if (bp != lastBurrowPhase) {
                lastBurrowPhase = bp;
                clientBurrowTicks = 0;
            } else if (bp != BURROW_NONE) {
                clientBurrowTicks++;
            }
        }
    }

    /**
     * 0..1 cocoon wind-up progress on the client, driven by cocoonProgressTicks.
     * Always 1 on the server.
     */
    public float getCocoonProgress(float partialTicks) {
        if (!m_9236_().f_46443_) {
            return 1.0F;
        }
        return Mth.m_14036_((cocoonProgressTicks + partialTicks) / (float) RAGE_CAST_TICKS, 0.0F, 1.0F);
    }

    // == Spider summon ==

    /**
     * Server-side: spawns {@link #SUMMON_COUNT} spiderlings around the spider,
     * each marked by a SummonGodRayEntity.
     */
    public void doSpiderSummon() {
        if (m_9236_().f_46443_) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        // prune dead/removed minions before tracking new ones
        summonedMinions.removeIf(uuid -> {
            Entity e = serverLevel.m_8791_(uuid);
            return e == null || !e.m_6084_();
        });
        for (int i = 0; i < SUMMON_COUNT; i++) {
            float angle = this.f_19796_.m_188501_() * 6.2831855F;
            float dist = 3.5F + this.f_19796_.m_188501_() * 1.5F;
            // Each spiderling lands 3.5 to 5 blocks away from the spider in a random direction, on
            // the ground found at that column.
            BlockPos pos = findSummonGround(Mth.m_14107_(m_20185_() + Math.cos(angle) * dist), Mth.m_14107_(m_20189_() + Math.sin(angle) * dist));
            SpiderlingEntity spiderling = new SpiderlingEntity(ModEntities.SPIDERLING.get(), serverLevel);
            // The spiderling is recorded before it is spawned, so the sweeping attacks and blade
            // allies skip it from its first tick.
            summonedMinions.add(spiderling.m_20148_());
            spiderling.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.m_146908_(), 0.0F);
            ForgeEventFactory.onFinalizeSpawn(spiderling, serverLevel, serverLevel.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
            if (this.m_5448_() != null) {
                spiderling.m_6710_(this.m_5448_());
            }
            serverLevel.m_7967_(spiderling);

            serverLevel.m_7967_(new SummonGodRayEntity(serverLevel, pos));

            serverLevel.m_8767_(ParticleTypes.f_123746_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5, 6, 0.4, 0.3, 0.4, 0.05);
        }
        serverLevel.m_8767_(ParticleTypes.f_123746_, m_20185_(), m_20186_() + m_20206_() * 0.6, m_20189_(), 14, 0.6, 0.4, 0.6, 0.08);
    }

    // == Hanging Silk skill logic ==

    /**
     * Starts the ceiling leap. Finds a vacant ceiling directly above the spider;
     * if none is within reach the skill is skipped (with the full cooldown)
     * rather than firing with nothing to anchor.
     */
    private void startSilkSkill() {
        if (m_9236_().f_46443_ || isSilkSkill()) {
            return;
        }
        // Need a vacant ceiling directly above. If there isn't one within reach,
        // skip the skill (with the full cooldown) rather than firing with nowhere
        // for the web to anchor.
        int ceilingBlockY = findSilkCeilingBlockY();
        if (ceilingBlockY == Integer.MIN_VALUE) {
            silkCooldown = SILK_COOLDOWN;
            return;
        }
        // Clear other channels so the leap is uninterrupted.
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);

        silkAnchorX = m_20185_();
        silkAnchorZ = m_20189_();
        silkStartY = m_20186_();
        silkFloorY = findSolidGroundY(Mth.m_14107_(silkAnchorX), Mth.m_14107_(silkAnchorZ), m_20186_());
        silkCeilBottomY = ceilingBlockY;
        silkTicks = 0;
        setSilkPhase(SILK_LEAP);
        m_20242_(true);
        m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.6F);
    }

    /**
     * Scans upward directly above the spider for a ceiling block and returns its
     * block Y, or {@code Integer.MIN_VALUE} if none is within reach. The
     * block must render as a solid cube — replaceable or non-solid overhead
     * blocks don't count. The column between the spider and the ceiling must be
     * clear — if anything solid sits between them, the web can't reach it.
     */
    private int findSilkCeilingBlockY() {
        for (int dy = SILK_CEIL_MIN; dy <= SILK_CEIL_MAX; dy++) {
            int cy = Mth.m_14107_(m_20186_()) + dy;
            BlockPos ceiling = BlockPos.m_274561_(m_20185_(), cy, m_20189_());
            BlockState state = m_9236_().m_8055_(ceiling);
            // The block must be non-air, not replaceable, and a full solid render cube. Glass,
            // leaves, slabs and similar blocks do not count as an anchor.
            if (state.m_60795_() || state.m_247087_() || !state.m_60838_(m_9236_(), ceiling)) {
                continue;
            }
            // Check the column below the ceiling — need a clear, unobstructed
            // path from the spider to the ceiling block.
            boolean clear = true;
            // The scan starts one block above the feet, because the block at the feet is the
            // spider's own space. Everything up to the ceiling must be air or replaceable.
            for (int y = Mth.m_14107_(m_20186_() + 1.0); y < cy; y++) {
                BlockState between = m_9236_().m_8055_(BlockPos.m_274561_(m_20185_(), y, m_20189_()));
                if (!between.m_60795_() && !between.m_247087_()) {
                    clear = false;
                    break;
                }
            }
            if (clear) {
                return cy;
            }
        }
        // Integer.MIN_VALUE is the "no ceiling" sentinel, which both SpiderSilkGoal and
        // startSilkSkill compare against.
        return Integer.MIN_VALUE;
    }

    private void tickSilkSkill() {
        if (m_9236_().f_46443_) {
            return;
        }
        switch (getSilkPhase()) {
            case SILK_LEAP -> {
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                silkTicks++;
                // Target Y hangs the spider SILK_HANG_CLEAR below the ceiling block.
                double targetY = silkCeilBottomY - SILK_HANG_CLEAR;
                float progress = Math.min(1.0F, silkTicks / (float) SILK_LEAP_TICKS);
                // This is ease-in-out quadratic: the rise accelerates for the first half and
                // decelerates for the second. Example: progress 0.25 gives 0.125, 0.5 gives 0.5,
                // and 0.75 gives 0.875.
                float eased = progress < 0.5F ? 2.0F * progress * progress : (float) (1.0D - Math.pow(-2.0D * progress + 2.0D, 2.0D) / 2.0D);
                m_6034_(m_20185_(), Mth.m_14139_(eased, silkStartY, targetY), m_20189_());
                if (silkTicks >= SILK_LEAP_TICKS) {
                    silkTicks = 0;
                    setSilkPhase(SILK_HANG);
                    doPuppetSummon();
                }
            }
            case SILK_HANG -> {
                // Hovers in place at the hang height and regens health while the
                // puppets survive. The hang ends early as soon as any living puppet
                // leaves link range, going to ABSORB to recall whatever is still in
                // range; it drops straight down once no puppet is linked.
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                m_6034_(m_20185_(), silkCeilBottomY - SILK_HANG_CLEAR, m_20189_());
                silkTicks++;

                List<HollowPuppetEntity> linked = linkedPuppets();
                // linkedPuppets has already dropped dead puppets and left out far ones. An empty
                // list means no heal is left to gain, so the spider drops without an absorb phase.
                if (linked.isEmpty()) {
                    startSilkDrop();
                    break;
                }
                boolean anyEscaped = false;
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    // This iterates over a copy. It also looks at puppets outside link range,
                    // which linkedPuppets leaves out, so a puppet that wandered off is still
                    // noticed.
                    for (UUID uuid : new ArrayList<>(silkPuppets)) {
                        Entity e = serverLevel.m_8791_(uuid);
                        // Any living puppet farther than 70 blocks counts as escaped and ends the
                        // hang early. Puppets that have already died are skipped here.
                        if (e != null && e.m_6084_() && m_20280_(e) > (SILK_LINK_RANGE * SILK_LINK_RANGE)) {
                            anyEscaped = true;
                            break;
                        }
                    }
                }
                // The heal is 1 HP for every 20 hanging ticks, which is 1 HP per second. It stops
                // as soon as a puppet escapes or the 800-tick limit is reached. silkRegenTicks is
                // only advanced when the first two checks pass, because && short-circuits.
                if (!anyEscaped && silkTicks < SILK_HANG_LIMIT && ++silkRegenTicks >= 20) {
                    silkRegenTicks = 0;
                    m_5634_(1.0F);
                }
                if (anyEscaped || silkTicks >= SILK_HANG_LIMIT) {
                    startSilkAbsorb(linked);
                }
            }
            case SILK_ABSORB -> {
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                tickSilkAbsorbFx();
                silkTicks--;
                if (silkTicks <= 0) {
                    finishSilkAbsorb();
                }
            }
            case SILK_DROP -> {
                // Gravity is back on — ride the fall back to the surface.
                if (m_20096_()) {
                    endSilkSkill();
                }
            }
            default -> {
            }
        }
    }

    /**
     * Spawns {@link #SILK_PUPPET_COUNT} hollow puppets, each on a free ground
     * point in a ring around the spider's anchor.
     */
    private void doPuppetSummon() {
        if (m_9236_().f_46443_) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        for (int i = 0; i < SILK_PUPPET_COUNT; i++) {
            BlockPos pos = silkGroundSpawnPoint();
            HollowPuppetEntity puppet = new HollowPuppetEntity(ModEntities.HOLLOW_PUPPET.get(), serverLevel);
            puppet.setOwnerUuid(this.m_20148_());
            silkPuppets.add(puppet.m_20148_());
            summonedMinions.add(puppet.m_20148_());
            puppet.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.m_146908_(), 0.0F);
            ForgeEventFactory.onFinalizeSpawn(puppet, serverLevel, serverLevel.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
            if (this.m_5448_() != null) {
                puppet.m_6710_(this.m_5448_());
            }
            serverLevel.m_7967_(puppet);

            serverLevel.m_7967_(new SummonGodRayEntity(serverLevel, pos));

            serverLevel.m_8767_(ParticleTypes.f_123746_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5, 6, 0.4, 0.3, 0.4, 0.05);
        }
    }

    /**
     * Finds a free ground block for a puppet inside a ring around the spider's
     * anchor: a free block on solid ground whose height is close to the launch
     * floor. Falls back to the spider's launch point.
     */
    private BlockPos silkGroundSpawnPoint() {
        Level level = m_9236_();
        for (int attempt = 0; attempt < 12; attempt++) {
            float angle = this.f_19796_.m_188501_() * 6.2831855F;
            float dist = SILK_SPAWN_MIN + this.f_19796_.m_188501_() * (SILK_SPAWN_MAX - SILK_SPAWN_MIN);
            int x = Mth.m_14107_(silkAnchorX + Math.cos(angle) * dist);
            int z = Mth.m_14107_(silkAnchorZ + Math.sin(angle) * dist);
            // Find the ground Y at this column
            double ground = findSolidGroundY(x, z, silkFloorY + 4);
            // Reject if the ground is too far from the launch floor (steep climb / cliff)
            if (ground < silkFloorY - 3.0 || ground > silkFloorY + 3.0) {
                continue;
            }
            // The spawn block itself must be free.
            BlockPos pos = BlockPos.m_274561_(x, ground, z);
            BlockState at = level.m_8055_(pos);
            if (!at.m_60795_() && !at.m_247087_()) {
                continue;
            }
            // Make sure there's actual solid ground below (not just air)
            BlockState below = level.m_8055_(pos.m_7495_());
            if (below.m_60795_() || below.m_247087_()) continue;
            // m_7949_ returns an immutable copy of the block position.
            return pos.m_7949_();
        }
        return BlockPos.m_274561_(Mth.m_14107_(silkAnchorX), silkFloorY, Mth.m_14107_(silkAnchorZ)).m_7949_();
    }

    /**
     * Linked puppets that are alive and still within {@link #SILK_LINK_RANGE}.
     */
    private List<HollowPuppetEntity> linkedPuppets() {
        List<HollowPuppetEntity> out = new ArrayList<>();
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return out;
        }
        silkPuppets.removeIf(uuid -> {
            Entity e = serverLevel.m_8791_(uuid);
            return e == null || !e.m_6084_();
        });
        for (UUID uuid : silkPuppets) {
            if (serverLevel.m_8791_(uuid) instanceof HollowPuppetEntity puppet && m_20280_(puppet) <= (SILK_LINK_RANGE * SILK_LINK_RANGE)) {
                out.add(puppet);
            }
        }
        return out;
    }

    /** True only while a puppet spawned by this skill still lives within link range. */
    private boolean hasLinkedPuppet() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        for (UUID uuid : silkPuppets) {
            Entity e = serverLevel.m_8791_(uuid);
            if (e != null && e.m_6084_() && m_20280_(e) <= (SILK_LINK_RANGE * SILK_LINK_RANGE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the ground Y at column (x, z) near {@code fromY}: steps up out of
     * any non-air blocks, then searches downward for a solid block to stand on.
     * Returns fromY if none is found above the world's minimum height.
     */
    private double findSolidGroundY(int x, int z, double fromY) {
        Level level = m_9236_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, Mth.m_14107_(fromY), z);
        // First, step upward to the first air block
        while (pos.m_123342_() < level.m_151558_() - 1 && !level.m_8055_(pos).m_60795_()) {
            pos.m_122184_(0, 1, 0);
        }
        // Now search downward until we find non-replaceable ground below
        while (pos.m_123342_() > level.m_141937_() + 1) {
            BlockState below = level.m_8055_(pos.m_7495_());
            if (!below.m_60795_() && !below.m_247087_()) {
                return pos.m_123342_();
            }
            pos.m_122184_(0, -1, 0);
        }
        // fromY is returned as it was given, without being floored, so it can be a fractional
        // value.
        return fromY;
    }

    /**
     * Ends the hang: marks every living linked puppet as absorbing, makes it
     * invulnerable and AI-less, and starts the absorb phase. Drops straight
     * down if there is nothing to absorb.
     */
    private void startSilkAbsorb(List<HollowPuppetEntity> linked) {
        absorbingPuppets.clear();
        for (HollowPuppetEntity puppet : linked) {
            if (!puppet.m_6084_()) {
                continue;
            }
            absorbingPuppets.add(puppet.m_20148_());
            // Stop engaging — the recall takes them out of combat.
            puppet.setAbsorbing(true);
            // Invulnerable and AI-less until the absorb finishes.
            puppet.m_20331_(true);
            // This disables the puppet's AI. If the puppet survives because the absorb ends early,
            // endSilkSkill discards it, so the AI flag is never switched back on.
            puppet.m_21557_(true);
        }
        // If every linked puppet died between the list being built and this loop, there is nothing
        // to absorb. The spider skips the 30-tick channel and drops.
        if (absorbingPuppets.isEmpty()) {
            startSilkDrop();
            return;
        }
        silkTicks = SILK_ABSORB_TICKS;
        setSilkPhase(SILK_ABSORB);
        m_5496_(SoundEvents.f_11789_, 1.0F, 0.5F);
    }

    /**
     * Thin soul beams from the spider to each absorbing puppet.
     */
    private void tickSilkAbsorbFx() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        double sx = m_20185_();
        double sy = m_20186_() + 1.0;
        double sz = m_20189_();
        for (UUID uuid : absorbingPuppets) {
            if (!(serverLevel.m_8791_(uuid) instanceof LivingEntity puppet) || !puppet.m_6084_()) {
                continue;
            }
            double px = puppet.m_20185_();
            double py = puppet.m_20186_() + puppet.m_20206_() * 0.6;
            double pz = puppet.m_20189_();
            int steps = 8;
            for (int k = 0; k <= steps; k++) {
                double t = (double) k / steps;
                double x = Mth.m_14139_(t, sx, px);
                double y = Mth.m_14139_(t, sy, py);
                double z = Mth.m_14139_(t, sz, pz);
                serverLevel.m_8767_(ParticleTypes.f_123746_, x, y, z, 1, 0.02, 0.02, 0.02, 0);
            }
            // Small pulse at the puppet so the recall target is unmistakable.
            serverLevel.m_8767_(ParticleTypes.f_123746_, px, py, pz, 3, 0.3, puppet.m_20206_() * 0.3, 0.3, 0.02);
        }
    }

    /**
     * Soul-pops every absorbing puppet, heals for each, and drops back to the
     * ground.
     */
    private void finishSilkAbsorb() {
        int absorbed = 0;
        if (m_9236_() instanceof ServerLevel serverLevel) {
            for (UUID uuid : new ArrayList<>(absorbingPuppets)) {
                if (serverLevel.m_8791_(uuid) instanceof HollowPuppetEntity puppet && puppet.m_6084_()) {
                    puffSoulDiscard(puppet);
                    absorbed++;
                }
            }
        }
        absorbingPuppets.clear();
        if (absorbed > 0) {
            // Example: absorbing 3 puppets heals 60 HP.
            m_5634_(absorbed * SILK_PUPPET_HEAL);
        }
        startSilkDrop();
    }

    /**
     * Detaches from the ceiling so gravity carries the spider back down.
     */
    private void startSilkDrop() {
        setSilkPhase(SILK_DROP);
        m_20242_(false);
    }

    /**
     * Clears any leftover puppets, resets all spider-side silk state, and starts
     * the cooldowns.
     */
    private void endSilkSkill() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            for (UUID uuid : new ArrayList<>(silkPuppets)) {
                Entity e = serverLevel.m_8791_(uuid);
                if (e != null && e.m_6084_()) {
                    puffSoulDiscard(e);
                }
            }
        }
        silkPuppets.clear();
        absorbingPuppets.clear();
        silkRegenTicks = 0;
        // The silk phase is reset before gravity is restored, because m_8119_ forces gravity on
        // whenever the phase is SILK_NONE.
        setSilkPhase(SILK_NONE);
        m_20242_(false);
        silkCooldown = SILK_COOLDOWN;
        globalCooldown = GLOBAL_COOLDOWN;
    }

    /**
     * Puffs an entity apart in a soul particle burst and removes it.
     */
    private void puffSoulDiscard(Entity entity) {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 14, 0.4, 0.4, 0.4, 0.04);
        }
        entity.m_146870_();
    }

    // == Web spray cast ==

    /**
     * Fires a fan of webbing shots at the target. All shots spawn at spider's
     * mouth and travel toward the target with horizontal offsets of
     * -7°, 0°, +7° so the spray covers a spread.
     */
    public void doWebSpray() {
        if (m_9236_().f_46443_) {
            return;
        }
        LivingEntity target = m_5448_();
        if (target == null) {
            return;
        }
        // Audio cue at the open of the burst
        m_5496_(SoundEvents.f_11789_, 0.9F, 0.8F / (this.f_19796_.m_188501_() * 0.4F + 0.8F));

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        float yaw = this.m_146908_() * 0.017453292F;
        // The mouth sits 1.2 blocks ahead along the facing, because yaw 0 faces +Z and -sin and
        // +cos give the forward vector, and 1.6 blocks up.
        Vec3 mouth = new Vec3(this.m_20185_() - Mth.m_14031_(yaw) * 1.2, this.m_20186_() + 1.6, this.m_20189_() + Mth.m_14089_(yaw) * 1.2);

        // Small flurry of particles at the mouth so the spray reads visually.
        serverLevel.m_8767_(ParticleTypes.f_123796_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 6, 0.15, 0.05, 0.15, 0.02);

        // Aim each shot from the mouth toward the target, with horizontal yaw
        // offsets (-7°, 0°, +7°) so the burst spreads in an arc.
        double dx = target.m_20185_() - mouth.f_82479_;
        double dz = target.m_20189_() - mouth.f_82481_;
        double dy = target.m_20186_() + target.m_20206_() / 3.0 - mouth.f_82480_;
        for (int i = 0; i < WEBSPRAY_SHOT_COUNT; i++) {
            // i runs 0..2, which gives offsets of -7, 0 and +7 degrees. Only the horizontal part
            // is rotated, so every web keeps the same upward aim.
            double degrees = (i - 1.0F) * 7.0F;
            // Rotate the horizontal aim by the offset
            double rad = Math.toRadians(degrees);
            double cos = Math.cos(rad), sin = Math.sin(rad);
            double rx = dx * cos - dz * sin;
            double rz = dx * sin + dz * cos;
            WebbingEntity web = new WebbingEntity(m_9236_(), this);
            web.m_6034_(mouth.f_82479_, mouth.f_82480_, mouth.f_82481_);
            web.m_20242_(true);
            web.m_6686_(rx, dy, rz, 1.15F, 0.0F);
            m_9236_().m_7967_(web);
        }
    }

    // == Blade barrage cast ==

    /**
     * Snaps the boss's head and body facing to look at the current target.
     */
    public void forceFaceTarget() {
        LivingEntity target = m_5448_();
        if (target == null) return;
        // atan2(dz, dx) gives an angle measured from +X. Converting it to degrees and subtracting
        // 90 turns it into Minecraft yaw, where 0 faces +Z. Example: a target due +X gives 0 - 90
        // = -90.
        float yaw = (float) (Mth.m_14136_(target.m_20189_() - this.m_20189_(), target.m_20185_() - this.m_20185_()) * 57.2957763671875) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.m_5616_(yaw);
    }

    /**
     * Spawns one BladeQiEntity near the boss's "leg" position and launches it
     * toward the current target at BLADE_QI_SPEED. Alternates left/right leg by
     * shotIndex (even = left, odd = right). The aim is clamped to
     * {@link #MAX_BLADE_AIM_OFFSET} around the current facing — no lead
     * prediction.
     */
    public void fireBladeQi(int shotIndex) {
        if (m_9236_().f_46443_) {
            return;
        }
        LivingEntity target = m_5448_();
        if (target == null) {
            return;
        }
        m_5496_(SoundEvents.f_12317_, 0.7F, 0.95F + this.f_19796_.m_188501_() * 0.1F);

        // Alternate legs purely for visual readability.
        boolean leftLeg = (shotIndex % 2 == 0);
        float yaw = this.m_146908_() * 0.017453292F;
        // Body-local rotation: forward unit + a small lateral offset so the
        // blades emanate from the legs, not the torso center.
        double fx = -Mth.m_14031_(yaw);
        double fz = Mth.m_14089_(yaw);
        double lx = Mth.m_14089_(yaw);
        double lz = Mth.m_14031_(yaw);
        // Lateral "leg separation" from the spider's center.
        double side = leftLeg ? 0.7 : -0.7;
        Vec3 spawn = new Vec3(this.m_20185_() + fx * 1.7 + lx * side, this.m_20186_() + 1.2, this.m_20189_() + fz * 1.7 + lz * side);

        BladeQiEntity blade = new BladeQiEntity(ModEntities.BLADE_QI.get(), m_9236_());
        blade.setOwnerUuid(this.m_20148_());
        blade.setAllyUuids(summonedMinions);
        blade.m_146884_(spawn);

        double dx = target.m_20185_() - spawn.f_82479_;
        double dz = target.m_20189_() - spawn.f_82481_;

        float facingYaw = this.m_146908_();
        float yawToTarget = (float) (Math.atan2(-dx, dz) * 57.2957763671875);
        // The bearing to the target is wrapped into [-180, 180) relative to the current facing,
        // then clamped to 20 degrees either side. A target 90 degrees off to one side still draws
        // shots at only 20 degrees.
        float aimYaw = facingYaw + Mth.m_14036_(Mth.m_14177_(yawToTarget - facingYaw), -MAX_BLADE_AIM_OFFSET, MAX_BLADE_AIM_OFFSET);
        // Add a small per-shot offset (-3.5°..+3.5°) so the volley fans out
        // instead of stacking into one line.
        aimYaw += (shotIndex - 3.5F) * 1.0F;
        double shotYawRad = Math.toRadians(aimYaw);
        double finalDx = -Math.sin(shotYawRad);
        double finalDz = Math.cos(shotYawRad);

        blade.shoot(finalDx, 0.0, finalDz, BLADE_QI_SPEED);
        m_9236_().m_7967_(blade);
    }

    /**
     * Returns a ground position near (x, z). Steps up out of any non-air
     * blocks, then searches downward for a block standing on non-replaceable
     * ground.
     */
    private BlockPos findSummonGround(int x, int z) {
        Level level = m_9236_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, Mth.m_14107_(m_20186_()), z);
        // Step upward to the first air block
        while (pos.m_123342_() < level.m_151558_() - 1 && !level.m_8055_(pos).m_60795_()) {
            pos.m_122184_(0, 1, 0);
        }
        // Search downward for solid ground
        while (pos.m_123342_() > level.m_141937_() + 1) {
            BlockState below = level.m_8055_(pos.m_7495_());
            if (!below.m_60795_() && !below.m_247087_()) {
                return pos.m_7949_();
            }
            pos.m_122184_(0, -1, 0);
        }
        return pos.m_7949_();
    }

    // == Pounce logic ==

    /**
     * Commits the dash vector from spider to target (or along the current
     * facing without a target), turns to face it and launches the dash.
     */
    private void startPounceDash() {
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_()) {
            Vec3 to = new Vec3(target.m_20185_() - this.m_20185_(), 0.0, target.m_20189_() - this.m_20189_());
            double len = to.m_82553_();
            // A target standing exactly on top of the spider gives a zero vector. The dash then
            // has no horizontal travel, and the facing is left unchanged.
            pounceVec = len < 0.0001 ? Vec3.f_82478_ : to.m_82490_(1.0 / len);
        } else {
            float yaw = this.m_146908_() * 0.017453292F;
            pounceVec = new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw));
        }
        if (pounceVec.m_82556_() > 1e-6) {
            float yaw = (float) (Mth.m_14136_(pounceVec.f_82481_, pounceVec.f_82479_) * 57.2957763671875) - 90.0F;
            this.m_146922_(yaw);
        }
        // Re-arm the dash ring timer so the dash gets a full set of trail
        // rings rather than inheriting whatever state the last dash left.
        pounceRingTimer = 0;
        // Launch velocity along the committed direction.
        this.m_20334_(pounceVec.f_82479_ * POUNCE_DASH_SPEED, this.m_20184_().f_82480_, pounceVec.f_82481_ * POUNCE_DASH_SPEED);
        m_5496_(SoundEvents.f_11893_, 0.7F, 0.75F);
    }

    /**
     * Damages any LivingEntity in a small box around the spider during the dash.
     * Creative players, allies and summoned minions are skipped. A player
     * blocking with a shield stuns the spider instead.
     */
    private void tickPounceContactDamage() {
        AABB contactBox = this.m_20191_().m_82377_(0.8, 0.5, 0.8);
        // This box is the spider's bounding box grown by 0.8 sideways and 0.5 vertically. Contact
        // damage of 10 can land on the same entity on every dash tick it stays inside.
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, contactBox, candidate -> candidate != this && candidate.m_6084_() && !this.m_7307_(candidate) && !isOwnedMinion(candidate))) {
            if (e instanceof Player pl && pl.m_150110_().f_35934_) {
                continue;
            }
            if (e instanceof Player pl) {
                if (pl.m_21254_()) {
                    dazeOnShield(pl);
                    // A single raised shield stops the whole sweep, so no other entity in the box
                    // is hit this tick. The stun ends the pounce.
                    return;
                }
            }
            e.m_6469_(this.m_269291_().m_269333_(this), 10.0F);
            e.m_20256_(e.m_20184_().m_82520_(0, 0.35, 0));
        }
    }

    /**
     * The pounce was blocked by a shield: cancels the pounce, stuns the boss,
     * and knocks it back away from the blocker.
     */
    private void dazeOnShield(Player player) {
        if (m_9236_().f_46443_ || isStunned()) {
            return;
        }
        // Cancel the pounce
        setPouncing(false);
        pounceAnimTicks = 0;
        pounceVec = Vec3.f_82478_;
        pounceCooldown = POUNCE_COOLDOWN;
        globalCooldown = GLOBAL_COOLDOWN;
        // Daze the boss
        applyStun(STUN_TICKS);
        // Small hop back away from the blocker
        Vec3 away = new Vec3(this.m_20185_() - player.m_20185_(), 0.0, this.m_20189_() - player.m_20189_());
        double len = away.m_82553_();
        if (len > 0.0001) {
            away = away.m_82490_(1.0 / len);
        }
        this.m_20334_(away.f_82479_ * 0.5, 0.22, away.f_82481_ * 0.5);
        m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, this.m_5720_(), 1.2F, 1.8F);
    }

    /**
     * Cancels every active skill and stuns the spider for the given ticks.
     */
    private void applyStun(int ticks) {
        if (m_9236_().f_46443_ || isStunned()) {
            return;
        }
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        stunTicks = ticks;
        setStunned(true);
    }

    // == Dizzy star particles (client-side) ==

    /**
     * Spawns the orbital dizzy-star ring around the spider's head.
     * Called on the rising edge of {@link #isStunned()} on the client.
     */
    private void spawnDizzyStars() {
        double cx = m_20185_();
        double cy = m_20186_() + DIZZY_RING_Y;
        double cz = m_20189_();
        for (int i = 0; i < DIZZY_STAR_COUNT; i++) {
            double phase = (i / (double) DIZZY_STAR_COUNT) * 6.2831854820251465 + this.f_19796_.m_188500_() * 0.4;
            m_9236_().m_7106_(ModParticleTypes.DIZZY_STAR.get(), cx, cy, cz, DIZZY_ORBIT_RADIUS, phase, DIZZY_ORBIT_SPEED);
        }
    }

    /**
     * Returns true if there is a solid block in front of the spider
     * along the pounce vector.
     */
    private boolean isBlockedAhead(float dist) {
        double x = this.m_20185_() + pounceVec.f_82479_ * dist;
        double z = this.m_20189_() + pounceVec.f_82481_ * dist;
        double y = this.m_20186_();
        // The check covers the spider's height minus 0.3 at the top and bottom, so low steps and
        // overhead ledges are not counted as walls.
        int y0 = Mth.m_14107_(y + 0.3);
        int y1 = Mth.m_14107_(y + this.m_20206_() - 0.3);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int blockY = y0; blockY <= y1; blockY++) {
            pos.m_122178_(Mth.m_14107_(x), blockY, Mth.m_14107_(z));
            BlockState state = m_9236_().m_8055_(pos);
            if (!state.m_60795_() && !state.m_247087_() && state.m_60838_(m_9236_(), pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wall-collision pounce impact: a block-safe explosion, ground chunks, the
     * impact rings and an AOE (radius 4) dealing {@link #POUNCE_DAMAGE} with
     * slowness and a small upward knock.
     */
    private void doPounceWallImpact() {
        // ExplosionInteraction.NONE gives blast damage and knockback but leaves the blocks intact.
        m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
        m_5496_(ModSounds.NEW_SPIDER_SMASH_IMPACT.get(), 1.3F, 0.9F);
        m_9236_().m_7605_(this, SMASH_EVENT_ID);
        m_9236_().m_7605_(this, POUNCE_IMPACT_EVENT_ID);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            spawnSmashBlocks(serverLevel);
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 1, 0, 0, 0, 0);
            serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 14, 1.6, 0.2, 1.6, 0.1);
            EntityAurorianCameraShake.cameraShake(serverLevel, this.m_20182_(), 6, 0.6F, 14, 14);
        }

        // Pounce-specific radius (4.0) for the wall-hit shockwave
        float knockback = 0.5F;
        double radius = 4.0;
        float damage = POUNCE_DAMAGE;
        AABB sweep = this.m_20191_().m_82377_(radius, 2.0, radius);
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, sweep, candidate -> candidate != this && candidate.m_6084_() && !this.m_7307_(candidate) && !isOwnedMinion(candidate))) {
            if (e instanceof Player pl && pl.m_150110_().f_35934_) {
                continue;
            }
            e.m_6469_(this.m_269291_().m_269333_(this), damage);
            e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, POUNCE_IMPACT_STUN, 3), this);
            e.m_20256_(e.m_20184_().m_82520_(0, knockback, 0));
        }
    }

    private boolean isOwnedMinion(Entity entity) {
        return summonedMinions.contains(entity.m_20148_());
    }

    // == Smash AOE ==

    /**
     * Deals an AOE impact centered on the spider: base damage plus a capped
     * bonus from the target's max HP, slowness for {@link #SMASH_STUN_TICKS},
     * and a small upward knock.
     */
    private void doSmashImpact(float baseDamage, float bonusCap) {
        m_5496_(ModSounds.NEW_SPIDER_SMASH_IMPACT.get(), 1.2F, 0.9F);
        // Kick off the client-side splash effect
        m_9236_().m_7605_(this, SMASH_EVENT_ID);
        // Ground-splash dust + shockwave where the strike lands
        if (m_9236_() instanceof ServerLevel serverLevel) {
            BlockPos feet = this.m_20183_();
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    // Only blocks within a radius of 2 of the feet throw dust, which is 13 of the
                    // 25 columns in the 5x5 square.
                    if (x * x + z * z > 4) continue;
                    BlockPos pos = feet.m_7918_(x, -1, z);
                    BlockState state = serverLevel.m_8055_(pos);
                    if (!state.m_60795_() && state.m_60799_() != RenderShape.INVISIBLE && !state.m_155947_()) {
                        serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 4, 0.5, 0.25, 0.5, 0.2);
                    }
                }
            }
            // Shockwave near the impact point
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 1, 0, 0, 0, 0);
            serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 12, 1.6, 0.2, 1.6, 0.1);
            // Falling-block rubble thrown up around the spider
            spawnSmashBlocks(serverLevel);
            // Camera shake gives the boss a weighted, landing-it feel
            EntityAurorianCameraShake.cameraShake(serverLevel, this.m_20182_(), 6.5F, 0.5F, 12, 12);
        }
        // Radius 4.5 with a small upward knock.
        float knockback = 0.4F;
        double radius = SMASH_AOE_RADIUS;
        float damage = baseDamage;
        AABB sweep = this.m_20191_().m_82377_(radius, radius * 0.5, radius);
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, sweep, candidate -> candidate != this && candidate.m_6084_() && !this.m_7307_(candidate) && !isOwnedMinion(candidate))) {
            if (e instanceof Player pl && pl.m_150110_().f_35934_) {
                continue;
            }
            // Flat base + a bonus from the target's max HP, capped to avoid
            // runaway burst.
            float hpBonus = Math.min(e.m_21233_() * MAX_HP_BONUS_FACTOR, bonusCap);
            e.m_6469_(this.m_269291_().m_269333_(this), damage + hpBonus);
            e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, SMASH_STUN_TICKS, 4), this);
            e.m_20256_(e.m_20184_().m_82520_(0, knockback, 0));
        }
    }

    /**
     * Spawns up to 24 {@link EntityAurorianFallingBlock}s from the ground in a
     * disc around the spider, bouncing higher the farther out they are.
     */
    private void spawnSmashBlocks(ServerLevel level) {
        int radius = 3;
        int cx = Mth.m_14107_(this.m_20185_());
        int cz = Mth.m_14107_(this.m_20189_());
        int baseY = Mth.m_14107_(this.m_20191_().f_82289_) - 1;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int spawned = 0;
        int cap = 24;
        for (int dx = -radius; dx <= radius && spawned < cap; dx++) {
            for (int dz = -radius; dz <= radius && spawned < cap; dz++) {
                int distSq = dx * dx + dz * dz;
                // Skip the under-spider column and anything outside the disc.
                if (distSq == 0 || distSq > radius * radius) continue;
                pos.m_122178_(cx + dx, baseY, cz + dz);
                BlockState state = level.m_8055_(pos);
                // If the top block is air, the block one lower is used. If that is also air, the
                // column is skipped, so thin overhangs produce no rubble.
                if (state.m_60795_()) {
                    BlockState below = level.m_8055_(pos.m_7495_());
                    if (below.m_60795_()) continue;
                    state = below;
                    pos.m_122184_(0, -1, 0);
                }
                if (state.m_60795_() || state.m_60799_() == RenderShape.INVISIBLE || state.m_155947_()) {
                    continue;
                }
                // Bounce strength grows with distance - inner blocks hop
                // (~0.6), outer ring bounces higher (~0.8).
                float dist = (float) Math.sqrt(distSq);
                // Example: a neighbouring block (distance 1) gets a bounce of 0.6, and one at
                // distance 3 gets 0.8.
                float bounce = 0.5F + dist * 0.1F;
                EntityAurorianFallingBlock block = new EntityAurorianFallingBlock(level, state, bounce);
                block.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
                level.m_7967_(block);
                spawned++;
            }
        }
    }

    @Override
    public void m_7822_(byte id) {
        if (id == SMASH_EVENT_ID) {
            doSplashBlocks();
        } else if (id == POUNCE_RING_EVENT_ID) {
            doPounceRingEffect();
        } else if (id == POUNCE_IMPACT_EVENT_ID) {
            doPounceImpactRing();
        } else if (id == PHASE_TWO_BURST_EVENT_ID) {
            doPhaseTwoBurstFx();
        } else if (id == RAGE_BURST_EVENT_ID) {
            doRageBurstFx();
        } else if (id == BLOCK_BURST_EVENT_ID) {
            doBlockBurstFx();
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Client-only: plays one dash trail ring ahead of the spider.
     */
    private void doPounceRingEffect() {
        if (!m_9236_().f_46443_) {
            return;
        }
        // Offset ahead of the spider, on the path of the dash.
        spawnPounceRing(POUNCE_RING_SCALE, POUNCE_RING_DURATION, POUNCE_RING_OFFSET);
    }

    /**
     * Client-only: three staggered rings played on the pounce wall impact,
     * larger than the trail rings so the ending reads as a major moment.
     */
    private void doPounceImpactRing() {
        if (!m_9236_().f_46443_) {
            return;
        }
        spawnPounceRing(POUNCE_IMPACT_RING_SCALE, 16, 0.0F);
        spawnPounceRing(48.0F, 16, 1.5F);
        spawnPounceRing(28.0F, 16, 3.0F);
    }

    /**
     * Spawns one rune ring at the spider's mid-height with the given scale,
     * duration, and forward offset. Shared by the trail and impact effects so
     * they read as the same family of particles.
     */
    private void spawnPounceRing(float scale, int duration, float offsetAhead) {
        float yawRad = (float) Math.toRadians(-this.m_146908_());
        float forwardX = (float) Math.sin(yawRad);
        float forwardZ = (float) Math.cos(yawRad);
        m_9236_().m_7106_(new ParticleRing.RingData(yawRad, 0, duration, POUNCE_RING_R, POUNCE_RING_G, POUNCE_RING_B, 0.5f, scale, false, ParticleRing.EnumRingBehavior.GROW_THEN_SHRINK), this.m_20185_() + forwardX * offsetAhead, this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_() + forwardZ * offsetAhead, 0, 0, 0);
    }

    /**
     * Client-only: spawns block-break particles from the ground in a disc around
     * the spider, thrown radially outward with a short upward arc.
     */
    private void doSplashBlocks() {
        if (!m_9236_().f_46443_) {
            return;
        }
        double baseY = this.m_20191_().f_82289_;
        int radius = 3;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // This disc covers the center column as well. This client effect uses the same
                // radius as spawnSmashBlocks, but it also includes the block under the spider.
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }
                BlockPos pos = BlockPos.m_274561_(this.m_20185_() + dx, baseY - 1, this.m_20189_() + dz);
                BlockState state = m_9236_().m_8055_(pos);
                if (state.m_60795_() || state.m_60799_() == RenderShape.INVISIBLE || state.m_155947_()) {
                    continue;
                }
                // Direction away from the spider for the radial outflow
                double angle = Math.atan2(pos.m_123343_() - this.m_20189_(), pos.m_123341_() - this.m_20185_());
                for (int i = 0; i < 3; i++) {
                    double outward = 0.25 + this.f_19796_.m_188500_() * 0.2;
                    m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), pos.m_123341_() + 0.5 + (this.f_19796_.m_188500_() - 0.5) * 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5 + (this.f_19796_.m_188500_() - 0.5) * 0.5, Math.cos(angle) * outward, 0.4 + this.f_19796_.m_188500_() * 0.35, Math.sin(angle) * outward);
                }
            }
        }
    }

    // == Rage Mode ==

    /**
     * Begins the Rage Mode cast: cancels other skills, freezes the boss in
     * place, faces the target, and queues the breakout for
     * {@link #RAGE_CAST_TICKS}. Healing + Berserk are applied in
     * {@link #doRageBreakout()} when the cocoon tears open.
     */
    private void startRageSkill() {
        if (m_9236_().f_46443_ || isRageCocooning()) {
            return;
        }
        // Cancel anything else in progress so the cocoon doesn't fire on top
        // of a half-cast skill.
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        if (this.m_5448_() != null) {
            this.forceFaceTarget();
        }
        rageCastTicks = RAGE_CAST_TICKS;
        setRageCocooning(true);
        // The cocoon lasts 60 ticks, so the global cooldown is raised to at least that. This stops
        // other goals from starting a skill during the cast. Breakout then resets it to 10 ticks.
        globalCooldown = Math.max(globalCooldown, RAGE_CAST_TICKS);
        m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.55F);
    }

    /**
     * Ticks the Rage cocoon: holds the spider still and spawns a swirling
     * particle shell around it each server tick. When the cast expires, hands
     * off to {@link #doRageBreakout()}.
     */
    private void tickRageWeave() {
        if (m_9236_().f_46443_) {
            return;
        }
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        if (isAttacking()) {
            setAttacking(false);
            attackAnimTicks = 0;
        }

        rageCastTicks--;

        // Spinning particle shell during the wind-up.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            spawnRageWeaveParticles(serverLevel);
        }

        if (rageCastTicks <= 0) {
            doRageBreakout();
        }
    }

    /**
     * Spawns particles on an ellipsoid shell around the spider's body, oriented
     * to its facing. The shell tightens and gets denser as the cast charges.
     */
    private void spawnRageWeaveParticles(ServerLevel serverLevel) {
        float progress = 1.0F - rageCastTicks / (float) RAGE_CAST_TICKS;
        float rx = Mth.m_14179_(progress, 4.65F, 3.95F);
        float ry = Mth.m_14179_(progress, 3.1F, 2.7F);
        float rz = Mth.m_14179_(progress, 2.75F, 2.3F);
        float yaw = this.m_146908_() * 0.017453292F;
        float fx = -Mth.m_14031_(yaw);
        float fz = Mth.m_14089_(yaw);
        float sx = Mth.m_14089_(yaw);
        float sz = Mth.m_14031_(yaw);
        double cx = this.m_20185_();
        double cy = this.m_20186_() + 1.65;
        double cz = this.m_20189_();
        int count = (int) Mth.m_14179_(progress, 4.0F, 10.0F);
        float spin = this.f_19797_ * 0.22F;
        for (int i = 0; i < count; i++) {
            float phi = this.f_19796_.m_188501_() * 3.1415927F;
            float theta = spin + this.f_19796_.m_188501_() * 6.2831855F;
            float s = Mth.m_14031_(phi);
            // Point on the ellipsoid in body space (x = forward, z = side).
            float px = s * Mth.m_14089_(theta) * rx;
            float py = Mth.m_14089_(phi) * ry;
            float pz = s * Mth.m_14031_(theta) * rz;
            double wx = px * fx + pz * sx;
            double wz = px * fz + pz * sz;
            serverLevel.m_8767_(ParticleTypes.f_123810_, cx + wx, cy + py, cz + wz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Server-only: performs the heal, Berserk activation, cocoon-end state,
     * the burst effects, and the speed modifier.
     */
    private void doRageBreakout() {
        if (m_9236_().f_46443_) {
            return;
        }
        setRageCocooning(false);
        m_5634_(RAGE_HEAL);
        berserkTicks = BERSERK_TICKS;
        setBerserk(true);
        applyRageSpeed(true);
        // Full Rage cooldown immediately on breakout, only a short global gap.
        rageCooldown = RAGE_COOLDOWN;
        // With GLOBAL_COOLDOWN at 50, this leaves a 10-tick gap after the breakout, instead of the
        // usual 50.
        globalCooldown = GLOBAL_COOLDOWN / 5;

        // Trigger the cocoon-shatter burst on every tracking client.
        m_9236_().m_7605_(this, RAGE_BURST_EVENT_ID);
        m_5496_(ModSounds.NEW_SPIDER_SMASH_IMPACT.get(), 1.4F, 0.7F);
        // Burst particles and a big camera shake.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.65, this.m_20189_(), 1, 0, 0, 0, 0);
            serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.65, this.m_20189_(), 26, 1.6, 0.6, 1.6, 0.02);
            EntityAurorianCameraShake.cameraShake(serverLevel, this.m_20182_(), 9, 0.45F, 12, 12);
        }
    }

    /**
     * Ticks the Berserk state, decrementing its duration. At zero, the
     * speed modifier is removed.
     */
    private void tickBerserk() {
        if (m_9236_().f_46443_) {
            return;
        }
        berserkTicks--;
        if (berserkTicks <= 0) {
            berserkTicks = 0;
            setBerserk(false);
            applyRageSpeed(false);
        }
    }

    /**
     * Toggles the {@link #RAGE_SPEED_MODIFIER} on the MOVEMENT_SPEED
     * attribute. Adding on Berserk breakout and removing on end.
     */
    private void applyRageSpeed(boolean add) {
        AttributeInstance instance = m_21051_(Attributes.f_22279_);
        if (instance == null) {
            return;
        }
        if (add) {
            if (instance.m_22111_(RAGE_SPEED_UUID) == null) {
                instance.m_22118_(RAGE_SPEED_MODIFIER);
            }
        } else {
            instance.m_22120_(RAGE_SPEED_UUID);
        }
    }

    /**
     * Client-only: spherical particle eruption at the spider's body, triggered
     * by the {@link #RAGE_BURST_EVENT_ID} entity event.
     */
    private void doRageBurstFx() {
        if (!m_9236_().f_46443_) {
            return;
        }
        double cx = this.m_20185_();
        double cy = this.m_20186_() + 1.6;
        double cz = this.m_20189_();
        // Spherical shower spraying outward in all directions.
        for (int i = 0; i < RAGE_BURST_PARTICLES; i++) {
            double theta = this.f_19796_.m_188500_() * Math.PI * 2;
            double phi = Math.acos(this.f_19796_.m_188500_() * 2 - 1);
            double speed = 0.6 + this.f_19796_.m_188500_() * 1.1;
            double vx = Math.sin(phi) * Math.cos(theta) * speed;
            double vy = Math.cos(phi) * speed + 0.1;
            double vz = Math.sin(phi) * Math.sin(theta) * speed;
            m_9236_().m_7106_(ParticleTypes.f_123810_, cx, cy, cz, vx, vy, vz);
        }
        // Core flash on top of the shower.
        m_9236_().m_7106_(ParticleTypes.f_123813_, cx, cy, cz, 0, 0, 0);
    }

    // == Spider bulwark (defensive block) ==

    /**
     * Begins the bulwark: freezes the boss, raises the absorbing forcefield,
     * and zeroes the accumulator. Cancels any in-progress skill so the bulwark
     * is the boss's whole focus for its duration.
     */
    private void startBlocking() {
        if (m_9236_().f_46443_ || m_21254_()) {
            return;
        }
        // Cancel anything else in progress.
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        if (this.m_5448_() != null) {
            this.forceFaceTarget();
        }
        blockTicks = BLOCK_TICKS;
        blockAbsorbed = 0.0F;
        setBlocking(true);
        // Glowing marks the boss while the bulwark is up; the damage absorption
        // itself happens in m_6469_.
        m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
        // The global cooldown is held for at least the full 60-tick bulwark. endBlocking then
        // shortens it to 10 ticks.
        globalCooldown = Math.max(globalCooldown, BLOCK_TICKS);
        m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.7F);
    }

    /**
     * Holds the boss planted and facing the target while the bulwark runs,
     * keeping the Glowing marker applied.
     */
    private void tickBlock() {
        if (m_9236_().f_46443_) {
            return;
        }
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        if (this.m_5448_() != null) {
            this.f_20883_ = yawTo(this.m_5448_());
            this.m_5616_(yawTo(this.m_5448_()));
        }
        // Keep the Glowing marker alive.
        if (m_21124_(MobEffects.f_19619_) == null) {
            m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
        }
        blockTicks--;
        if (blockTicks <= 0) {
            endBlocking();
        }
    }

    /**
     * Ends the bulwark: releases a shockwave from the absorbed damage (if any)
     * and sets the recovery cooldown.
     */
    private void endBlocking() {
        if (m_9236_().f_46443_) {
            return;
        }
        setBlocking(false);
        m_21195_(MobEffects.f_19619_);
        globalCooldown = GLOBAL_COOLDOWN / 5;

        float absorbed = blockAbsorbed;
        blockAbsorbed = 0.0F;
        // The cooldown length is chosen when the bulwark ends, so a bulwark that started in phase
        // one and ended in phase two gets the shorter 200-tick cooldown.
        blockCooldown = phaseTwoActivated ? BLOCK_COOLDOWN_PHASE2 : BLOCK_COOLDOWN_PHASE1;
        // A bulwark that absorbed nothing ends without a shockwave, burst event or sound.
        if (absorbed > 0.0F) {
            doBlockRelease(absorbed);
        }
    }

    /**
     * Server-only: detonates the release shockwave. Damages (halved)
     * and strongly knocks back every nearby living entity, plus particles.
     */
    private void doBlockRelease(float absorbed) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        m_9236_().m_7605_(this, BLOCK_BURST_EVENT_ID);
        m_5496_(ModSounds.NEW_SPIDER_SMASH_IMPACT.get(), 1.3F, 0.7F);
        serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 1, 0, 0, 0, 0);
        serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 24, 2.0, 0.8, 2.0, 0.05);
        EntityAurorianCameraShake.cameraShake(serverLevel, this.m_20182_(), 7.5F, 0.5F, 12, 12);

        // Example: 60 damage absorbed during the bulwark releases 30 to every entity caught in the
        // shockwave.
        float reemit = absorbed * BLOCK_RELEASE_MULTIPLIER;
        double r = BLOCK_BURST_RADIUS;
        AABB sweep = this.m_20191_().m_82377_(r, r, r);
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, sweep, c -> c != this && c.m_6084_() && !this.m_7307_(c) && !isOwnedMinion(c))) {
            if (e instanceof Player pl && pl.m_150110_().f_35934_) {
                continue;
            }
            e.m_6469_(this.m_269291_().m_269333_(this), reemit);
            double dx = e.m_20185_() - this.m_20185_();
            double dz = e.m_20189_() - this.m_20189_();
            double len = Math.sqrt(dx * dx + dz * dz);
            // The push points straight outward from the spider. An entity standing directly on the
            // spider's center gets no horizontal push, only the upward 0.7.
            double kx = len > 1.0E-4 ? dx / len : 0.0, kz = len > 1.0E-4 ? dz / len : 0.0;
            e.m_20334_(kx * BLOCK_KNOCKBACK, 0.7, kz * BLOCK_KNOCKBACK);
            // This marks the entity's velocity as changed, so the new motion is sent to clients,
            // including players.
            e.f_19864_ = true;
        }
    }

    /**
     * Client-only: starts the 14-tick release ring animation and spawns an azure
     * sparkle burst, triggered by {@link #BLOCK_BURST_EVENT_ID}.
     */
    private void doBlockBurstFx() {
        if (!m_9236_().f_46443_) {
            return;
        }
        blockBurstTicks = BLOCK_BURST_TICKS;
        double cx = this.m_20185_();
        double cy = this.m_20186_() + 1.6;
        double cz = this.m_20189_();
        for (int i = 0; i < 70; i++) {
            double theta = this.f_19796_.m_188500_() * Math.PI * 2;
            double phi = Math.acos(this.f_19796_.m_188500_() * 2 - 1);
            double speed = 0.5 + this.f_19796_.m_188500_() * 1.2;
            double vx = Math.sin(phi) * Math.cos(theta) * speed;
            double vy = Math.cos(phi) * speed + 0.1;
            double vz = Math.sin(phi) * Math.sin(theta) * speed;
            m_9236_().m_7106_(ModParticleTypes.AZURE_SPARKLE.get(), cx, cy, cz, vx, vy, vz);
        }
    }

    // == Spider burrow (dig-in + targeted eruption) ==

    /**
     * Records where the target stands right now (also synced for the client
     * locator ring), cancels other skills and starts the dig-in. Without a
     * living target the burrow is skipped with the full cooldown.
     */
    private void startBurrow() {
        if (m_9236_().f_46443_ || isBurrowing()) {
            return;
        }
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_()) {
            burrowCooldown = BURROW_COOLDOWN;
            return;
        }
        // Cancel other skills and hold still.
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        // Record where the target stands right now — the eruption lands here.
        burrowRecordX = target.m_20185_();
        burrowRecordY = target.m_20186_();
        burrowRecordZ = target.m_20189_();
        setBurrowRecord(Mth.m_14107_(target.m_20185_()), Mth.m_14107_(target.m_20186_()), Mth.m_14107_(target.m_20189_()));
        burrowTicks = BURROW_DIG_TICKS;
        setBurrowPhase(BURROW_DIG_IN);
        // This covers only the dig-in. When the underground and emerge phases (56 more ticks)
        // begin, the global cooldown may already have run out. The goals are still kept off by
        // their isBurrowing checks.
        globalCooldown = Math.max(globalCooldown, BURROW_DIG_TICKS);
        m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.6F);
    }

    /**
     * Drives the burrow phases: dig in, wait underground, erupt at the
     * recorded spot. Locked in place for the whole channel.
     */
    private void tickBurrow() {
        if (m_9236_().f_46443_) {
            return;
        }
        switch (getBurrowPhase()) {
            case BURROW_DIG_IN -> {
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                // Little dust as it digs in.
                if (m_9236_() instanceof ServerLevel sl && burrowTicks % 3 == 0) {
                    sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 3, 0.5, 0.2, 0.5, 0.0);
                }
                if (--burrowTicks <= 0) {
                    beginUnderground();
                }
            }
            case BURROW_UNDER -> {
                // Hidden and intangible; hold position until the eruption.
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                // This sets the position to where the spider already is, once every tick.
                m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                if (--burrowTicks <= 0) {
                    beginEmergence();
                }
            }
            case BURROW_EMERGE -> {
                // Make the model visible again on the first tick and disable
                // gravity while it rises.
                if (burrowTicks == BURROW_EMERGE_TICKS) {
                    // burrowTicks is set to 16 in beginEmergence and is only decremented later in
                    // this branch. This check is therefore true on exactly the first emerge tick.
                    this.m_6842_(false);
                    this.m_20242_(true);
                }
                m_21573_().m_26573_();
                m_20334_(0, 0, 0);
                // Rise from below the ground with a brief overshoot above the
                // surface, ending at the surface.
                float p = 1.0F - (float) burrowTicks / BURROW_EMERGE_TICKS;
                // p runs from 0 to 1 over the 16 emerge ticks. The spider starts 3.4 blocks below
                // the surface, with no overshoot. At p 0.5 the depth is about 1.05 and the sine
                // overshoot adds 1.3, putting it about 0.25 above the surface. At p 1 it is at the
                // surface again.
                double under = Math.pow(1.0 - p, 1.7) * 3.4;
                double overshoot = Math.sin(Math.PI * p) * 1.3;
                m_6034_(this.m_20185_(), burrowEmergeY - under + overshoot, this.m_20189_());
                if (--burrowTicks <= 0) {
                    endBurrow();
                }
            }
            default -> {
            }
        }
    }

    /**
     * Ends the dig-in: hides the boss (invisible, invulnerable, no collision)
     * and waits underground.
     */
    private void beginUnderground() {
        if (m_9236_().f_46443_) {
            return;
        }
        // Burst of dust as it disappears
        if (m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(), 1, 0, 0, 0, 0);
            sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.3, this.m_20189_(), 18, 0.8, 0.2, 0.8, 0.05);
        }
        this.m_6842_(true);
        this.m_20331_(true);
        this.f_19794_ = true;
        setBurrowPhase(BURROW_UNDER);
        burrowTicks = BURROW_UNDER_TICKS;
    }

    /**
     * Ends the wait: moves the boss below the ground at the recorded spot,
     * makes it vulnerable again, plays the eruption effects and damages
     * everything nearby.
     */
    private void beginEmergence() {
        if (m_9236_().f_46443_) {
            return;
        }
        // Find the eruption spot: start at the recorded position and rise to the
        // first empty block, scanning at most 24 blocks up.
        ServerLevel sl = (ServerLevel) m_9236_();
        double ex = burrowRecordX, ey = burrowRecordY, ez = burrowRecordZ;
        int i = 0;
        // The scan walks up from the recorded Y until it finds an air block, for at most 24
        // blocks. If no air is found, ey ends 24 blocks above the recorded spot.
        for (; i < 24; i++, ey += 1.0) {
            if (sl.m_46859_(new BlockPos(Mth.m_14107_(ex), Mth.m_14107_(ey), Mth.m_14107_(ez)))) {
                break;
            }
        }
        // Start below the surface; the emerge phase rises back up to it.
        this.m_6034_(ex, ey - 2.6, ez);
        burrowEmergeY = ey;
        burrowTicks = BURROW_EMERGE_TICKS;
        // Vulnerable again
        this.m_20331_(false);
        setBurrowPhase(BURROW_EMERGE);
        // Eruption burst + camera shake at the emergence point.
        sl.m_8767_(ParticleTypes.f_123813_, ex, ey, ez, 3, 0, 0, 0, 0);
        sl.m_8767_(ParticleTypes.f_123755_, ex, ey + 0.2, ez, 60, 1.8, 0.5, 1.8, 0.12);
        EntityAurorianCameraShake.cameraShake(sl, new Vec3(ex, ey, ez), 14, 0.8F, 20, 20);
        m_5496_(ModSounds.NEW_SPIDER_SMASH_IMPACT.get(), 1.6F, 0.8F);
        // Kick ground blocks out at the surface.
        BlockState ground = sl.m_8055_(new BlockPos(Mth.m_14107_(ex), Mth.m_14107_(ey) - 1, Mth.m_14107_(ez)));
        if (!ground.m_60795_() && ground.m_60799_() != RenderShape.INVISIBLE && !ground.m_155947_()) {
            for (int k = 0; k < 10; k++) {
                float angle = this.f_19796_.m_188501_() * 6.2831855F;
                float dist = 0.6F + this.f_19796_.m_188501_() * 1.2F;
                EntityAurorianFallingBlock chunk = new EntityAurorianFallingBlock(sl, ground, 0.6F);
                chunk.m_6034_(ex + Math.cos(angle) * dist, ey - 1, ez + Math.sin(angle) * dist);
                sl.m_7967_(chunk);
            }
        }
        // Damage everything near the recorded point regardless of where they ran.
        doBurrowAoE(ex, ey, ez, sl);
    }

    /**
     * Damages and knocks back every living entity in the eruption radius.
     * Damage is base + a heavy max-HP bonus that is only capped outside
     * Berserk. A player blocking with a shield gets the shield put on cooldown.
     */
    private void doBurrowAoE(double ex, double ey, double ez, ServerLevel sl) {
        boolean raging = isBerserk();
        double r = BURROW_AOE_RADIUS;
        AABB box = new AABB(ex - r, ey - r, ez - r, ex + r, ey + r, ez + r);
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, box, c -> c != this && c.m_6084_() && !this.m_7307_(c) && !isOwnedMinion(c))) {
            if (e instanceof Player pl && pl.m_150110_().f_35934_) {
                continue;
            }
            // Outside Berserk, the bonus is half the target's max HP, capped at 100. Example: a
            // 20-HP player takes 12 + 10 = 22. During Berserk there is no cap, so a 400-HP mob
            // takes 212.
            float bonus = e.m_21233_() * BURROW_HP_FRACTION;
            if (!raging && bonus > BURROW_BONUS_CAP) {
                bonus = BURROW_BONUS_CAP;
            }
            e.m_6469_(this.m_269291_().m_269333_(this), BURROW_BASE_DAMAGE + bonus);
            if (e instanceof Player pl && pl.m_21254_()) {
                // A shield that was raised when the hit arrived goes on a 100-tick cooldown, in
                // addition to whatever damage the shield already let through.
                pl.m_36335_().m_41524_(Items.f_42740_, 100);
            }
            double dx = e.m_20185_() - ex;
            double dz = e.m_20189_() - ez;
            double len = Math.sqrt(dx * dx + dz * dz);
            double kx = len > 1.0E-4 ? dx / len : 0.0, kz = len > 1.0E-4 ? dz / len : 0.0;
            e.m_20256_(e.m_20184_().m_82520_(kx * 0.6, 0.4, kz * 0.6));
        }
    }

    /**
     * Settles the boss at the emergence surface, restores its normal state and
     * starts the cooldown.
     */
    private void endBurrow() {
        if (m_9236_().f_46443_) {
            return;
        }
        this.m_6034_(this.m_20185_(), burrowEmergeY, this.m_20189_());
        setBurrowPhase(BURROW_NONE);
        burrowTicks = 0;
        this.m_6842_(false);
        this.m_20331_(false);
        this.f_19794_ = false;
        this.m_20242_(false);
        burrowCooldown = BURROW_COOLDOWN;
        globalCooldown = GLOBAL_COOLDOWN / 5;
    }

    // == Phase Two ==

    /**
     * Triggers Phase Two once: cancels any current skill, starts the one-shot
     * transition animation (the heal lands mid-way in {@link #doPhaseTwoBurst()}),
     * and staggers the phase-two skill cooldowns.
     */
    private void startPhaseTwo() {
        if (m_9236_().f_46443_ || phaseTwoActivated) {
            return;
        }
        phaseTwoActivated = true;
        // Cancel whatever skill was in progress and play the transition one-shot.
        setAttacking(false);
        attackAnimTicks = 0;
        setSmashing(false);
        smashAnimTicks = 0;
        setPouncing(false);
        pounceAnimTicks = 0;
        setSummoning(false);
        summonTicks = 0;
        setWebspraying(false);
        websprayTicks = 0;
        setBladeBarraging(false);
        bladeBarrageTicks = 0;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        phaseTwoAnimTicks = PHASE_TWO_TRANSITION_TICKS;
        setPhaseTwoAnimating(true);
        // Hold the first Phase Two skill until the transition finishes.
        globalCooldown = Math.max(globalCooldown, PHASE_TWO_TRANSITION_TICKS);
        // Stagger the first uses of the post-phase-2 skills.
        silkCooldown = 100 + this.f_19796_.m_188503_(80);
        burrowCooldown = 220 + this.f_19796_.m_188503_(140);
        m_5496_(ModSounds.NEW_SPIDER_WINDUP.get(), 1.0F, 0.7F);
    }

    /**
     * Server-only: one-shot 25% heal and the camera shake that marks the
     * phase change. The azure eruption FX is spawned client-side via
     * {@link #doPhaseTwoBurstFx()} on the {@link #PHASE_TWO_BURST_EVENT_ID}.
     */
    private void doPhaseTwoBurst() {
        if (m_9236_().f_46443_) {
            return;
        }
        m_5634_(m_21233_() * PHASE_TWO_HEAL_FRACTION);
        m_5496_(SoundEvents.f_215769_, 1.6F, 0.9F);
        // Fire the client-side eruption FX for all tracking players.
        m_9236_().m_7605_(this, PHASE_TWO_BURST_EVENT_ID);
        // Heavy camera shake.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            EntityAurorianCameraShake.cameraShake(serverLevel, this.m_20182_(), 12, 0.5F, 14, 14);
        }
    }

    /**
     * Client-only: 150-particle azure sparkle burst at the spider, triggered
     * by {@link #PHASE_TWO_BURST_EVENT_ID}.
     */
    private void doPhaseTwoBurstFx() {
        if (!m_9236_().f_46443_) {
            return;
        }
        double cx = this.m_20185_(), cy = this.m_20186_() + 1.2, cz = this.m_20189_();
        for (int i = 0; i < PHASE_TWO_BURST_PARTICLES; i++) {
            double theta = this.f_19796_.m_188500_() * Math.PI * 2;
            double phi = Math.acos(this.f_19796_.m_188500_() * 2 - 1);
            double speed = 0.8 + this.f_19796_.m_188500_() * 0.9;
            double vx = Math.sin(phi) * Math.cos(theta) * speed;
            double vy = Math.cos(phi) * speed + 0.12;
            double vz = Math.sin(phi) * Math.sin(theta) * speed;
            m_9236_().m_7106_(ModParticleTypes.AZURE_SPARKLE.get(), cx, cy, cz, vx, vy, vz);
        }
    }

    // == Server AI step ==

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Phase Two trigger, fires once when health drops to the threshold.
        if (!phaseTwoActivated && !m_21224_() && m_21223_() <= m_21233_() * PHASE_TWO_THRESHOLD) {
            startPhaseTwo();
        }

        // Tick the Phase Two one-shot animation, locks the spider for its duration
        // and plays the eruption burst mid-way.
        if (phaseTwoAnimTicks > 0) {
            m_21573_().m_26573_();
            m_20334_(0, m_20184_().f_82480_, 0);
            phaseTwoAnimTicks--;
            if (phaseTwoAnimTicks == PHASE_TWO_BURST_AT) {
                doPhaseTwoBurst();
            }
            if (phaseTwoAnimTicks <= 0) {
                setPhaseTwoAnimating(false);
            }
        }

        // Phase Two grants an effectively-permanent Resistance, re-applied
        // whenever it is missing; amplifier 1 = 40%.
        if (phaseTwoActivated && m_21124_(MobEffects.f_19606_) == null) {
            // Amplifier 1 is Resistance II, which removes 40% of damage. The 72000-tick effect is
            // reapplied whenever it is missing, so cleansing it works for one tick at most.
            m_147207_(new MobEffectInstance(MobEffects.f_19606_, PHASE_TWO_RESIST_TICKS, PHASE_TWO_RESIST_AMPLIFIER), this);
        }

        // Boss bar update
        bossInfo.update();
    }

    // == Boss bar ==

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
        bossInfo.m_6456_(m_5446_());
    }

    public void m_6043_() {
    }

    protected boolean m_8028_() {
        return false;
    }

    protected ResourceLocation m_7582_() {
        return new ResourceLocation("theaurorian", "entities/new_spider_mother");
    }

    // == Sounds ==

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12432_;
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12434_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12433_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(SoundEvents.f_12435_, 0.15F, 1.0F);
    }

    // Cobwebs don't slow the spider down.
    public void m_7601_(BlockState state, Vec3 speed) {
        // This is the vanilla cobweb block, which is the only block whose slowdown is skipped.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, speed);
        }
    }

    // Immune to fire.
    public boolean m_5825_() {
        return true;
    }

    // Fall damage disabled - the boss can fall any distance without
    // taking damage.
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    // == Save and load ==

    /**
     * Phase Two is saved so a reload does not start it, and its heal, again. A burrow is not
     * resumed after a load: the height it surfaces at is saved, and the load ends it there, so the
     * saved invulnerability and gravity it had changed do not stay on.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PhaseTwoActivated", phaseTwoActivated);
        if (isBurrowing()) {
            tag.m_128347_("BurrowEmergeY", getBurrowPhase() == BURROW_EMERGE ? burrowEmergeY : this.m_20186_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        phaseTwoActivated = tag.m_128471_("PhaseTwoActivated");
        if (tag.m_128441_("BurrowEmergeY")) {
            burrowEmergeY = tag.m_128459_("BurrowEmergeY");
            endBurrow();
        }
    }

    // == Death ==

    /**
     * On death, remove only the boss's arena barrier/spawner blocks — never
     * general arena terrain.
     */
    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        // A mob still held by the tether gets its AI back.
        if (m_9236_().m_6815_(getTetherTargetId()) instanceof LivingEntity held) {
            releaseTether(held);
        }
        // Search a cube centered on the death position.
        int size = 70;
        int halfSize = size / 2;
        BlockPos center = m_20183_();
        for (int x = -halfSize; x <= halfSize; x++) {
            for (int y = -halfSize; y <= halfSize; y++) {
                for (int z = -halfSize; z <= halfSize; z++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    BlockState state = m_9236_().m_8055_(p);
                    if (state.m_60713_(ModBlocks.MYSTICAL_BARRIER.get()) || state.m_60713_(ModBlocks.BOSS_SPAWNER_SPIDER.get())) {
                        m_9236_().m_46961_(p, false);
                    }
                }
            }
        }
    }

    // == Misc ==

    public boolean m_6147_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This damage type bypasses all of the boss's defences — it is never
        // absorbed, negated, or reduced.
        boolean allowAnyway = source.m_276093_(DamageTypes.f_286979_);
        if (allowAnyway) {
            return super.m_6469_(source, amount);
        }
        // While the bulwark is up, every hit that is not of the bypass type is swallowed at its
        // full value, with no cap applied. Half of the total is then released when the bulwark
        // ends. Returning false means no health is lost and no hurt response is played.
        if (m_21254_()) {
            blockAbsorbed += amount;
            // Quiet, light feedback.
            m_5496_(SoundEvents.f_12346_, 1.0F, 1.2F);
            // Particle flash on hit

            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6, this.m_20189_(), 6, 0.4, 0.4, 0.4, 0.02);
            }

            return false;
        }
        // Hanging in the web: every hit is negated while a linked puppet lives.
        if (isSilkHanging() && hasLinkedPuppet()) {
            return false;
        }
        // Cap how much any single hit can take, so nothing can one-shot
        // the boss no matter how heavy it hits.
        float taken = Math.min(amount, MAX_HIT_DAMAGE);
        // Reduce damage while a skill is being cast.
        if (isCastingSkill()) {
            taken *= 1.0F - CAST_DAMAGE_REDUCTION;
        }

        return super.m_6469_(source, taken);
    }

    /**
     * Flat melee damage plus a bonus from the target's max health, capped at
     * {@link #MELEE_MAX_BONUS}.
     */
    private float meleeDamageOf(LivingEntity target) {
        return MELEE_BASE_DAMAGE + Math.min(target.m_21233_() * MAX_HP_BONUS_FACTOR, MELEE_MAX_BONUS);
    }

    /**
     * Fires a Silk Tether at the target from the boss's eye height. When it
     * latches, {@link #startTetherOn(LivingEntity)} begins the pull.
     */
    private void fireTether(LivingEntity target) {
        if (m_9236_().f_46443_) {
            return;
        }
        SilkTetherEntity tether = new SilkTetherEntity(m_9236_(), this);
        double mouthY = m_20188_();
        tether.m_6034_(m_20185_(), mouthY, m_20189_());
        Vec3 aim = new Vec3(target.m_20185_() - m_20185_(), (target.m_20186_() + target.m_20206_() * 0.5) - mouthY, target.m_20189_() - m_20189_());
        tether.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 0.8F, 0.0F);
        m_9236_().m_7967_(tether);
        tetherCooldown = TETHER_COOLDOWN;
        globalCooldown = GLOBAL_COOLDOWN;
        m_5496_(SoundEvents.f_11789_, 1.0F, 0.6F);
    }

    /**
     * Begins the pull on an entity the tether has latched onto.
     */
    public void startTetherOn(LivingEntity target) {
        if (m_9236_().f_46443_) {
            return;
        }
        // Only the network id is stored, and it is looked up again each tick. tetherHolding is not
        // reset here, so startTetherOn relies on the last release or abort having cleared it.
        setTetherTargetId(target.m_19879_());
        tetherPullTicks = 0;
    }

    /**
     * Drives the tether: each tick the held entity is dragged toward the spot in
     * front of the boss, then held there until released.
     */
    private void tickTetherPull() {
        int id = getTetherTargetId();
        if (id == -1 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Entity entity = serverLevel.m_6815_(id);
        if (!(entity instanceof LivingEntity target) || !target.m_6084_()) {
            abortTether();
            return;
        }
        if (tetherHolding) {
            tickTetherHold(target, serverLevel);
            return;
        }
        // The pull gives up after 80 ticks without arriving. At 0.65 blocks per tick, that covers
        // about 52 blocks.
        if (++tetherPullTicks > TETHER_PULL_LIMIT) { // didn't arrive in time — let go
            releaseTether(target);
            return;
        }
        // Hold still; the grabbed entity does the moving.
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        this.f_20883_ = yawTo(target);
        this.m_5616_(yawTo(target));
        // Freeze the AI of pulled mobs (players are not affected).
        if (target instanceof Mob mob && !(target instanceof ServerPlayer)) {
            mob.m_21557_(true);
        }
        // The spot in front of the boss, accounting for both bodies' sizes so
        // the two never clip.
        float yaw = this.m_146908_() * 0.017453292F;
        double fx = -Mth.m_14031_(yaw), fz = Mth.m_14089_(yaw);
        // Example: a 1.4-wide spider and a 0.6-wide player give an offset of 0.7 + 0.3 + 0.6 = 1.6
        // blocks in front of the spider.
        double offset = this.m_20205_() * 0.5 + target.m_20205_() * 0.5 + 0.6;
        double destX = this.m_20185_() + fx * offset;
        double destZ = this.m_20189_() + fz * offset;
        // Same vertical level as the boss.
        double destY = this.m_20186_();
        double dx = destX - target.m_20185_(), dy = destY - target.m_20186_(), dz = destZ - target.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Once the target is within one block of the hold spot, it counts as arrived. The final
        // step is taken in beginTetherHold by placing the target exactly on the spot.
        if (dist > 1.0) {
            double step = Math.min(dist, TETHER_PULL_SPEED);
            double nx = target.m_20185_() + dx / dist * step, ny = target.m_20186_() + dy / dist * step, nz = target.m_20189_() + dz / dist * step;
            if (target instanceof ServerPlayer pl) {
                // Players are moved with m_6021_, a teleport that updates the client, so the
                // client sees the new position. Other entities only have their server-side
                // position set.
                pl.m_6021_(nx, ny, nz);
            } else {
                target.m_6034_(nx, ny, nz);
            }
            // Fall distance is reset every tick so the drag never builds up fall damage.
            target.f_19789_ = 0.0F;
            target.m_20334_(0, 0, 0);
            if (tetherPullTicks % 4 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123796_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 2, 0.25, 0.25, 0.25, 0.02);
            }
        } else {
            // Reached the spot — hold them in front of the boss.
            beginTetherHold(target, destX, destY, destZ);
        }
    }

    /**
     * Starts holding the target next to the boss and starts the slam (a smash
     * using the tether slam base damage).
     */
    private void beginTetherHold(LivingEntity target, double holdX, double holdY, double holdZ) {
        tetherHolding = true;
        tetherHoldTicks = TETHER_HOLD_TICKS;
        tetherHoldX = holdX;
        tetherHoldY = holdY;
        tetherHoldZ = holdZ;
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        this.f_20883_ = yawTo(target);
        this.m_5616_(yawTo(target));
        m_5496_(SoundEvents.f_11789_, 0.9F, 0.5F);
        // Start the slam now, while the target is held.
        tetherSlamPending = true;
        setSmashing(true);
        smashAnimTicks = SMASH_ANIM_TICKS;
    }

    /**
     * Keeps the target locked motionless at the hold spot until the hold
     * expires, then releases it.
     */
    private void tickTetherHold(LivingEntity target, ServerLevel serverLevel) {
        m_21573_().m_26573_();
        m_20334_(0, 0, 0);
        this.f_20883_ = yawTo(target);
        this.m_5616_(yawTo(target));
        if (target instanceof Mob mob && !(target instanceof ServerPlayer)) {
            mob.m_21557_(true);
        }
        // Hold still at the hold spot.
        if (target instanceof ServerPlayer pl) {
            pl.m_6021_(tetherHoldX, tetherHoldY, tetherHoldZ);
        } else {
            target.m_6034_(tetherHoldX, tetherHoldY, tetherHoldZ);
        }
        target.m_20334_(0, 0, 0);
        target.f_19789_ = 0.0F;
        if (tetherHoldTicks % 5 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123796_, tetherHoldX, tetherHoldY + target.m_20206_() * 0.5, tetherHoldZ, 4, 0.3, target.m_20206_() * 0.3, 0.3, 0.03);
        }
        if (--tetherHoldTicks <= 0) {
            releaseTether(target); // hold expired
        }
    }

    /**
     * Drops the tether state when the held entity is gone or dead.
     */
    private void abortTether() {
        setTetherTargetId(-1);
        tetherHolding = false;
        tetherHoldTicks = 0;
    }

    /**
     * Lets the target go and re-enables a held mob's AI.
     */
    private void releaseTether(LivingEntity target) {
        setTetherTargetId(-1);
        tetherHolding = false;
        tetherHoldTicks = 0;
        if (target instanceof Mob mob && !(target instanceof ServerPlayer)) {
            mob.m_21557_(false);
        }
    }

    /**
     * True while the boss is actively casting something; incoming damage is
     * reduced during these casts.
     */
    private boolean isCastingSkill() {
        // Burrow counts as casting only while digging in and emerging. The underground phase has
        // invulnerability of its own.
        return isSmashing() || isPouncing() || isSummoning() || isWebspraying() || isBladeBarraging() || isPhaseTwoAnimating() || isRageCocooning() || getBurrowPhase() == BURROW_DIG_IN || getBurrowPhase() == BURROW_EMERGE;
    }

    // == Death animation and turning ==

    protected void m_6153_() {
        this.f_20919_++;
        // Removal happens once the counter reaches 30 (DEATH_ANIM_TICKS), at the end of the death
        // animation. Event 60 is broadcast first so clients play their death effects before the
        // entity is gone.
        if (this.f_20919_ == DEATH_ANIM_TICKS && this.m_9236_() instanceof ServerLevel) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    protected float m_5632_(float desiredYaw, float speed) {
        if (!m_9236_().f_46443_) {
            LivingEntity target = m_5448_();
            // Whenever the spider is squaring up to fight — mid-attack, or with a
            // target inside melee range even between swings — lock the body to the
            // player. This keeps it from spinning in place while it gathers
            // itself for the next strike.
            boolean fighting = isAttacking() || isSmashing() || isSummoning() || isPouncing() || isWebspraying() || isBladeBarraging() || isPhaseTwoAnimating() || isRageCocooning() || m_21254_();
            // Inside ENGAGE_RANGE the body locks onto the target even between swings.
            boolean engaged = target != null && target.m_6084_() && m_20280_(target) <= (ENGAGE_RANGE * ENGAGE_RANGE);
            if ((fighting || engaged) && target != null) {
                float aim = yawTo(target);
                setSquaringUp(true);
                setCombatFacing(aim);
                squareTo(aim);
            } else {
                setSquaringUp(false);
                chaseTurn(desiredYaw, target);
            }
        } else {
            // Clients mirror the server's decision through the synced flag and yaw, because only
            // the server knows the target.
            if (isSquaringUp()) {
                squareTo(getCombatFacing());
            } else {
                chaseTurn(desiredYaw, null);
            }
        }
        return speed;
    }

    /**
     * Yaw that faces {@code entity} on the horizontal plane.
     */
    private float yawTo(Entity entity) {
        return (float) (Mth.m_14136_(entity.m_20189_() - m_20189_(), entity.m_20185_() - m_20185_()) * 57.2957763671875) - 90.0F;
    }

    /**
     * Pivot the body toward {@code aim} at the per-tick turn cap. Used while a
     * fight is in progress so the facing never snaps.
     */
    private void squareTo(float aim) {
        // Turning is capped at 8 degrees per tick, so a 180-degree turn takes about 23 ticks. The
        // head is snapped straight to the aim and then clamped to 40 degrees from the body by
        // m_5616_.
        this.f_20883_ = Mth.m_14177_(this.f_20883_ + Mth.m_14036_(Mth.m_14177_(aim - this.f_20883_), -MAX_BODY_TURN_PER_TICK, MAX_BODY_TURN_PER_TICK));
        this.m_5616_(aim);
    }

    // Used while roaming or chasing without an engaged target. The raw desired
    // yaw is fed through lightly-smoothed chase state before being rate-limited.
    private void chaseTurn(float desiredYaw, @Nullable LivingEntity target) {
        // NaN marks the smoothed yaw as not yet set. The first chase turn seeds it from the
        // current body yaw, so the spider does not swing toward 0.
        if (Float.isNaN(this.chaseYawSmoothed)) {
            this.chaseYawSmoothed = this.f_20883_;
        }
        float diff = Mth.m_14177_(desiredYaw - this.chaseYawSmoothed);
        // Each tick the smoothed yaw moves 20% of the way toward the desired yaw. Example: a
        // 90-degree change makes it move 18 degrees on the first tick, before the 8-degree body
        // cap limits how far the body turns.
        this.chaseYawSmoothed = Mth.m_14177_(this.chaseYawSmoothed + diff * 0.2F);
        this.f_20883_ = Mth.m_14177_(this.f_20883_ + Mth.m_14036_(Mth.m_14177_(this.chaseYawSmoothed - this.f_20883_), -MAX_BODY_TURN_PER_TICK, MAX_BODY_TURN_PER_TICK));
        if (target != null && target.m_6084_()) {
            this.m_5616_(yawTo(target));
        }
    }
}
