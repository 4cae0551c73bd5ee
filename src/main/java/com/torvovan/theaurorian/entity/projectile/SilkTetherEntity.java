/*
 * On the server, each m_8119_ first enforces the flight limit and then runs latchNearby before the
 * parent tick. A direct entity hit goes through m_6532_ instead. Both latch paths need the
 * m_19749_ owner to be a NewSpiderMotherEntity: they hand the target to its startTetherOn and then
 * call m_146870_. Only the direct-hit path also broadcasts event 3, which m_7822_ turns into eight
 * particles.
 */
package com.torvovan.theaurorian.entity.projectile;

import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The Spider Mother's tether: a thrown silken line that latches onto an enemy.
 * If it touches a living entity directly it latches instantly; otherwise it
 * checks for nearby targets each tick and latches to the closest one within range
 * (or simply expires after {@link #MAX_FLIGHT_TICKS}).
 * When a latch happens the owning spider is notified.
 */
public class SilkTetherEntity extends ThrowableItemProjectile {

    /**
     * Compared with f_19797_ using >=, so at 120 the tether is removed before latchNearby can run
     * that tick.
     */
    private static final int MAX_FLIGHT_TICKS = 120;

    public SilkTetherEntity(EntityType<? extends SilkTetherEntity> type, Level level) {
        super(type, level);
    }

    public SilkTetherEntity(Level level, LivingEntity shooter) {
        super(ModEntities.SILK_TETHER.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.WEBBING.get();
    }

    @Override
    protected float m_7139_() {
        // Returns zero where WebbingEntity returns 0.01 for the same override.
        return 0.0F;
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= MAX_FLIGHT_TICKS) {
            this.m_146870_();
            return;
        }
        // Runs before super.m_8119_(), so a target already in range is latched ahead of the parent
        // tick.
        if (!this.m_9236_().f_46443_) this.latchNearby();
        super.m_8119_();
    }

    /**
     * Latches onto the closest living target close enough to the projectile.
     */
    private void latchNearby() {
        if (!(this.m_19749_() instanceof NewSpiderMotherEntity mother)) return;
        LivingEntity closest = null;
        // The starting bound is the square of the 1.6 box inflation, 2.56. A candidate at an
        // m_20280_ of 2.0 is kept, while one at exactly 2.56 is not, because the test is strict.
        double closestDistance = 1.6 * 1.6;
        for (LivingEntity living : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.6))) {
            // Skips the mother itself, anything whose m_6084_ is false, and HollowPuppetEntity
            // instances. On a tie the first entity in list order wins.
            if (living == mother || !living.m_6084_() || living instanceof HollowPuppetEntity) continue;
            double distance = this.m_20280_(living);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = living;
            }
        }
        if (closest != null) {
            mother.startTetherOn(closest);
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        if (!this.m_9236_().f_46443_ && result instanceof EntityHitResult entityHit
                && entityHit.m_82443_() instanceof LivingEntity target
                && target != this.m_19749_()
                && this.m_19749_() instanceof NewSpiderMotherEntity mother) {
            mother.startTetherOn(target);
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
            return;
        }
        // Reached when any condition above fails, for example on the client, for a non-entity
        // result, when the target is the owner, or when the owner is not a NewSpiderMotherEntity.
        // No m_146870_ is called on this path.
        super.m_6532_(result);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 3) {
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123790_, this.m_20185_(), this.m_20186_(), this.m_20189_(), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D));
            }
        } else {
            super.m_7822_(id);
        }
    }
}
