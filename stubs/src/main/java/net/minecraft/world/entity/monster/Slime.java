// Plain stand-in for Minecraft's Slime: a sized, hopping mob that hurts players it touches.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Slime extends Mob {
    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData.m_135353_(Slime.class, EntityDataSerializers.f_135028_);
    private int jumpDelay;
    /** squish, oSquish: the body squash the renderer eases between */
    public float f_33584_, f_33585_;
    private float targetSquish;
    private boolean wasOnGround;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        this.f_21342_ = new HopControl(this);
        this.m_7839_(1, true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_SIZE, 1);
    }

    @Override
    protected void m_8099_() {
        // Minecraft uses separate float, attack, random-direction and keep-jumping goals and also
        // targets iron golems, while this stub has one hop goal and targets players only.
        this.f_21345_.m_25352_(1, new HopGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, e -> Math.abs(e.m_20186_() - this.m_20186_()) <= 4.0D));
    }

    /** setSize: scales the box, max health, speed, damage and xp with the size */
    public void m_7839_(int size, boolean resetHealth) {
        size = Math.max(1, Math.min(127, size));
        f_19804_.m_135381_(ID_SIZE, size);
        float scale = 0.255F * size;
        setSize(getType() == null ? 0.52F * size : getType().getWidth() * scale, getType() == null ? 0.52F * size : getType().getHeight() * scale);
        m_21051_(Attributes.f_22276_).m_22100_(size * size);
        m_21051_(Attributes.f_22279_).m_22100_(0.2F + 0.1F * size);
        m_21051_(Attributes.f_22281_).m_22100_(size);
        if (resetHealth) m_21153_(m_21233_());
        f_21364_ = size;
    }

    /** getSize */
    public int m_33632_() { return f_19804_.m_135370_(ID_SIZE); }

    public boolean isTiny() { return m_33632_() <= 1; }

    /** isDealsDamage */
    protected boolean m_7483_() { return !isTiny() && m_21515_(); }

    /** getAttackDamage */
    protected float m_7566_() { return (float) getAttributeValue(Attributes.f_22281_); }

    /** getJumpDelay */
    protected int m_7549_() { return f_19796_.m_188503_(20) + 10; }

    /** Forge hook: whether the subclass spawns its own landing particles */
    protected boolean spawnCustomParticles() { return false; }

    /** dealDamage */
    protected void m_33637_(LivingEntity target) {
        if (m_6084_()) {
            int i = m_33632_();
            if (m_20280_(target) < 0.6D * i * 0.6D * i && m_142582_(target) && target.m_6469_(m_269291_().m_269333_(this), m_7566_())) {
                m_19970_(this, target);
            }
        }
    }

    @Override
    public void playerTouch(Player player) {
        if (m_7483_()) m_33637_(player);
    }

    @Override
    public void m_8119_() {
        f_33584_ += (targetSquish - f_33584_) * 0.5F;
        f_33585_ = f_33584_;
        super.m_8119_();
        // Minecraft also spawns slime particles and plays the squish sound on landing, but here
        // only the squash is set.
        if (m_20096_() && !wasOnGround) targetSquish = -0.5F;
        else if (!m_20096_() && wasOnGround) targetSquish = 1.0F;
        wasOnGround = m_20096_();
        targetSquish *= 0.6F;
    }

    @Override
    protected float m_6118_() { return 0.42F; }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        int i = f_19796_.m_188503_(3);
        if (i < 2 && f_19796_.m_188501_() < 0.5F * difficulty.getSpecialMultiplier()) ++i;
        m_7839_(1 << i, true);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft also saves and loads wasOnGround, and this stub does neither.
        tag.m_128405_("Size", m_33632_() - 1);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        m_7839_(tag.m_128451_("Size") + 1, false);
        super.m_7378_(tag);
    }

    /** Turns toward the target (or now and then a random way) and asks the move control to hop. */
    static class HopGoal extends Goal {
        private final Slime slime;

        HopGoal(Slime slime) {
            this.slime = slime;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() { return true; }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity t = slime.m_5448_();
            HopControl c = (HopControl) slime.m_21566_();
            if (t != null) {
                double dx = t.m_20185_() - slime.m_20185_(), dz = t.m_20189_() - slime.m_20189_();
                c.yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
            } else if (slime.f_19796_.m_188501_() < 0.02F) {
                c.yaw = slime.f_19796_.m_188501_() * 360.0F;
            }
            // Minecraft passes isDealsDamage here instead, so there a tiny slime with a target
            // keeps its full jump delay, while here any slime with a target divides the delay by
            // three.
            c.aggressive = t != null;
            c.setWantedPosition(slime.m_20185_(), slime.m_20186_(), slime.m_20189_(), 1.0D);
        }
    }

    /** Faces the chosen yaw and hops forward every jump delay while on the ground. */
    static class HopControl extends MoveControl {
        float yaw;
        boolean aggressive;

        HopControl(Slime slime) {
            super(slime);
            this.yaw = slime.m_146908_();
        }

        @Override
        public void m_8126_() {
            Slime s = (Slime) mob;
            s.m_146922_(m_24991_(s.m_146908_(), yaw, 90.0F));
            s.f_20885_ = s.f_20883_ = s.m_146908_();
            if (f_24981_ != Operation.MOVE_TO) {
                s.zza = 0.0F;
                return;
            }
            f_24981_ = Operation.WAIT;
            if (!s.m_20096_()) {
                s.m_7910_((float) (f_24978_ * s.getAttributeValue(Attributes.f_22279_)));
                s.zza = s.getSpeed();
                return;
            }
            if (s.jumpDelay-- <= 0) {
                s.jumpDelay = s.m_7549_();
                if (aggressive) s.jumpDelay /= 3;
                s.setJumping(true);
                s.m_7910_((float) (f_24978_ * s.getAttributeValue(Attributes.f_22279_)));
                s.zza = s.getSpeed();
            } else {
                s.setJumping(false);
                s.xxa = s.zza = 0.0F;
                s.m_7910_(0.0F);
            }
        }
    }
}
