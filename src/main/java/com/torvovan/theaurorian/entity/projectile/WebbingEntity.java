/*
 * A projectile tied to the WEBBING item. On the server it deals 0.5 damage to a hit living entity
 * other than the owner and applies MobEffects.f_19597_ for 100 ticks at amplifier 2. Every
 * server-side hit ends with event 3 and m_146870_. m_7822_ answers event 3 with eight particles
 * and passes other ids to the parent.
 */
package com.torvovan.theaurorian.entity.projectile;

import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WebbingEntity extends ThrowableItemProjectile {

    public WebbingEntity(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public WebbingEntity(Level pLevel, LivingEntity pShooter) {
        super(ModEntities.WEBBING.get(), pShooter, pLevel);
    }

    /**
     * Creates the projectile at fixed coordinates with no shooter passed in.
     */
    public WebbingEntity(Level pLevel, double pX, double pY, double pZ) {
        super(ModEntities.WEBBING.get(), pX, pY, pZ, pLevel);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.WEBBING.get();
    }

    @Override
    protected float m_7139_() {
        return 0.01f;
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if (this.m_9236_().f_46443_) return;
        if (pResult instanceof EntityHitResult entityHit) {
            Entity hit = entityHit.m_82443_();
            if (hit instanceof LivingEntity target && target != this.m_19749_()) {
                target.m_6469_(m_269291_().m_269390_(this, m_19749_()), 0.5f);
                // Amplifier 2 is the third level, because amplifiers count from zero.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            }
        }
        // Broadcast for every hit type, not only entity hits.
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_146870_();
    }

    @Override
    public void m_7822_(byte pId) {
        if (pId == 3) {
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123790_, this.m_20185_(), this.m_20186_(), this.m_20189_(), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D));
            }
        } else super.m_7822_(pId);
    }

}
