// Plain stand-in for Minecraft's Mob: goal and target selectors, target, navigation, move/look control and equipment.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** moveControl */
    protected MoveControl f_21342_;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    /** xpReward */
    protected int f_21364_;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;
    private boolean noAi;
    private BlockPos restrictCenter = new BlockPos(0, 0, 0);
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        // A plain PathNavigation here; Minecraft gets it from the overridable createNavigation,
        // ground navigation by default.
        this.navigation = new PathNavigation(this, level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D).add(Attributes.ATTACK_KNOCKBACK);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** getNavigation */
    public PathNavigation m_21573_() { return navigation; }
    /** getMoveControl */
    public MoveControl m_21566_() { return f_21342_; }
    /** getLookControl */
    public LookControl m_21563_() { return lookControl; }
    /** getSensing */
    public Sensing m_21574_() { return sensing; }

    /** lookAt: turns at most the given degrees toward the entity */
    public void m_21391_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double dy = (e instanceof LivingEntity le ? le.m_20188_() : e.m_20186_() + e.m_20206_() / 2.0D) - m_20188_();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        setXRot(m_146909_() + Math.max(-maxPitch, Math.min(maxPitch, wrapDegrees(pitch - m_146909_()))));
        m_146922_(m_146908_() + Math.max(-maxYaw, Math.min(maxYaw, wrapDegrees(yaw - m_146908_()))));
    }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** getMaxHeadXRot */
    public int m_8132_() { return 40; }
    /** getMaxHeadYRot */
    public int m_8085_() { return 75; }
    public int getHeadRotSpeed() { return 10; }

    /** setNoAi */
    public void m_21557_(boolean v) { noAi = v; }

    public BlockPos getRestrictCenter() { return restrictCenter; }
    public boolean isWithinRestriction(BlockPos pos) {
        if (restrictRadius == -1.0F) return true;
        double dx = pos.m_123341_() - restrictCenter.m_123341_(), dy = pos.m_123342_() - restrictCenter.m_123342_(), dz = pos.m_123343_() - restrictCenter.m_123343_();
        return dx * dx + dy * dy + dz * dz < restrictRadius * restrictRadius;
    }

    /** finalizeSpawn */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Returns the data unchanged; Minecraft also adds a random follow-range bonus and may make
        // the mob left-handed.
        return data;
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return m_6518_(level, difficulty, reason, data, tag);
    }

    /** doHurtTarget: attack damage as mob damage */
    public boolean m_7327_(Entity target) {
        // Enchantment damage bonus, Fire Aspect and shield disabling are skipped here, unlike
        // Minecraft.
        float dmg = (float) getAttributeValue(Attributes.f_22281_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), dmg);
        if (hit) {
            net.minecraft.world.item.enchantment.EnchantmentHelper.doPostDamageEffects(this, target);
            double kb = m_21051_(Attributes.ATTACK_KNOCKBACK) == null ? 0.0D : getAttributeValue(Attributes.ATTACK_KNOCKBACK);
            if (kb > 0.0D && target instanceof LivingEntity le) {
                double yaw = Math.toRadians(m_146908_());
                le.knockback(kb * 0.5D, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            setLastHurtMob(target);
        }
        return hit;
    }

    /** interact -> mobInteract */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() { return null; }

    /** requiresCustomPersistence */
    public boolean m_8023_() { return false; }

    /** checkDespawn */
    public void m_6043_() {
    }

    /** shouldDespawnInPeaceful */
    protected boolean m_8028_() { return false; }

    /** customServerAiStep */
    protected void m_8024_() {
    }

    @Override
    protected void serverAiStep() {
        if (noAi) return;
        sensing.tick();
        // Minecraft times the alternation by the server tick count plus the id, not the entity's
        // own tick count, and also ticks a jump control.
        boolean full = (f_19797_ + m_19879_()) % 2 == 0 || f_19797_ <= 1;
        if (full) {
            f_21346_.tick();
            f_21345_.tick();
        } else {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        }
        navigation.tick();
        m_8024_();
        f_21342_.m_8126_();
        lookControl.tick();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (noAi) {
            xxa = yya = zza = 0.0F;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only NoAI is saved here; Minecraft also stores equipment, drop chances, persistence,
        // leash and left-handedness.
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
    }
}
