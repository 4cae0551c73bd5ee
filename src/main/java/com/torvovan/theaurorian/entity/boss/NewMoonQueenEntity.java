/*
 * m_8024_ drives her each tick: it counts down the per-skill and global cooldowns and advances the
 * melee swing. It starts the rite at half health, then ticks either the rite or the running cast,
 * deals the damage of the moon entities still in the world, and picks the next skill. Goals work
 * through the public start, abort, readiness and state methods; a cast advances by its synched
 * stage and the castTicks counter, which setStage resets. Cooldowns, hit sets and references to
 * spawned entities are plain fields, while what clients need travels as synched data. Health is
 * held at a surrender line that only invulnerability-bypassing damage crosses.
 */
package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenBladeDomainGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenChargeGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenComboGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenDimensionCutGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenDrainShieldGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenFlowlightSlashGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenMoonTorrentGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenPhantomGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenQiSlashGoal;
import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenSkybladeGoal;
import com.torvovan.theaurorian.entity.domain.EntityBladeDomain;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.entity.ult.EntityDimensionSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonBlade;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlashCharge;
import com.torvovan.theaurorian.entity.ult.EntityMoonTorrent;
import com.torvovan.theaurorian.network.ModServerBossInfo;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModDamageTypes;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.registry.ModParticleTypes;
import com.torvovan.theaurorian.registry.ModSounds;
import com.torvovan.theaurorian.util.TerrainBuster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The New Moon Queen: a sword-and-shield boss. Each skill goal starts a server-side cast that runs
 * in {@link #m_8024_()} stage by stage, spawns the moon ultimates and deals the damage they only
 * show, then sets its cooldown. Between casts she fights with a four-move melee combo. At half
 * health a phase rite unlocks the ultimates; near death she surrenders instead, which the Queen's
 * Covenant turns into an ally. Everything the renderer and layers read is synched entity data.
 */
public class NewMoonQueenEntity extends PathfinderMob {

    /**
     * Skill ids are the values stored in CAST and index every per-skill array below and the
     * cooldowns array; those arrays must stay as long as COOLDOWN, which the loops use as the
     * count of skills.
     */
    public static final int CHARGE = 0, PHANTOM = 1, QI = 2, DRAIN = 3, DOMAIN = 4, TORRENT = 5, SLASH = 6, SKYBLADE = 7, DIMENSION = 8;
    /**
     * Passed as lastStage to abortCast so that a cast at any stage is aborted.
     */
    private static final int ANY_STAGE = Integer.MAX_VALUE;

    /** Running skill id, -1 when idle, and its stage. */
    private static final EntityDataAccessor<Integer> CAST = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Stage 0 is idle; beginCast sets 1, and each skill's ticker moves through its own numbered
     * stages from there.
     */
    private static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set to 14 when the dimension wind-up ends and lowered by one per tick in m_8024_.
     */
    private static final EntityDataAccessor<Integer> DIMENSION_TRAIL = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135028_);
    /** Melee move being swung, -1 when none. */
    private static final EntityDataAccessor<Integer> MELEE = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135028_);
    /** Ticks into the phase rite, -1 outside it. */
    private static final EntityDataAccessor<Integer> RITE = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Once true, m_8024_ runs only surrender and m_6469_ refuses every hit that does not bypass
     * invulnerability; it is saved with the entity.
     */
    private static final EntityDataAccessor<Boolean> SURRENDERING = SynchedEntityData.m_135353_(NewMoonQueenEntity.class, EntityDataSerializers.f_135035_);

    // Per skill id: range to the target, line of sight, cooldown after the cast and at spawn.
    private static final float[] MIN_RANGE = {2.0F, 3.0F, 1.5F, 0.0F, 0.0F, 0.0F, 3.0F, 0.0F, 0.0F};
    /**
     * A skill is ready only when the target's distance lies between its MIN and MAX range; for
     * example, the charge needs 2 to 20 blocks and sight, while the drain guard works from 0 to 8
     * blocks without sight.
     */
    private static final float[] MAX_RANGE = {20.0F, 24.0F, 18.0F, 8.0F, 10.0F, 40.0F, 48.0F, 32.0F, 14.0F};
    private static final boolean[] NEEDS_SIGHT = {true, true, true, false, false, false, true, true, false};
    /**
     * finishCast sets these; after a charge, for example, 100 ticks pass before it can be ready
     * again.
     */
    private static final int[] COOLDOWN = {100, 120, 80, 300, 500, 600, 240, 200, 900};
    /**
     * Ticks before each skill is first ready: the charge is ready at once, and the three phase-two
     * skills wait at least 300.
     */
    private static final int[] OPENING_COOLDOWN = {0, 40, 20, 200, 300, 400, 160, 120, 400};
    /**
     * After any cast, anySkillWantsToFire stays false for this many ticks; phase two shortens the
     * wait from 40 to 25.
     */
    private static final int GLOBAL_COOLDOWN = 40, GLOBAL_COOLDOWN_PHASE_TWO = 25;

    // Melee moves: slash, thrust, heavy swing, shield bash. The arc is the least facing dot product.
    private static final double[] MOVE_REACH = {2.8, 3.4, 3.0, 2.4};
    /**
     * Per move, MOVE_TICKS is its length and MOVE_HIT the tick on which it deals damage, which
     * must fall within that length; MOVE_DAMAGE multiplies the attack value.
     */
    private static final int[] MOVE_TICKS = {10, 12, 16, 10};
    private static final int[] MOVE_HIT = {5, 7, 10, 5};
    private static final float[] MOVE_DAMAGE = {1.0F, 0.9F, 1.5F, 0.7F};
    /**
     * A dot product of 0.8, for the thrust, is a cone of about 37 degrees either side of her
     * facing; 0.2, for the heavy swing, is about 78 degrees.
     */
    private static final double[] MOVE_ARC = {0.3, 0.8, 0.2, 0.6};
    /**
     * A gap of more than COMBO_RESET ticks restarts the combo at the slash; COMBO_REST is the
     * extra pause after the bash.
     */
    private static final int COMBO_RESET = 40, COMBO_REST = 20;

    /**
     * Rite timeline in ticks: 0 to 29 crouch, 30 to 89 chant, 90 to 109 release, ending on
     * reaching 110.
     */
    private static final int RITE_CROUCH = 30, RITE_CHANT = 60, RITE_RELEASE = 20;
    /**
     * With a maximum health of 400, the rite starts at 200 health and health is held at 60.
     */
    private static final float PHASE_TWO_AT = 0.5F, SURRENDER_AT = 0.15F;
    /**
     * How long the flowlight charge lane stands, how long tickSlash keeps hitting after the
     * release, and how many sky blades a volley holds.
     */
    private static final int SLASH_CHARGE_TICKS = 40, SLASH_FLIGHT_TICKS = 32, SKYBLADES = 6;
    private static final float DIMENSION_RADIUS = 12.0F;
    /**
     * Degrees to radians.
     */
    private static final float DEG = (float) (Math.PI / 180.0);

    /**
     * Boss bar; players are handed to it in m_6457_ and m_6452_, and surrender hides it.
     */
    private final ModServerBossInfo bossInfo = new ModServerBossInfo(this, BossEvent.BossBarColor.PURPLE, false, true);
    /**
     * Cloned so that each queen counts down her own copy while OPENING_COOLDOWN stays untouched
     * for the next spawn.
     */
    private final int[] cooldowns = OPENING_COOLDOWN.clone();
    /**
     * Ids of entities already hit by the current cast; beginCast clears it, so a charge or dash
     * hits each victim once.
     */
    private final Set<Integer> hits = new HashSet<>();
    /**
     * Kept apart from hits because the flowlight slash keeps flying after its cast ends, and a new
     * cast clears hits.
     */
    private final Set<Integer> slashHits = new HashSet<>();
    /**
     * hovering holds sky blades still waiting above her; flying holds the launched ones, whose
     * hits tickBlades deals.
     */
    private final List<EntityMoonBlade> hovering = new ArrayList<>();
    private final List<EntityMoonBlade> flying = new ArrayList<>();
    /**
     * Dimension slashes of the current cut, discarded if the cast is aborted before it resolves.
     */
    private final List<EntityDimensionSlash> cuts = new ArrayList<>();
    /** Set by m_8099_, which runs inside the super constructor, so it has no initializer. */
    private boolean skillsEnabled;
    /** True while a hit that bypasses invulnerability is applied, letting it go below the surrender line. */
    private boolean lethalHit;
    /**
     * Unlocks the domain, torrent and dimension cut; set at the end of the chant and saved.
     */
    private boolean phaseTwo;
    /**
     * Guards surrender's one-time work, since m_8024_ calls surrender on every tick while she is
     * surrendering.
     */
    private boolean surrendered;
    /**
     * Starts at 40, so no skill fires during her first 40 ticks.
     */
    private int globalCooldown = GLOBAL_COOLDOWN;
    /**
     * The skill pickPreferred chose, or -1; goals defer to it through yieldToPreferred.
     */
    private int preferred = -1;
    private int castTicks;
    private int comboIndex;
    private int lastMove;
    private int lastMoveTick = -COMBO_RESET;
    private int meleeTicks;
    /**
     * Damage soaked by the drain guard, 80% of each guarded hit; half of it, capped at 20, is
     * thrown back when the guard drops.
     */
    private float absorbed;
    /**
     * Slash direction, fixed when the cast starts so the charge lane and the slash share it even
     * if the target moves.
     */
    private float lockedYaw;
    /**
     * The unit horizontal direction of a charge or phantom dash; dashStep is the phantom's
     * distance per step.
     */
    private double dirX, dirZ, dashStep;
    private EntityBladeDomain domain;
    private EntityMoonTorrent torrent;
    private EntityMoonSlashCharge slashCharge;
    private EntityMoonSlash slash;

    public NewMoonQueenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 500;
        this.m_274367_(1.0F);
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOONSTONE_SWORD.get()));
        this.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.MOONSTONE_SHIELD.get()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base attributes; attack() reads the value 10 registered here for f_22281_ as the base of
        // every sword hit.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 400.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each synched key starts at its idle value: -1 for no cast, no melee move and no rite.
        this.f_19804_.m_135372_(CAST, -1);
        this.f_19804_.m_135372_(STAGE, 0);
        this.f_19804_.m_135372_(DIMENSION_TRAIL, 0);
        this.f_19804_.m_135372_(MELEE, -1);
        this.f_19804_.m_135372_(RITE, -1);
        this.f_19804_.m_135372_(SURRENDERING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Skill goals share one priority, so a running cast is never replaced by another skill.
        this.f_21345_.m_25352_(2, new NewMoonQueenDimensionCutGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenMoonTorrentGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenBladeDomainGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenFlowlightSlashGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenSkybladeGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenDrainShieldGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenPhantomGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenChargeGoal(this));
        this.f_21345_.m_25352_(2, new NewMoonQueenQiSlashGoal(this));
        this.f_21345_.m_25352_(3, new NewMoonQueenComboGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Set last so that pickPreferred and anySkillWantsToFire stay inert until the goals are
        // registered.
        this.skillsEnabled = true;
    }

    /** Whether the phase rite at half health may unlock the moon ultimates. */
    protected boolean allowsPhaseTwo() {
        // Subclasses can override this to keep her in phase one; m_8024_ checks it before starting
        // the rite.
        return true;
    }

    /** Whether low health makes her surrender instead of dying. */
    protected boolean canSurrender() {
        // m_21153_ checks this before holding health at the line, and m_6667_ before clearing
        // barriers.
        return true;
    }

    public boolean isSurrendering() {
        return this.f_19804_.m_135370_(SURRENDERING);
    }

    // == Cast state (synched) ==

    private int cast() {
        return this.f_19804_.m_135370_(CAST);
    }

    private int stage() {
        return this.f_19804_.m_135370_(STAGE);
    }

    private boolean casting(int id, int stage) {
        // True only for that exact cast and stage; the state queries below are built on it.
        return cast() == id && stage() == stage;
    }

    private void setStage(int stage) {
        // Resetting castTicks makes every stage count its ticks from 1, which all the tick
        // thresholds in the tickers rely on.
        this.f_19804_.m_135381_(STAGE, stage);
        this.castTicks = 0;
    }

    public boolean isCastingSkill() {
        // The rite counts as casting, so startNextMeleeMove refuses to swing during it.
        return cast() >= 0 || isRiteActive();
    }

    public boolean isOnGlobalCooldown() {
        return globalCooldown > 0;
    }

    public int getChargeCooldown() {
        return cooldowns[CHARGE];
    }

    public int getPhantomCooldown() {
        return cooldowns[PHANTOM];
    }

    public int getQiCooldown() {
        return cooldowns[QI];
    }

    public boolean isWindingUpCharge() {
        return casting(CHARGE, 1);
    }

    public boolean isCharging() {
        return casting(CHARGE, 2);
    }

    public boolean isPhantomWindup() {
        return casting(PHANTOM, 1);
    }

    public boolean isPhantomDashing() {
        return casting(PHANTOM, 2);
    }

    public boolean isPhantomRecover() {
        return casting(PHANTOM, 3);
    }

    public boolean isQiSlashing() {
        return cast() == QI;
    }

    public boolean isDrainGuarding() {
        return casting(DRAIN, 1);
    }

    public boolean isDrainLowering() {
        return casting(DRAIN, 2);
    }

    public boolean isDomainCasting() {
        return cast() == DOMAIN;
    }

    public boolean isTorrentCasting() {
        return cast() == TORRENT;
    }

    public boolean isSlashCasting() {
        return cast() == SLASH;
    }

    public boolean isSkybladeCasting() {
        return cast() == SKYBLADE;
    }

    public boolean isDimensionCasting() {
        return cast() == DIMENSION;
    }

    public boolean isDimensionWindingUp() {
        return casting(DIMENSION, 1);
    }

    public boolean isDimensionCharging() {
        return casting(DIMENSION, 2);
    }

    public boolean isDimensionCutting() {
        return casting(DIMENSION, 3);
    }

    public boolean isDimensionResolved() {
        return casting(DIMENSION, 4);
    }

    /** Ticks the after-images of the dimension wind-up keep showing once it is over. */
    public int getDimensionTrailTicks() {
        return this.f_19804_.m_135370_(DIMENSION_TRAIL);
    }

    public boolean isMeleeAnimating() {
        return this.f_19804_.m_135370_(MELEE) >= 0;
    }

    public boolean isRiteActive() {
        return this.f_19804_.m_135370_(RITE) >= 0;
    }

    public boolean isRiteCrouching() {
        int rite = this.f_19804_.m_135370_(RITE);
        return rite >= 0 && rite < RITE_CROUCH;
    }

    public boolean isRiteChanting() {
        int rite = this.f_19804_.m_135370_(RITE);
        return rite >= RITE_CROUCH && rite < RITE_CROUCH + RITE_CHANT;
    }

    /** Progress 0..1 through the current rite stage (crouch, chant or release). */
    public float getRitePhaseProgress(float partialTick) {
        int rite = this.f_19804_.m_135370_(RITE);
        if (rite < 0) return 0.0F;
        // Finds the current stage's start and length. Rite 45 lies in the chant, with start 30 and
        // length 60, so at partialTick 0.5 the progress is 15.5 / 60, about 0.26.
        int start = rite < RITE_CROUCH ? 0 : rite < RITE_CROUCH + RITE_CHANT ? RITE_CROUCH : RITE_CROUCH + RITE_CHANT;
        int length = rite < RITE_CROUCH ? RITE_CROUCH : rite < RITE_CROUCH + RITE_CHANT ? RITE_CHANT : RITE_RELEASE;
        return Mth.m_14036_((rite - start + partialTick) / length, 0.0F, 1.0F);
    }

    // == Skill choice ==

    /** Off cooldown, unlocked, and the target in the skill's range (and sight where it needs it). */
    private boolean ready(int id) {
        if (cooldowns[id] > 0) return false;
        // Phase-two skills stay locked until the chant has ended.
        if ((id == DOMAIN || id == TORRENT || id == DIMENSION) && !phaseTwo) return false;
        // The drain guard needs health at or below 70% of the maximum: above 280 of 400 it is
        // never ready.
        if (id == DRAIN && m_21223_() > m_21233_() * 0.7F) return false;
        LivingEntity target = m_5448_();
        // No skill is ready without a living target.
        if (target == null || !target.m_6084_()) return false;
        float distance = m_20270_(target);
        if (distance < MIN_RANGE[id] || distance > MAX_RANGE[id]) return false;
        // Sight is tested last, after the cheaper checks, and only for skills that need it.
        return !NEEDS_SIGHT[id] || m_21574_().m_148306_(target);
    }

    public boolean isSkillUsable(int id) {
        // Checks the id's bounds, so goals may pass any int; surrender and the rite block every
        // skill.
        return id >= 0 && id < COOLDOWN.length && !isSurrendering() && !isRiteActive() && ready(id);
    }

    /** True when another usable skill is the one she has picked next. */
    public boolean yieldToPreferred(int id) {
        // A goal steps aside only when a different skill is preferred and that skill is itself
        // ready; with no preference (-1), nothing yields.
        return preferred >= 0 && preferred != id && ready(preferred);
    }

    public boolean anySkillWantsToFire() {
        // If the preferred skill stops being ready, for instance because the target moved out of
        // range, this stays false until pickPreferred chooses again.
        return skillsEnabled && !isSurrendering() && !isOnGlobalCooldown() && preferred >= 0 && ready(preferred);
    }

    private void pickPreferred() {
        // Keeps the current pick while it is ready; otherwise it picks again only on every tenth
        // tick, and never during a cast.
        if (!skillsEnabled || cast() >= 0 || (preferred >= 0 && ready(preferred)) || this.f_19797_ % 10 != 0) return;
        int count = 0;
        int pick = -1;
        // One uniform pick among the ready skills.
        for (int id = 0; id < COOLDOWN.length; id++) {
            // The k-th ready skill found replaces the pick with chance 1/k, which leaves each of
            // the ready skills equally likely at the end; with three ready skills, each ends up
            // chosen with chance 1/3.
            if (ready(id) && this.f_19796_.m_188503_(++count) == 0) pick = id;
        }
        // Stays -1 when no skill was ready.
        preferred = pick;
    }

    // == Melee combo ==

    private int nextMove() {
        // More than 40 ticks since the last swing restarts the chain at move 0; otherwise it
        // continues from comboIndex.
        return this.f_19797_ - lastMoveTick > COMBO_RESET ? 0 : comboIndex;
    }

    public double peekMeleeReach() {
        // Lets the combo goal close to the reach of the move that will actually be swung next.
        return MOVE_REACH[nextMove()];
    }

    public void startNextMeleeMove() {
        // Refuses while a swing, cast or rite is under way, so this method never overwrites MELEE
        // in the middle of a move.
        if (isMeleeAnimating() || isCastingSkill()) return;
        int move = nextMove();
        lastMove = move;
        // Advances the chain in a cycle: slash, thrust, heavy swing, bash, then slash again.
        comboIndex = (move + 1) % MOVE_TICKS.length;
        lastMoveTick = this.f_19797_;
        // tickMelee counts meleeTicks up from 0 against MOVE_HIT and MOVE_TICKS.
        meleeTicks = 0;
        this.f_19804_.m_135381_(MELEE, move);
        m_6674_(InteractionHand.MAIN_HAND);
        SoundEvent sound = (switch (move) {
            case 0 -> ModSounds.NEW_MOONQUEEN_SLASH;
            case 1 -> ModSounds.NEW_MOONQUEEN_THRUST;
            case 2 -> ModSounds.NEW_MOONQUEEN_HEAVY_SWING;
            default -> ModSounds.NEW_MOONQUEEN_BASH;
        }).get();
        // Pitch is 0.9 plus a random spread of up to 0.2.
        m_5496_(sound, 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    /** The swing just started plus a short gap; the last move of the combo rests longer. */
    public int getMeleeCooldownTicks() {
        // For example, after the heavy swing she waits 16 + 4 = 20 ticks, and after the bash 10 +
        // 20 = 30.
        return MOVE_TICKS[lastMove] + (lastMove == MOVE_TICKS.length - 1 ? COMBO_REST : 4);
    }

    private void tickMelee() {
        int move = this.f_19804_.m_135370_(MELEE);
        if (move < 0) return;
        // The pre-increment makes the hit land on tick MOVE_HIT of the move, the fifth tick for
        // the slash.
        if (++meleeTicks == MOVE_HIT[move]) meleeHit(move);
        // Clearing MELEE ends the swing for clients too and lets startNextMeleeMove start the next
        // one.
        if (meleeTicks >= MOVE_TICKS[move]) this.f_19804_.m_135381_(MELEE, -1);
    }

    /** Hits everyone in the move's reach and frontal arc. */
    private void meleeHit(int move) {
        // Unit facing vector from the current yaw, the same form tickCharge uses for its dash.
        double fx = -Mth.m_14031_(m_146908_() * DEG);
        double fz = Mth.m_14089_(m_146908_() * DEG);
        double reach = MOVE_REACH[move];
        boolean landed = false;
        // The box grows by the reach horizontally and by 1 block vertically; the radius and arc
        // checks below trim away its corners.
        for (LivingEntity e : victims(m_20191_().m_82377_(reach, 1.0, reach))) {
            double dx = e.m_20185_() - m_20185_();
            double dz = e.m_20189_() - m_20189_();
            double len = Math.sqrt(dx * dx + dz * dz);
            // Half the victim's width is added, so a mob 2 blocks wide is hit up to reach + 1 from
            // her centre.
            if (len > reach + e.m_20205_() * 0.5) continue;
            // A victim almost exactly on her centre, less than 0.001 away, takes her facing as its
            // push direction, which avoids dividing by zero.
            double kx = len > 1.0E-3 ? dx / len : fx;
            double kz = len > 1.0E-3 ? dz / len : fz;
            // Within 0.3 blocks the arc test is skipped, so a victim overlapping her is hit
            // whatever its angle.
            if (len > 0.3 && kx * fx + kz * fz < MOVE_ARC[move]) continue;
            // The shield bash, move 3, pushes three times as hard as the sword moves.
            double push = move == 3 ? 0.9 : 0.3;
            // landed stays true once any victim has taken damage.
            landed |= strike(e, m_269291_().m_269333_(this), attack() * MOVE_DAMAGE[move], kx * push, kz * push, 0.1);
        }
        // The chop impact plays once per heavy swing, and only if the swing hurt someone.
        if (landed && move == 2) m_5496_(ModSounds.NEW_MOONQUEEN_CHOP_IMPACT.get(), 1.0F, 1.0F);
    }

    // == Casts ==

    private void beginCast(int id) {
        // Cancels any swing in progress so its hit cannot land during the cast.
        this.f_19804_.m_135381_(MELEE, -1);
        this.f_19804_.m_135381_(CAST, id);
        setStage(1);
        hits.clear();
        // The preference is used up; pickPreferred chooses again once the cast is over.
        preferred = -1;
        m_21573_().m_26573_();
    }

    private void finishCast() {
        int id = cast();
        if (id < 0) return;
        // The cooldowns start only when a cast ends, and aborted casts get them too, since
        // abortCast ends through here.
        cooldowns[id] = COOLDOWN[id];
        globalCooldown = phaseTwo ? GLOBAL_COOLDOWN_PHASE_TWO : GLOBAL_COOLDOWN;
        this.f_19804_.m_135381_(CAST, -1);
        // CAST -1 with stage 0 is the idle state that every query tests against.
        setStage(0);
    }

    /**
     * Stops the cast if it is {@code id} and not past {@code lastStage}, discarding what it spawned
     * and has not released yet. Does nothing otherwise, so goals may call it on every stop.
     */
    private void abortCast(int id, int lastStage) {
        // Does nothing when idle, when another cast is running, or when the cast is past
        // lastStage. abortPhantom passes 2, for example, so a recovery in stage 3 runs to its end.
        if (id < 0 || cast() != id || stage() > lastStage) return;
        switch (id) {
            case DOMAIN -> {
                // Only a domain still charging is withdrawn; an active one keeps going, and
                // tickSummons still deals its damage.
                if (domain != null && domain.getPhase() == EntityBladeDomain.PHASE_CHARGE) {
                    discard(domain);
                    domain = null;
                }
            }
            case TORRENT -> {
                if (torrent != null && torrent.getPhase() == EntityMoonTorrent.PHASE_EXPAND) {
                    discard(torrent);
                    torrent = null;
                }
            }
            // Only the charge lane goes; once released, slashCharge has already been nulled, and
            // the slash flies on.
            case SLASH -> {
                discard(slashCharge);
                slashCharge = null;
            }
            // Hovering blades vanish, but those already launched keep falling.
            case SKYBLADE -> {
                hovering.forEach(this::discard);
                hovering.clear();
            }
            case DIMENSION -> {
                cuts.forEach(this::discard);
                cuts.clear();
            }
        }
        // Horizontal motion is zeroed so an aborted dash stops, while vertical motion is kept so
        // she still falls.
        m_20334_(0.0, m_20184_().f_82480_, 0.0);
        finishCast();
    }

    private void discard(@Nullable Entity entity) {
        if (entity != null) entity.m_146870_();
    }

    public void startChargeWindup() {
        beginCast(CHARGE);
        m_5496_(ModSounds.NEW_MOONQUEEN_CHARGE_WINDUP.get(), 1.5F, 1.0F);
    }

    public void abortCharge() {
        abortCast(CHARGE, ANY_STAGE);
    }

    public void startPhantomWindup() {
        beginCast(PHANTOM);
    }

    /** Leaves the recovery alone: the goal stops (and calls this) as soon as the dash is over. */
    public void abortPhantom() {
        abortCast(PHANTOM, 2);
    }

    public void startQiSlash() {
        beginCast(QI);
    }

    public void abortQiSlash() {
        abortCast(QI, ANY_STAGE);
    }

    public void startDrainGuard() {
        beginCast(DRAIN);
        // Reset so that only damage taken during this guard is thrown back.
        absorbed = 0.0F;
        m_5496_(ModSounds.NEW_MOONQUEEN_SHIELD_UP.get(), 1.5F, 1.0F);
    }

    public void abortDrainGuard() {
        abortCast(DRAIN, ANY_STAGE);
    }

    public void startBladeDomain() {
        beginCast(DOMAIN);
        // Domain and torrent spawn at her position when the cast starts; the references let
        // abortCast and tickSummons find them later.
        domain = new EntityBladeDomain(m_9236_(), m_20182_());
        m_9236_().m_7967_(domain);
        m_5496_(ModSounds.NEW_MOONQUEEN_MATRIX_OPEN.get(), 2.0F, 1.0F);
    }

    public void abortBladeDomain() {
        abortCast(DOMAIN, ANY_STAGE);
    }

    public void startMoonTorrent() {
        beginCast(TORRENT);
        torrent = new EntityMoonTorrent(m_9236_(), m_20182_());
        m_9236_().m_7967_(torrent);
        m_5496_(ModSounds.NEW_MOONQUEEN_MATRIX_OPEN.get(), 2.0F, 0.8F);
    }

    public void abortMoonTorrent() {
        abortCast(TORRENT, ANY_STAGE);
    }

    public void startFlowlightSlash() {
        beginCast(SLASH);
        LivingEntity target = m_5448_();
        // Without a target, the slash goes the way she is facing.
        lockedYaw = target != null ? yawTo(target) : m_146908_();
        slashCharge = new EntityMoonSlashCharge(ModEntities.MOON_SLASH_CHARGE.get(), m_9236_());
        slashCharge.m_7678_(m_20185_(), m_20186_(), m_20189_(), lockedYaw, 0.0F);
        m_9236_().m_7967_(slashCharge);
    }

    /** Once the slash is released it keeps flying; only the charge is withdrawn. */
    public void abortFlowlightSlash() {
        abortCast(SLASH, 1);
    }

    public void startSkybladeVolley() {
        beginCast(SKYBLADE);
        // Drops references left over from the previous volley, so stage 1 refills the list from
        // empty.
        hovering.clear();
    }

    public void abortSkybladeVolley() {
        abortCast(SKYBLADE, ANY_STAGE);
    }

    public void startDimensionCut() {
        beginCast(DIMENSION);
        cuts.clear();
    }

    /** The cut cannot be taken back once it has resolved. */
    public void abortDimensionCut() {
        abortCast(DIMENSION, 3);
    }

    private void tickCast() {
        int stage = stage();
        // castTicks counts from 1 in each stage, because setStage zeroes it.
        int t = ++castTicks;
        LivingEntity target = m_5448_();
        // A dead target is treated as none, so each ticker handles the null case.
        if (target != null && !target.m_6084_()) target = null;
        switch (cast()) {
            case CHARGE -> tickCharge(stage, t, target);
            case PHANTOM -> tickPhantom(stage, t, target);
            case QI -> {
                holdStill();
                if (target != null) face(yawTo(target));
                // Three blades, on ticks 8, 14 and 20. The integer division gives (8 - 14) / 6 =
                // -1, then 0 and 1, which times 10 gives offsets of -10, 0 and +10 degrees.
                if (t == 8 || t == 14 || t == 20) fireQi(target, (t - 14) / 6 * 10.0F);
                // The cast ends 8 ticks after the last blade.
                if (t >= 28) finishCast();
            }
            case DRAIN -> tickDrain(stage, t, target);
            case DOMAIN -> {
                holdStill();
                // Holds her still through the domain's charge plus 10 ticks; the domain itself
                // outlives the cast.
                if (t >= EntityBladeDomain.CHARGE_TICKS + 10) finishCast();
            }
            case TORRENT -> {
                holdStill();
                // The cast ends as the lasers start; tickSummons deals their damage for as long as
                // the torrent stays in its laser phase.
                if (t >= EntityMoonTorrent.LASER_START) finishCast();
            }
            case SLASH -> tickSlashCast(stage, t);
            case SKYBLADE -> tickSkyblade(stage, t, target);
            case DIMENSION -> tickDimension(stage, t, target);
            // An unknown id ends the cast rather than leaving her stuck in it.
            default -> finishCast();
        }
    }

    /** Wind-up facing the target, then a straight dash that hits everyone in its way. */
    private void tickCharge(int stage, int t, @Nullable LivingEntity target) {
        if (stage == 1) {
            holdStill();
            if (target != null) face(yawTo(target));
            // After 20 ticks of wind-up the direction is frozen from her yaw, so the dash runs
            // straight even if the target sidesteps.
            if (t >= 20) {
                dirX = -Mth.m_14031_(m_146908_() * DEG);
                dirZ = Mth.m_14089_(m_146908_() * DEG);
                setStage(2);
            }
            return;
        }
        // She moves 0.9 blocks per tick horizontally, and her vertical motion is kept.
        m_20334_(dirX * 0.9, m_20184_().f_82480_, dirZ * 0.9);
        for (LivingEntity e : victims(m_20191_().m_82377_(0.6, 0.3, 0.6))) {
            // The hits set lets each victim take the 1.5x hit at most once per charge; the impact
            // sounds only when a hit was accepted.
            if (hits.add(e.m_19879_()) && strike(e, m_269291_().m_269333_(this), attack() * 1.5F, dirX * 1.2, dirZ * 1.2, 0.4)) {
                m_5496_(ModSounds.NEW_MOONQUEEN_CHARGE_IMPACT.get(), 1.5F, 1.0F);
            }
        }
        // The collision flag ends the dash only after its first two ticks, so touching something
        // at launch does not stop it at once.
        if (this.f_19862_ && t > 2) {
            // Slammed into a wall: the wall gives way.
            if (m_9236_() instanceof ServerLevel level) {
                // The broken disc is centred 1.2 blocks ahead and 1 block up, with a radius of
                // 1.5.
                TerrainBuster.breakDiscNow(level, m_20182_().m_82520_(dirX * 1.2, 1.0, dirZ * 1.2), 1.5, 1, TerrainBuster.budget());
            }
            m_5496_(ModSounds.NEW_MOONQUEEN_CHARGE_IMPACT.get(), 2.0F, 0.8F);
        }
        // The dash lasts at most 16 ticks.
        if ((this.f_19862_ && t > 2) || t >= 16) {
            m_20334_(0.0, m_20184_().f_82480_, 0.0);
            finishCast();
        }
    }

    /** Wind-up, a dash through the target to just behind it, then a recovery. */
    private void tickPhantom(int stage, int t, @Nullable LivingEntity target) {
        holdStill();
        if (stage == 1) {
            if (target != null) face(yawTo(target));
            // The wind-up lasts 12 ticks; a target lost by then ends the cast with no dash.
            if (t < 12) return;
            if (target == null) {
                finishCast();
                return;
            }
            double dx = target.m_20185_() - m_20185_();
            double dz = target.m_20189_() - m_20189_();
            double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
            dirX = dx / len;
            dirZ = dz / len;
            // Covers the distance plus 2.5 blocks in six steps, so she ends just behind the
            // target: a target 9.5 blocks away gives steps of 2 blocks.
            dashStep = (len + 2.5) / 6.0;
            m_5496_(ModSounds.NEW_MOONQUEEN_THRUST.get(), 1.5F, 1.2F);
            setStage(2);
        } else if (stage == 2) {
            double sx = m_20185_();
            double sz = m_20189_();
            // Moved by a step in position rather than by velocity, so each of the six steps covers
            // dashStep.
            m_6478_(MoverType.SELF, new Vec3(dirX * dashStep, 0.0, dirZ * dashStep));
            for (LivingEntity e : victims(m_20191_().m_82377_(0.6 + dashStep, 0.3, 0.6 + dashStep))) {
                // nearSegment tests the whole path from her old position to her new one, so a
                // victim passed during a step is still hit within 1.2 blocks.
                if (nearSegment(e, sx, sz, m_20185_(), m_20189_(), 1.2) && hits.add(e.m_19879_())) {
                    strike(e, m_269291_().m_269333_(this), attack() * 1.2F, dirX * 0.5, dirZ * 0.5, 0.2);
                }
            }
            // Stage 2 ends after six steps; stage 3 then finishes the cast on its tenth tick.
            if (t >= 6) setStage(3);
        } else if (t >= 10) {
            finishCast();
        }
    }

    /** Three qi blades fanned at the target. */
    private void fireQi(@Nullable LivingEntity target, float spread) {
        float yaw = (target != null ? yawTo(target) : m_146908_()) + spread;
        double fx = -Mth.m_14031_(yaw * DEG);
        double fz = Mth.m_14089_(yaw * DEG);
        Vec3 spawn = new Vec3(m_20185_() + fx, m_20186_() + 1.2, m_20189_() + fz);
        // The vertical aim is the drop or rise to the target's middle divided by the distance, at
        // least 1, which gives a slope; it is 0 with no target.
        double dy = target == null ? 0.0 : (target.m_20186_() + target.m_20206_() * 0.5 - spawn.f_82480_) / Math.max(1.0F, m_20270_(target));
        BladeQiEntity qi = new BladeQiEntity(ModEntities.BLADE_QI.get(), m_9236_());
        qi.setOwnerUuid(m_20148_());
        qi.m_146884_(spawn);
        qi.shoot(fx, dy, fz, 1.4F);
        m_9236_().m_7967_(qi);
        m_5496_(ModSounds.NEW_MOONQUEEN_SLASH.get(), 1.0F, 1.3F);
    }

    /**
     * Shield up: hits are mostly absorbed, life is drained from everyone close by, and the
     * absorbed damage is thrown back when the guard drops.
     */
    private void tickDrain(int stage, int t, @Nullable LivingEntity target) {
        holdStill();
        if (target != null) m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (stage == 2) {
            if (t >= 10) finishCast();
            return;
        }
        // Shield particles appear on every other tick, with the ring turning 0.2 radians per tick.
        if (t % 2 == 0) ring(ModParticleTypes.GUARD_SHIELD.get(), 1.2, 1.0, 6, t * 0.2F);
        // Every 10 ticks each victim within 6 blocks, and 3 up or down, takes 2 void damage, and
        // she heals 2 for each hit that was accepted.
        if (t % 10 == 0) {
            for (LivingEntity e : around(m_20182_(), 6.0, 3.0)) {
                if (strike(e, ModDamageTypes.voidDamage(m_9236_(), this), 2.0F, 0.0, 0.0, 0.0)) m_5634_(2.0F);
            }
        }
        // The guard lasts 60 ticks.
        if (t < 60) return;
        if (absorbed > 0.0F) {
            m_5496_(ModSounds.NEW_MOONQUEEN_BLOCK_COUNTER.get(), 1.5F, 1.0F);
            for (LivingEntity e : around(m_20182_(), 4.0, 2.0)) {
                double dx = e.m_20185_() - m_20185_();
                double dz = e.m_20189_() - m_20189_();
                double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.1);
                // The counter deals half of what was absorbed, capped at 20: 30 absorbed gives 15,
                // and 40 or more gives 20.
                strike(e, ModDamageTypes.voidDamage(m_9236_(), this), Math.min(absorbed * 0.5F, 20.0F), dx / len, dz / len, 0.4);
            }
        }
        // Stage 2 lowers the shield for 10 ticks; isDrainGuarding is false by then, so hits are no
        // longer absorbed.
        setStage(2);
    }

    /** Charge lane first, then the slash along it; the slash's hits are dealt in tickSlash. */
    private void tickSlashCast(int stage, int t) {
        holdStill();
        // She faces the locked yaw for the whole cast.
        face(lockedYaw);
        if (stage == 1 && t >= SLASH_CHARGE_TICKS) {
            slash = new EntityMoonSlash(ModEntities.MOON_SLASH.get(), m_9236_());
            // The slash starts 1 block up, along the same locked yaw as the lane.
            slash.m_7678_(m_20185_(), m_20186_() + 1.0, m_20189_(), lockedYaw, 0.0F);
            m_9236_().m_7967_(slash);
            slashHits.clear();
            // Dropping the reference leaves the lane to the world; after this, neither abortCast
            // nor discardSummons removes it.
            slashCharge = null;
            m_5496_(ModSounds.NEW_MOONQUEEN_RAY.get(), 2.0F, 1.0F);
            setStage(2);
        } else if (stage == 2 && t >= 12) {
            finishCast();
        }
    }

    /** Blades gather above her one by one, then fall on the target one by one. */
    private void tickSkyblade(int stage, int t, @Nullable LivingEntity target) {
        holdStill();
        if (target != null) m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (stage == 1) {
            // One blade every third tick, on a circle of radius 1.6 that is 3.2 blocks above her,
            // each spaced 360 / 6 = 60 degrees on from her yaw.
            if (t % 3 == 0 && hovering.size() < SKYBLADES) {
                double a = (m_146908_() + hovering.size() * 360.0F / SKYBLADES) * DEG;
                EntityMoonBlade blade = new EntityMoonBlade(ModEntities.MOON_BLADE.get(), m_9236_());
                blade.m_6034_(m_20185_() + Math.cos(a) * 1.6, m_20186_() + 3.2, m_20189_() + Math.sin(a) * 1.6);
                m_9236_().m_7967_(blade);
                hovering.add(blade);
            }
            // Stage 2 begins once all six blades hover, which takes 18 ticks.
            if (hovering.size() >= SKYBLADES) setStage(2);
            return;
        }
        // From the first tick of stage 2, a blade launches every fourth tick: on ticks 1, 5, 9,
        // 13, 17 and 21.
        if (t % 4 == 1 && !hovering.isEmpty()) {
            EntityMoonBlade blade = hovering.remove(0);
            // Without a target, the blades aim 16 blocks ahead of her at the height of her feet.
            Vec3 aim = target != null
                    ? new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_())
                    : m_20182_().m_82520_(-Mth.m_14031_(m_146908_() * DEG) * 16.0, 0.0, Mth.m_14089_(m_146908_() * DEG) * 16.0);
            double dx = aim.f_82479_ - blade.m_20185_();
            double dy = aim.f_82480_ - blade.m_20186_();
            double dz = aim.f_82481_ - blade.m_20189_();
            double len = Math.max(Math.sqrt(dx * dx + dy * dy + dz * dz), 0.01);
            // Each blade flies at 1.6 blocks per tick straight at its aim point.
            blade.m_20256_(new Vec3(dx / len * 1.6, dy / len * 1.6, dz / len * 1.6));
            flying.add(blade);
            m_5496_(ModSounds.NEW_MOONQUEEN_RAY_FALL.get(), 1.2F, 1.0F);
        }
        // The last blade launches on tick 21, so the cast ends on tick 4 * 6 + 6 = 30.
        if (hovering.isEmpty() && t >= 4 * SKYBLADES + 6) finishCast();
    }

    /**
     * She closes in on the target, charges a disc of {@link #DIMENSION_RADIUS} around herself, cuts
     * space across it, and everyone still inside is executed.
     */
    private void tickDimension(int stage, int t, @Nullable LivingEntity target) {
        if (stage == 1) {
            if (target != null) {
                double dx = target.m_20185_() - m_20185_();
                double dz = target.m_20189_() - m_20189_();
                double len = Math.sqrt(dx * dx + dz * dz);
                face(yawTo(target));
                // Within 3 blocks she stays put; otherwise she closes by at most 1.6 blocks per
                // tick and stops 2.5 blocks short.
                if (len > 3.0) {
                    double step = Math.min(len - 2.5, 1.6);
                    m_6478_(MoverType.SELF, new Vec3(dx / len * step, 0.0, dz / len * step));
                }
            }
            // The approach lasts 10 ticks whether or not she reached the target.
            if (t >= 10) {
                // The after-image trail lasts 14 ticks past the wind-up and is counted down in
                // m_8024_.
                this.f_19804_.m_135381_(DIMENSION_TRAIL, 14);
                m_5496_(ModSounds.NEW_MOONQUEEN_MATRIX_FORM.get(), 2.0F, 1.0F);
                setStage(2);
            }
            return;
        }
        holdStill();
        // After 40 ticks of charge, three cuts spawn, each at a random yaw within one of the
        // sectors 0 to 60, 60 to 120 and 120 to 180 degrees.
        if (stage == 2 && t >= 40) {
            for (int i = 0; i < 3; i++) {
                EntityDimensionSlash cut = new EntityDimensionSlash(ModEntities.DIMENSION_SLASH.get(), m_9236_());
                cut.m_7678_(m_20185_(), m_20186_() + 1.0, m_20189_(), i * 60.0F + this.f_19796_.m_188501_() * 60.0F, 0.0F);
                m_9236_().m_7967_(cut);
                cuts.add(cut);
            }
            m_5496_(ModSounds.NEW_MOONQUEEN_SLASH.get(), 2.0F, 0.6F);
            setStage(3);
        } else if (stage == 3 && t >= 12) {
            // Twelve ticks later, everyone within 12 blocks horizontally, and 6 up or down, is
            // executed.
            for (LivingEntity e : around(m_20182_(), DIMENSION_RADIUS, 6.0)) {
                MoonQueenExecution.apply(e, this);
            }
            m_5496_(ModSounds.NEW_MOONQUEEN_CHOP_IMPACT.get(), 2.5F, 0.7F);
            // Clearing the list leaves the cut entities to play out; discardSummons no longer
            // removes them.
            cuts.clear();
            setStage(4);
        } else if (stage == 4 && t >= 16) {
            // Stage 4 lasts 16 ticks and is past the last stage abortDimensionCut accepts, so it
            // always completes.
            finishCast();
        }
    }

    // == Ultimates left in the world, whose damage she deals ==

    private void tickSummons() {
        // Dead references are dropped, so a finished domain or torrent stops dealing damage and is
        // not discarded again.
        if (domain != null && !domain.m_6084_()) domain = null;
        // While the domain is active, it deals 3 void damage every 10 of its own ticks to everyone
        // within its radius.
        if (domain != null && domain.getPhase() == EntityBladeDomain.PHASE_ACTIVE && domain.f_19797_ % 10 == 0) {
            for (LivingEntity e : around(domain.m_20182_(), EntityBladeDomain.RADIUS, 4.0)) {
                strike(e, ModDamageTypes.voidDamage(m_9236_(), this), 3.0F, 0.0, 0.0, 0.1);
            }
        }
        if (torrent != null && !torrent.m_6084_()) torrent = null;
        if (torrent != null && torrent.getPhase() == EntityMoonTorrent.PHASE_LASER) tickTorrentLasers();
        if (slash != null) tickSlash();
        tickBlades();
    }

    /** Every plant of the torrent stands a laser column while the laser phase lasts. */
    private void tickTorrentLasers() {
        // The laser sound plays once, timed by the torrent's own tick count.
        if (torrent.f_19797_ == EntityMoonTorrent.LASER_START) {
            torrent.m_5496_(ModSounds.NEW_MOONQUEEN_BEAM_LASER.get(), 4.0F, 1.0F);
        }
        // The lasers strike on every fifth torrent tick.
        if (torrent.f_19797_ % 5 != 0) return;
        torrent.ensureSurfaceY();
        float[] surface = torrent.surfaceY();
        // The search reaches the outermost plant plus one laser's radius.
        double reach = EntityMoonTorrent.circleDistance(EntityMoonTorrent.PER_SPOKE - 1) + EntityMoonTorrent.LASER_RADIUS;
        for (LivingEntity e : around(torrent.m_20182_(), reach, EntityMoonTorrent.LASER_HEIGHT + 8.0)) {
            // Half the victim's width is added, so a laser grazing a mob's edge still counts.
            double r = EntityMoonTorrent.LASER_RADIUS + e.m_20205_() * 0.5;
            columns:
            for (int spoke = 0; spoke < EntityMoonTorrent.SPOKES; spoke++) {
                for (int index = 0; index < EntityMoonTorrent.PER_SPOKE; index++) {
                    double dx = e.m_20185_() - torrent.m_20185_() - EntityMoonTorrent.circleOffsetX(spoke, index);
                    double dz = e.m_20189_() - torrent.m_20189_() - EntityMoonTorrent.circleOffsetZ(spoke, index);
                    float ground = surface[spoke * EntityMoonTorrent.PER_SPOKE + index];
                    // The victim must be within the column's radius and overlap its height, which
                    // runs from the plant's ground up by LASER_HEIGHT.
                    if (dx * dx + dz * dz <= r * r && e.m_20186_() + e.m_20206_() >= ground && e.m_20186_() <= ground + EntityMoonTorrent.LASER_HEIGHT) {
                        strike(e, ModDamageTypes.voidDamage(m_9236_(), this), 4.0F, 0.0, 0.0, 0.2);
                        // Leaving both loops gives one hit per victim per pulse, even where
                        // columns overlap.
                        break columns;
                    }
                }
            }
        }
    }

    /** Hits once everyone the travelling crescent sweeps over. */
    private void tickSlash() {
        // Hits stop after 32 ticks of flight or when the slash dies; only the reference is
        // dropped, and the entity itself is left alone.
        if (!slash.m_6084_() || slash.getAge() > SLASH_FLIGHT_TICKS) {
            slash = null;
            return;
        }
        double fx = -Mth.m_14031_(slash.getSlashYaw() * DEG);
        double fz = Mth.m_14089_(slash.getSlashYaw() * DEG);
        // The search is centred on the point the slash has travelled to, ahead of its spawn
        // position.
        double travel = slash.travelDistance(1.0F);
        double half = Math.max(slash.getWidth(), 1.0F) * 0.5;
        for (LivingEntity e : around(slash.m_20182_().m_82520_(fx * travel, 0.0, fz * travel), half + 2.0, 3.0)) {
            double dx = e.m_20185_() - slash.m_20185_();
            double dz = e.m_20189_() - slash.m_20189_();
            // along is the victim's distance in the slash's direction, and side its sideways
            // offset. A slash 6 wide that is 10 blocks out hits from 8 to 12 along and within 3 to
            // either side.
            double along = dx * fx + dz * fz;
            double side = dx * fz - dz * fx;
            // slashHits lets each victim be hit once per slash.
            if (Math.abs(along - travel) <= 2.0 && Math.abs(side) <= half && slashHits.add(e.m_19879_())) {
                strike(e, m_269291_().m_269333_(this), attack() * 2.0F, fx * 0.8, fz * 0.8, 0.3);
            }
        }
    }

    /** A launched blade hits the first one it reaches, or breaks on the ground. */
    private void tickBlades() {
        Iterator<EntityMoonBlade> it = flying.iterator();
        while (it.hasNext()) {
            EntityMoonBlade blade = it.next();
            if (!blade.m_6084_()) {
                it.remove();
                continue;
            }
            BlockPos pos = blade.m_20183_();
            // A blade is spent after 160 ticks of age, or when the block test at its position
            // fails, which is the case of breaking on the ground.
            boolean spent = blade.f_19797_ > 160 || !m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_();
            for (LivingEntity e : victims(blade.m_20191_().m_82400_(0.4))) {
                Vec3 motion = blade.m_20184_();
                strike(e, m_269291_().m_269333_(this), attack() * 0.8F, motion.f_82479_ * 0.3, motion.f_82481_ * 0.3, 0.2);
                // Only the first victim is struck; then the blade breaks.
                spent = true;
                break;
            }
            if (spent) {
                blade.m_146870_();
                it.remove();
            }
        }
    }

    /**
     * Removes every spawned entity she still holds a reference to and clears the references, so
     * nothing she tracks outlives a surrender or her death.
     */
    private void discardSummons() {
        discard(domain);
        discard(torrent);
        discard(slashCharge);
        discard(slash);
        hovering.forEach(this::discard);
        flying.forEach(this::discard);
        cuts.forEach(this::discard);
        hovering.clear();
        flying.clear();
        cuts.clear();
        domain = null;
        torrent = null;
        slashCharge = null;
        slash = null;
    }

    // == Phase rite and surrender ==

    private void startRite() {
        // Any running cast is aborted first, so its summons and cooldown are settled before the
        // rite begins.
        abortCast(cast(), ANY_STAGE);
        this.f_19804_.m_135381_(MELEE, -1);
        this.f_19804_.m_135381_(RITE, 0);
    }

    /** Crouch, chant (which opens phase two and throws everyone back), release. */
    private void tickRite() {
        // RITE is both the timer and the flag; it starts at 0, and the first tick makes it 1.
        int t = this.f_19804_.m_135370_(RITE) + 1;
        this.f_19804_.m_135381_(RITE, t);
        holdStill();
        if (t == RITE_CROUCH) m_5496_(ModSounds.NEW_MOONQUEEN_MATRIX_FORM.get(), 2.5F, 0.8F);
        if (t > RITE_CROUCH && t <= RITE_CROUCH + RITE_CHANT && t % 3 == 0) {
            ring(ModParticleTypes.PHASE_RITE.get(), 3.0, 0.1, 8, t * 0.05F);
        }
        // At tick 90 phase two opens and she heals 15% of her maximum health, 60 of 400. Everyone
        // within 8 blocks takes 4 void damage and is thrown outward.
        if (t == RITE_CROUCH + RITE_CHANT) {
            phaseTwo = true;
            m_5634_(m_21233_() * 0.15F);
            for (LivingEntity e : around(m_20182_(), 8.0, 3.0)) {
                double dx = e.m_20185_() - m_20185_();
                double dz = e.m_20189_() - m_20189_();
                double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.1);
                strike(e, ModDamageTypes.voidDamage(m_9236_(), this), 4.0F, dx / len * 1.2, dz / len * 1.2, 0.5);
            }
        }
        // At tick 110 the rite ends and the shorter global cooldown starts at once.
        if (t >= RITE_CROUCH + RITE_CHANT + RITE_RELEASE) {
            this.f_19804_.m_135381_(RITE, -1);
            globalCooldown = GLOBAL_COOLDOWN_PHASE_TWO;
        }
    }

    /** Lays down the fight once: casts and ultimates end, the AI stops, the arena opens. */
    private void surrender() {
        if (surrendered) return;
        surrendered = true;
        abortCast(cast(), ANY_STAGE);
        discardSummons();
        this.f_19804_.m_135381_(MELEE, -1);
        this.f_19804_.m_135381_(RITE, -1);
        m_6710_(null);
        m_21573_().m_26573_();
        m_21557_(true);
        bossInfo.m_8321_(false);
        ring(ModParticleTypes.PHASE_RITE.get(), 1.0, 0.1, 12, 0.0F);
        // Opens the arena: every mystical barrier block within 25 blocks on each axis, a cube 51
        // blocks across, is removed.
        clearBarriers();
    }

    private void clearBarriers() {
        BlockPos center = m_20183_();
        for (int x = -25; x <= 25; x++) {
            for (int y = -25; y <= 25; y++) {
                for (int z = -25; z <= 25; z++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    if (m_9236_().m_8055_(p).m_60713_(ModBlocks.MYSTICAL_BARRIER.get())) m_9236_().m_46961_(p, false);
                }
            }
        }
    }

    // == Ticking ==

    @Override
    protected void m_8024_() {
        super.m_8024_();
        bossInfo.update();
        if (isSurrendering()) {
            // While she is surrendering, surrender is all that runs, and it does its work only
            // once; no cooldown, cast or summon ticks.
            surrender();
            return;
        }
        for (int id = 0; id < cooldowns.length; id++) {
            if (cooldowns[id] > 0) cooldowns[id]--;
        }
        if (globalCooldown > 0) globalCooldown--;
        int trail = getDimensionTrailTicks();
        if (trail > 0) this.f_19804_.m_135381_(DIMENSION_TRAIL, trail - 1);
        tickMelee();
        // The rite check comes after tickMelee and before the cast tick, so a cast running when
        // she crosses half health is aborted by startRite before it can advance.
        if (allowsPhaseTwo() && !phaseTwo && !isRiteActive() && m_21223_() <= m_21233_() * PHASE_TWO_AT) startRite();
        // The rite and a cast never tick together, and the rite takes precedence.
        if (isRiteActive()) {
            tickRite();
        } else if (cast() >= 0) {
            tickCast();
        }
        // Summons keep dealing their damage during the rite and between casts.
        tickSummons();
        // Picking comes last, after this tick's cooldown decrements, so a skill that became ready
        // this tick can be chosen at once.
        pickPreferred();
    }

    // == Helpers ==

    private float attack() {
        return (float) getAttributeValue(Attributes.f_22281_);
    }

    private boolean canHit(LivingEntity e) {
        // Excludes herself, the dead, her allies and anyone MoonQueenExecution marks immune; every
        // damage helper filters through here.
        return e != this && e.m_6084_() && !m_7307_(e) && !MoonQueenExecution.isImmune(e);
    }

    private List<LivingEntity> victims(AABB box) {
        return m_9236_().m_6443_(LivingEntity.class, box, this::canHit);
    }

    /** Victims within a horizontal radius of {@code c} and {@code height} above or below it. */
    private List<LivingEntity> around(Vec3 c, double radius, double height) {
        // The box bounds the cylinder; the filter below trims it to the circle.
        AABB box = new AABB(c.f_82479_ - radius, c.f_82480_ - height, c.f_82481_ - radius, c.f_82479_ + radius, c.f_82480_ + height, c.f_82481_ + radius);
        return m_9236_().m_6443_(LivingEntity.class, box, e -> {
            double dx = e.m_20185_() - c.f_82479_;
            double dz = e.m_20189_() - c.f_82481_;
            return dx * dx + dz * dz <= radius * radius && canHit(e);
        });
    }

    private static boolean nearSegment(Entity e, double ax, double az, double bx, double bz, double r) {
        double sx = bx - ax;
        double sz = bz - az;
        double lenSqr = sx * sx + sz * sz;
        // u projects the entity onto the segment, clamped to 0 to 1, which gives the closest point
        // on it; a segment of near-zero length uses its start.
        double u = lenSqr < 1.0E-6 ? 0.0 : Mth.m_14008_(((e.m_20185_() - ax) * sx + (e.m_20189_() - az) * sz) / lenSqr, 0.0, 1.0);
        double dx = e.m_20185_() - (ax + sx * u);
        double dz = e.m_20189_() - (az + sz * u);
        // For the segment (0,0) to (4,0) and an entity at (2,1), u is 0.5, the closest point is
        // (2,0) and the distance is 1, so it lies within r = 1.2.
        return dx * dx + dz * dz <= r * r;
    }

    private boolean strike(LivingEntity e, DamageSource source, float amount, double kx, double kz, double up) {
        // Knockback is applied only when the damage was accepted, so a victim that refused the hit
        // is not pushed; the result reports whether it landed.
        if (!e.m_6469_(source, amount)) return false;
        if (kx != 0.0 || kz != 0.0 || up != 0.0) {
            e.m_20256_(e.m_20184_().m_82520_(kx, up, kz));
            e.f_19864_ = true;
        }
        return true;
    }

    private float yawTo(Entity e) {
        // Turns the direction to the entity into her yaw: a target due +X gives an angle of 0 and
        // so a yaw of -90, and that yaw's facing (-sin(-90°), cos(-90°)) = (1, 0) points back at
        // the target.
        return (float) (Mth.m_14136_(e.m_20189_() - m_20189_(), e.m_20185_() - m_20185_()) * (180.0 / Math.PI)) - 90.0F;
    }

    private void face(float yaw) {
        // All three rotations are set together, so body and head do not lag behind the turn.
        m_146922_(yaw);
        this.f_20883_ = yaw;
        m_5616_(yaw);
    }

    private void holdStill() {
        m_21573_().m_26573_();
        m_20334_(0.0, m_20184_().f_82480_, 0.0);
    }

    private void ring(ParticleOptions type, double radius, double y, int points, float turn) {
        // Only a server level shows the ring; anywhere else nothing is spawned.
        if (!(m_9236_() instanceof ServerLevel level)) return;
        for (int i = 0; i < points; i++) {
            double a = turn + i * Math.PI * 2.0 / points;
            level.m_8767_(type, m_20185_() + Math.cos(a) * radius, m_20186_() + y, m_20189_() + Math.sin(a) * radius, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    // == Damage, death, tracking, saving ==

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Invulnerability-bypassing damage goes straight through with lethalHit set, so m_21153_
        // lets it pass the surrender line; the finally resets the flag even if super throws.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            lethalHit = true;
            try {
                return super.m_6469_(source, amount);
            } finally {
                lethalHit = false;
            }
        }
        // While surrendering, she refuses all other damage.
        if (isSurrendering()) return false;
        // The rite takes a quarter of each hit. During the drain guard 80% is stored and 20% is
        // dealt, so a 10-damage hit stores 8 and deals 2.
        if (isRiteActive()) amount *= 0.25F;
        if (isDrainGuarding()) {
            absorbed += amount * 0.8F;
            amount *= 0.2F;
            m_5496_(ModSounds.NEW_MOONQUEEN_BLOCK.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        }
        return super.m_6469_(source, amount);
    }

    /** Health stops at the surrender line, which she then surrenders at; only lethal hits pass it. */
    @Override
    public void m_21153_(float health) {
        float line = m_21233_() * SURRENDER_AT;
        // With a maximum health of 400 the line is 60: a hit that would leave 40 leaves 60 and
        // sets the surrender flag, which m_8024_ acts on when it next runs.
        if (canSurrender() && !lethalHit && health < line) {
            health = line;
            this.f_19804_.m_135381_(SURRENDERING, true);
        }
        super.m_21153_(health);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // On the server, death aborts any cast and removes her summons; barriers are cleared here
        // when she can surrender and surrender has not already cleared them.
        if (!m_9236_().f_46443_) {
            abortCast(cast(), ANY_STAGE);
            discardSummons();
            if (canSurrender() && !isSurrendering()) clearBarriers();
        }
        super.m_6667_(cause);
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_8023_() {
        return true;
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
        bossInfo.m_6456_(m_5446_());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the phase and the surrender flag are saved; cooldowns, casts and summons start over
        // after loading.
        tag.m_128379_("PhaseTwo", phaseTwo);
        tag.m_128379_("Surrendering", isSurrendering());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        phaseTwo = tag.m_128471_("PhaseTwo");
        this.f_19804_.m_135381_(SURRENDERING, tag.m_128471_("Surrendering"));
        // A queen loaded while surrendering keeps her bar hidden, and since the surrendered guard
        // is not saved, surrender runs its one-time work again on her next tick.
        bossInfo.m_8321_(!isSurrendering());
    }
}
