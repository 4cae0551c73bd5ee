// Plain stand-in for Minecraft's WitherBoss: a floating undead boss that attacks from range.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster implements RangedAttackMob {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_21364_ = 50;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_31501_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 300.0D).m_22268_(Attributes.f_22279_, 0.6D)
                .m_22268_(Attributes.f_22280_, 0.6D).m_22268_(Attributes.f_22277_, 40.0D).m_22268_(Attributes.f_22284_, 4.0D);
    }

    @Override
    protected void m_8099_() {
        // Minecraft also adds a do-nothing goal for the spawn phase and a random flying goal, and
        // this stub leaves both out.
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0D, 40, 40, 20.0F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Minecraft's Wither targets any non-undead living entity here with no random interval,
        // while this stub targets players only.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /** performRangedAttack: a direct hit standing in for the skull */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        target.m_6469_(m_269291_().m_269333_(this), 8.0F);
    }

    /** dropCustomDeathLoot: the nether star */
    @Override
    protected void m_7472_(net.minecraft.world.damagesource.DamageSource source, int looting, boolean recentlyHit) {
        m_9236_().m_7967_(new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(),
                new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.NETHER_STAR)));
    }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) { return false; }
}
