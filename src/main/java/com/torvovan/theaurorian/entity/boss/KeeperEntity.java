/*
 * Defines a boss monster that holds an enchanted sword and fights with arrows or melee, depending
 * on which of the prioritized goals registered in m_8099_ is running. The bow goals swap the held
 * item, and the melee goal's start hook gives a new sword back. Spawn setup rescales the base
 * max-health and attack values by config multipliers. Each keeper owns a ServerBossEvent: players
 * are added in m_6457_ and removed in m_6452_, the name is refreshed in m_6593_, and progress is
 * set to current over max health on each m_8024_ call. At 30% health or less, m_8119_ adds
 * particles every second tick.
 */
package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.entity.boss.ai.KeeperBowAttackGoal;
import com.torvovan.theaurorian.entity.boss.ai.KeeperBowBarrageGoal;
import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModEnchantments;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KeeperEntity extends Monster implements RangedAttackMob {
    /**
     * ENTITY_NAME also builds the texture and model-layer paths in the renderer classes, so
     * changing it moves the loot table, textures and model layer together.
     */
    public static final String ENTITY_NAME = "runestonedungeonkeeper";
    public static final ResourceLocation LOOT = new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);

    /**
     * Builds a new stack on each call, so the constructor and every melee start get separate
     * stacks. Each carries ModEnchantments.LIGHTNING at level 3 and a vanilla enchantment at level
     * 2.
     */
    private static ItemStack enchantedMoonstoneSword() {
        ItemStack sword = new ItemStack(ModItems.MOONSTONE_SWORD.get());
        sword.m_41663_(ModEnchantments.LIGHTNING.get(), 3);
        sword.m_41663_(Enchantments.f_44980_, 2);
        return sword;
    }

    /**
     * One bar per keeper, named from m_5446_ when the field is set up; m_6593_ renames it later.
     * The cast is needed because the chained m_7006_ call is not declared to return
     * ServerBossEvent.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS).m_7006_(true);

    public KeeperEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        this.f_21364_ = 350;

        // The sword is set here so a new keeper holds it before any goal has run.
        this.m_21008_(InteractionHand.MAIN_HAND, enchantedMoonstoneSword());
    }

    @Override
    protected void m_8099_() {
        // When goals compete, lower numbers take precedence: barrage (1) and single bow (2) are
        // tried before melee (3), and all three depend on the target chosen by the target selector
        // below.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new KeeperBowBarrageGoal(this, 0.25, 2, 40F));
        this.f_21345_.m_25352_(2, new KeeperBowAttackGoal(this, 0.85F, 20, 40F));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.6, false) {
            // re-equips the sword when melee starts, since the bow goals swap it out
            @Override
            public void m_8056_() {
                super.m_8056_();
                // This runs after super so the sword is in hand each time melee starts, replacing
                // whatever a bow goal left there.
                KeeperEntity.this.m_21008_(InteractionHand.MAIN_HAND, enchantedMoonstoneSword());
            }
        });
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Both look goals share priority 8.
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // A mob that hurt the keeper is picked before the nearest-player search at priority 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }


    /**
     * These are base values only: m_6518_ overwrites the f_22276_ base with 175 times a config
     * multiplier and the f_22281_ base with 2 times another, so those two numbers must be kept in
     * step with it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 175D)
                .m_22268_(Attributes.f_22277_, 50D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 2D)
                .m_22268_(Attributes.f_22284_, 4D);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The superclass result is kept and returned unchanged after the attribute edits.
        SpawnGroupData data = super.m_6518_(world, difficulty, spawnReason, spawnData, dataTag);
        // Each attribute is edited only if its instance exists. With a health multiplier of 1.5,
        // the base becomes 262.5.
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(175 * ModConfig.RUNESTONE_KEEPER_HEALTH_MULTIPLIER.get());
            // Refills health to the new maximum; otherwise current health stays at its pre-scaling
            // value.
            this.m_21153_(this.m_21233_());
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(2 * ModConfig.RUNESTONE_KEEPER_DAMAGE_MULTIPLIER.get());
        }
        return data;
    }

    @Override
    public boolean m_7327_(Entity targetEntity) {
        // The effect is applied only when the superclass hit succeeds and the target is a
        // LivingEntity; it lasts 200 ticks (10 seconds at 20 ticks per second) at amplifier 1.
        if (super.m_7327_(targetEntity)) {
            if (targetEntity instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1));
            }
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // particles
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0 && this.m_21223_() <= this.m_21233_() * 0.3F) {
            double motionX = f_19796_.m_188583_() * 0.02D;
            double motionY = f_19796_.m_188583_() * 0.1D;
            double motionZ = f_19796_.m_188583_() * 0.02D;

            this.m_9236_().m_7106_(
                    ParticleTypes.f_123804_,
                    m_20185_() + f_19796_.m_188501_(),
                    m_20186_() + f_19796_.m_188501_() * m_20206_(),
                    m_20189_() + f_19796_.m_188501_(),
                    motionX, motionY, motionZ
            );
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // The bar is shown only to players passed through here, and hidden again through m_6452_.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // m_5446_ is read again after super, so the bar shows the name just set.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    protected void m_8024_() {
        super.m_8024_();
        // For example, 87.5 of 175 health gives a progress of 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Nullable
    protected ResourceLocation m_7582_() {
        return LOOT;
    }

    public boolean m_8023_() {
        return true;
    }

    /**
     * The empty body replaces whatever the superclass m_6043_ would do with nothing.
     */
    public void m_6043_() {
    }

    @Override
    public void m_6504_(@NotNull LivingEntity target, float distanceFactor) {
        // Aims at a point one third of the target's m_20206_ above the target's f_82289_
        // coordinate, measured from the arrow's own height.
        Arrow arrow = new Arrow(this.m_9236_(), this);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20191_().f_82289_ + target.m_20206_() / 3.0F - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        arrow.m_36781_(2.0D);
        // Adds 0.2 per block of horizontal distance to the vertical aim; for a target 10 blocks
        // away, dy rises by 2 to lift the shot over range. Speed is 1.6 and the spread argument is
        // 9.0.
        arrow.m_6686_(dx, dy + horizontalDistance * 0.2F, dz, 1.6F, 9.0F);
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(arrow);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12559_;
    }

    protected SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return SoundEvents.f_12561_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12560_;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // The step sound plays at volume 0.15 and pitch 1.0.
        this.m_5496_(SoundEvents.f_12562_, 0.15F, 1.0F);
    }

}
