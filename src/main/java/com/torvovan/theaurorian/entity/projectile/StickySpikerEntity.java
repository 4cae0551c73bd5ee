/*
 * A projectile tied to the STICKY_SPIKER item that takes its EntityType from the caller in both
 * constructors. On a server-side hit against a living entity other than the owner, it deals 0.5
 * damage and applies MobEffects.f_19614_ for 200 ticks. It then calls m_146870_ for any kind of
 * result.
 */
package com.torvovan.theaurorian.entity.projectile;

import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class StickySpikerEntity extends ThrowableItemProjectile {

    public StickySpikerEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public StickySpikerEntity(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.STICKY_SPIKER.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // On the client the method stops after the parent call, so the damage, the effect and
        // m_146870_ below run only where f_46443_ is false.
        if (this.m_9236_().f_46443_) return;
        if (result instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity target && target != this.m_19749_()) {
            target.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 0.5f);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        }
        this.m_146870_();
    }
}
