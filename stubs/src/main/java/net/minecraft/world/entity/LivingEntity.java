// Plain stand-in for Minecraft's LivingEntity: health, hurt/death, attributes, mob effects, equipment and travel with gravity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    /** DATA_HEALTH_ID */
    private static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, yBodyRotO, f_20885_, yHeadRotO;
    /** hurtTime, hurtDuration */
    public int f_20916_, hurtDuration;
    /** deathTime */
    public int f_20919_;
    /** xxa, yya, zza: movement input */
    public float xxa, yya, zza;
    protected boolean jumping;
    protected boolean dead;
    protected float lastHurt;
    public boolean swinging;
    public InteractionHand swingingArm;
    public int swingTime;
    private float speed;
    private int noJumpDelay;
    @Nullable
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private float absorption;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = type == null ? null : DefaultAttributes.getSupplier(type);
        this.supplier = s != null ? s : createLivingAttributes().build();
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.f_20883_ = this.m_146908_();
        this.m_274367_(0.6F);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(f_20961_, 1.0F);
    }

    // ---- attributes

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> supplier.createInstance(this::onAttributesChanged, a));
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.getValue();
    }

    private void onAttributesChanged() {
        if (supplier != null && m_21223_() > m_21233_()) m_21153_(m_21233_());
    }

    // ---- health

    /** getHealth */
    public float m_21223_() { return this.f_19804_.m_135370_(f_20961_); }

    /** setHealth */
    public void m_21153_(float health) {
        this.f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    /** getMaxHealth */
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }

    /** heal */
    public void m_5634_(float amount) {
        float h = m_21223_();
        // No heal event fires here, unlike Forge, where LivingHealEvent can change or cancel the
        // amount.
        if (h > 0.0F) m_21153_(h + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() { return m_21223_() <= 0.0F; }

    @Override
    public boolean m_6084_() { return !isRemoved() && m_21223_() > 0.0F; }

    public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.f_22284_)); }

    /** hurt: invulnerability ticks keep only the part above the last hit; health 0 leads to die */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || m_21224_()) return false;
        // A blocked hit returns at once here; Minecraft also knocks a living direct attacker back
        // off the shield.
        if (amount > 0.0F && m_21254_() && !source.m_269533_(net.minecraft.tags.DamageTypeTags.BYPASSES_SHIELD) && blockedFromFront(source)) {
            hurtCurrentlyUsedShield(amount);
            return false;
        }
        if (amount < 0.0F) amount = 0.0F;
        boolean full = true;
        if (f_19802_ > 10.0F) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            f_20916_ = hurtDuration;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity le) setLastHurtByMob(le);
        if (full) {
            m_9236_().m_7605_(this, (byte) 2);
            markHurt();
            if (attacker != null && source.m_7640_() == attacker) {
                double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
                if (dx * dx + dz * dz > 1.0E-4D) knockback(0.4D, dx, dz);
            }
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** actuallyHurt: armor reduces the damage */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        float armor = getArmorValue(), tough = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        // Armor applies to every source here; Minecraft skips it for sources tagged to bypass
        // armor.
        float f = Math.max(armor * 0.2F, Math.min(20.0F, armor - amount / (2.0F + tough / 4.0F)));
        amount = amount * (1.0F - f / 25.0F);
        int prot = EnchantmentHelper.getDamageProtection(java.util.List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD)), source);
        if (prot > 0) amount *= 1.0F - Math.min(20, prot) / 25.0F;
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        amount -= absorbed;
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    public void knockback(double strength, double dx, double dz) {
        strength *= 1.0D - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        double len = Math.sqrt(dx * dx + dz * dz);
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ / 2.0D - dx / len * strength, m_20096_() ? Math.min(0.4D, d.f_82480_ / 2.0D + strength) : d.f_82480_, d.f_82481_ / 2.0D - dz / len * strength);
    }

    /** die */
    public void m_6667_(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        Entity killer = source.m_7639_();
        // The kill score is always 0 and only custom death loot drops, with looting 0; Minecraft
        // passes the death score and also rolls the loot table and drops equipment and experience.
        if (killer instanceof LivingEntity le) le.awardKillScore(this, 0, source);
        if (!m_9236_().f_46443_) m_7472_(source, 0, killer instanceof Player);
        m_9236_().m_7605_(this, (byte) 3);
    }

    /** dropCustomDeathLoot */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public void awardKillScore(Entity killed, int score, DamageSource source) {
    }

    /** tickDeath: removed 20 ticks after dying */
    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !isRemoved()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** causeFallDamage */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Jump Boost does not lower the damage here as it does in Minecraft; a 5-block fall at
        // multiplier 1 gives ceil(2) = 2.
        int dmg = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (dmg <= 0) return false;
        m_6469_(source, dmg);
        return true;
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtMob */
    @Nullable
    public LivingEntity m_21214_() { return lastHurtMob; }

    public void setLastHurtMob(Entity e) {
        if (e instanceof LivingEntity le) lastHurtMob = le;
    }

    /** isBlocking: a shield-blocking item held up for at least 5 ticks */
    public boolean m_21254_() {
        return isUsingItem() && useItem.m_41720_().canPerformAction(useItem, net.minecraftforge.common.ToolActions.SHIELD_BLOCK)
                && useItem.getUseDuration() - useItemRemaining >= 5;
    }

    private boolean blockedFromFront(DamageSource source) {
        Vec3 at = source.m_7270_();
        if (at == null) return false;
        Vec3 look = getLookAngle();
        double tx = at.f_82479_ - m_20185_(), tz = at.f_82481_ - m_20189_();
        // Piercing arrows are not exempt here, unlike Minecraft, where they always get past a
        // shield.
        return tx * look.f_82479_ + tz * look.f_82481_ > 0.0D;
    }

    protected void hurtCurrentlyUsedShield(float amount) {
        // Minecraft's LivingEntity leaves this empty and only Player wears the shield; here any
        // living entity loses 1 + floor(amount) durability for hits of 3 or more.
        if (amount >= 3.0F) useItem.m_41622_(1 + (int) Math.floor(amount), this, e -> e.m_21190_(m_7655_()));
    }

    /** collectEquipmentChanges: a stack leaving a slot takes its attribute modifiers along, one arriving brings its own */
    private void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_), now = getItemBySlot(slot);
            if (ItemStack.matches(old, now)) continue;
            old.getAttributeModifiers(slot).forEach((attr, mod) -> {
                AttributeInstance inst = m_21051_(attr);
                if (inst != null) inst.m_22120_(mod.getId());
            });
            now.getAttributeModifiers(slot).forEach((attr, mod) -> {
                AttributeInstance inst = m_21051_(attr);
                if (inst != null) {
                    inst.m_22120_(mod.getId());
                    inst.m_22118_(mod);
                }
            });
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    /** getMobType */
    public MobType m_6336_() { return MobType.UNDEFINED; }

    /** canAttack */
    public boolean m_6779_(LivingEntity target) { return target.isAttackable() && target.m_6084_(); }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    @Override
    public boolean m_6094_() { return m_6084_(); }

    /** hasLineOfSight: steps along the eye line and stops at a solid block */
    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != m_9236_()) return false;
        double sx = m_20185_(), sy = m_20188_(), sz = m_20189_();
        double dx = e.m_20185_() - sx, dy = e.m_20188_() - sy, dz = e.m_20189_() - sz;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist > 128.0D) return false;
        int steps = (int) Math.ceil(dist * 4.0D);
        for (int i = 1; i < steps; i++) {
            double t = i / (double) steps;
            // Four samples per block against solid blocks replace Minecraft's collider ray trace,
            // so partial blocks and thin corners can answer otherwise.
            if (isSolidAt(BlockPos.m_274561_(sx + dx * t, sy + dy * t, sz + dz * t))) return false;
        }
        return true;
    }

    // ---- effects

    /** addEffect */
    public final boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    /** addEffect with source */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        // canBeAffected is always true here, whereas Minecraft refuses Regeneration and Poison on
        // undead; a new effect also skips the attribute modifiers Minecraft applies on adding it.
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }

    /** canBeAffected */
    public boolean m_7301_(MobEffectInstance effect) { return true; }

    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    /** tickEffects: each effect ticks and is dropped when it runs out */
    protected void tickEffects() {
        if (m_9236_().f_46443_) return;
        activeEffects.values().removeIf(inst -> !inst.m_19552_(this, () -> {}));
    }

    // ---- equipment

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    /** getMainHandItem */
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand; }

    /** broadcastBreakEvent */
    public void m_21190_(InteractionHand hand) {
        m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48));
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration();
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    /** releaseUsingItem: the item learns how long it was held */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (useItem != m_21120_(usedHand)) { m_5810_(); return; }
        useItem.onUseTick(m_9236_(), this, useItemRemaining);
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            InteractionHand hand = usedHand;
            ItemStack result = useItem.finishUsingItem(m_9236_(), this);
            m_5810_();
            m_21008_(hand, result);
        }
    }

    /** setAbsorptionAmount */
    public void m_7911_(float amount) { absorption = Math.max(0.0F, amount); }

    /** isFallFlying */
    public boolean m_21255_() { return false; }

    /** onClimbable */
    public boolean m_6147_() { return false; }

    /** attackable */
    public boolean m_142066_() { return true; }

    /** getProjectile */
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }

    /** swing */
    public void m_6674_(InteractionHand hand) { swing(hand, false); }

    public void swing(InteractionHand hand, boolean updateSelf) {
        if (!swinging || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    // ---- rotation

    @Override
    public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }

    // ---- movement and ticking

    static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** tickHeadTurn: eases the body toward the yaw and keeps the facing within 50 degrees of it */
    protected float m_5632_(float yaw, float speed) {
        f_20883_ += wrapDegrees(yaw - f_20883_) * 0.3F;
        float f = wrapDegrees(m_146908_() - f_20883_);
        // Minecraft also negates the returned speed when the facing is 90 degrees or more from the
        // body; here it comes back unchanged.
        if (Math.abs(f) > 50.0F) f_20883_ += f - Math.signum(f) * 50.0F;
        return speed;
    }

    public float getSpeed() { return speed; }

    /** setSpeed */
    public void m_7910_(float speed) { this.speed = speed; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    /** getJumpPower */
    protected float m_6118_() { return 0.42F; }

    /** jumpFromGround */
    protected void m_6135_() {
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_, m_6118_(), d.f_82481_);
        f_19812_ = true;
    }

    /** isEffectiveAi */
    public boolean m_21515_() { return !m_9236_().f_46443_; }

    protected boolean isImmobile() { return m_21224_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        yBodyRotO = f_20883_;
        yHeadRotO = f_20885_;
        if (!m_9236_().f_46443_) updateEquipmentModifiers();
        updateUsingItem();
        double ox = m_20185_(), oz = m_20189_();
        m_8107_();
        double dx = m_20185_() - ox, dz = m_20189_() - oz;
        walkAnimation.update((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0D, 1.0D), 0.4F);
        float yaw = f_20883_, anim = 0.0F;
        // Minecraft compares the squared step with 0.0025 itself; here it is compared with 0.0025
        // squared, so a 0.01-block step (0.0001 squared) turns the body here but not there.
        if (dx * dx + dz * dz > 0.0025D * 0.0025D) {
            anim = 1.0F;
            yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        }
        if (swinging) yaw = m_146908_();
        m_5632_(yaw, anim);
        // Swings last a fixed 6 ticks here; Minecraft shortens them with Haste and lengthens them
        // with Mining Fatigue.
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_() && m_9236_() != null) m_6153_();
        tickEffects();
    }

    /** aiStep */
    public void m_8107_() {
        if (noJumpDelay > 0) --noJumpDelay;
        Vec3 d = m_20184_();
        m_20334_(Math.abs(d.f_82479_) < 0.003D ? 0.0D : d.f_82479_, Math.abs(d.f_82480_) < 0.003D ? 0.0D : d.f_82480_, Math.abs(d.f_82481_) < 0.003D ? 0.0D : d.f_82481_);
        if (isImmobile()) {
            jumping = false;
            xxa = zza = 0.0F;
        } else if (m_21515_()) {
            serverAiStep();
        }
        if (jumping && m_20096_() && noJumpDelay == 0) {
            m_6135_();
            noJumpDelay = 10;
        } else if (!jumping) {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        travel(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {
    }

    /** travel: input along the yaw, move, then gravity and drag */
    public void travel(Vec3 input) {
        double gravity = 0.08D;
        float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
        // Minecraft cubes the block friction alone (0.6, giving a factor of 1.0); here the
        // 0.91-scaled value is cubed, so 0.216 / 0.546³ gives about 1.33.
        float move = m_20096_() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F;
        moveRelative(move, input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 d = m_20184_();
        double dy = d.f_82480_;
        if (f_19862_ && m_6147_()) dy = 0.2D;
        else if (!m_20068_()) dy -= gravity;
        m_20334_(d.f_82479_ * friction, dy * 0.98D, d.f_82481_ * friction);
    }

    // ---- sounds and loot

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() { return null; }

    /** getVoicePitch */
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }

    /** getSoundVolume */
    protected float m_6121_() { return 1.0F; }

    /** getDefaultLootTable */
    protected ResourceLocation m_7582_() {
        ResourceLocation id = EntityType.getKey(getType());
        return id == null ? null : new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
    }

    /** randomTeleport: lands on the first solid floor at or below the target */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        BlockPos p = BlockPos.m_274561_(x, y, z);
        // The search stops 16 blocks down here; Minecraft goes to the world's minimum height and
        // checks the spot for collisions and liquids.
        int minY = p.m_123342_() - 16;
        while (p.m_123342_() > minY && !isSolidAt(p.m_7495_())) p = p.m_7495_();
        if (!isSolidAt(p.m_7495_()) || isSolidAt(p) || isSolidAt(p.m_7494_())) return false;
        m_6021_(x, p.m_123342_(), z);
        return true;
    }

    // ---- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        // Attributes are written as flat Attribute.<id> base values, unlike Minecraft's Attributes
        // list with modifiers, and absorption is not saved.
        tag.putFloat("Health", m_21223_());
        ListTag effects = new ListTag();
        for (MobEffectInstance e : activeEffects.values()) effects.add(e.save(new CompoundTag()));
        if (!effects.isEmpty()) tag.put("ActiveEffects", effects);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        for (AttributeInstance inst : attributes.values()) {
            if (inst != null) tag.m_128347_("Attribute." + inst.getAttribute().getDescriptionId(), inst.getBaseValue());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        for (Attribute a : supplier.values().keySet()) {
            String key = "Attribute." + a.getDescriptionId();
            if (tag.m_128441_(key)) m_21051_(a).m_22100_(tag.m_128459_(key));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.getFloat("Health"));
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance e = MobEffectInstance.load(effects.getCompound(i));
            if (e != null) activeEffects.put(e.m_19544_(), e);
        }
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
