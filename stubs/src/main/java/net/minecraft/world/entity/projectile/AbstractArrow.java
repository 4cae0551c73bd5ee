// Plain stand-in for Minecraft's AbstractArrow: an arrow that flies, hurts what it hits by speed and sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    /** pickup */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0D;
    private int knockback, life;
    private boolean crit, inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        this.setOwner(shooter);
        if (shooter instanceof Player) this.f_36705_ = Pickup.ALLOWED;
    }

    @Override
    protected void m_8097_() {
    }

    /** setBaseDamage */
    public void m_36781_(double damage) { baseDamage = damage; }
    /** getBaseDamage */
    public double m_36789_() { return baseDamage; }
    /** setCritArrow */
    public void m_36762_(boolean v) { crit = v; }
    /** setKnockback */
    public void m_36735_(int v) { knockback = v; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isRemoved()) return;
        if (inGround) {
            if (++life >= 1200) m_146870_();
            return;
        }
        Vec3 v = m_20184_();
        HitResult hit = findHit(v);
        if (hit != null) m_6532_(hit);
        if (isRemoved() || inGround) return;
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        // Unlike the game, where water slows an arrow more, drag here is always 0.99.
        Vec3 d = v.m_82490_(0.99D);
        if (!m_20068_()) d = d.m_82520_(0.0D, -0.05D, 0.0D);
        m_20256_(d);
    }

    /** getPickupItem */
    protected abstract ItemStack m_7941_();

    /** playerTouch: a landed arrow goes back into the inventory when pickup allows it */
    @Override
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || !inGround || f_36705_ == Pickup.DISALLOWED) return;
        boolean taken = f_36705_ == Pickup.CREATIVE_ONLY ? player.isCreative() : player.isCreative() || player.m_150109_().add(m_7941_());
        if (taken) m_146870_();
    }

    /** onHitEntity: damage grows with speed; crits add a random bonus */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.m_82443_();
        int dmg = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0D));
        if (crit) dmg += f_19796_.m_188503_(dmg / 2 + 2);
        Entity owner = m_19749_();
        if (isOnFire()) target.m_20254_(5);
        if (target.m_6469_(m_269291_().arrow(this, owner), dmg)) {
            if (target instanceof LivingEntity le && knockback > 0) {
                Vec3 h = m_20184_().m_82542_(1.0D, 0.0D, 1.0D);
                double l = h.m_82553_();
                if (l > 0) le.m_5997_(h.f_82479_ / l * knockback * 0.6D, 0.1D, h.f_82481_ / l * knockback * 0.6D);
            }
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    /** onHitBlock: sticks where it hit */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 p = result.m_82450_();
        // The game backs the arrow slightly off the struck face and plays a hit sound; here it
        // rests exactly on the hit point, silently.
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
        crit = false;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", crit);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        crit = tag.m_128471_("crit");
        inGround = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[Math.max(0, Math.min(2, tag.m_128451_("pickup")))];
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
