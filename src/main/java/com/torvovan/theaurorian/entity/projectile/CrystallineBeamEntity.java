/*
 * A projectile tied to the CRYSTALLINE_SWORD item that launches at half the requested velocity and
 * calls m_20242_(true) once fired. When it hits, the server deals 2 damage to a hit LivingEntity,
 * broadcasts event 3 and calls m_146870_. m_7822_ answers event 3 with six particles, and m_8119_
 * also calls m_146870_ once f_19797_ passes 200.
 */
package com.torvovan.theaurorian.entity.projectile;

import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class CrystallineBeamEntity extends ThrowableItemProjectile {

    public CrystallineBeamEntity(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public CrystallineBeamEntity(Level pLevel, LivingEntity pShooter) {
        super(ModEntities.CRYSTALLINE_BEAM.get(), pShooter, pLevel);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.CRYSTALLINE_SWORD.get();
    }

    @Override
    public void m_37251_(Entity shooter, float pitch, float yaw, float roll, float velocity, float inaccuracy) {
        // The halving happens before the parent sees the value, so a caller passing 1.5 launches
        // at 0.75, while inaccuracy passes through unchanged.
        super.m_37251_(shooter, pitch, yaw, roll, velocity * 0.5f, inaccuracy);
        this.m_20242_(true);
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // Damage, the event broadcast and m_146870_ all sit behind this check, so on the client
        // only the parent handling runs.
        if (this.m_9236_().f_46443_) return;
        if (pResult instanceof EntityHitResult ehr) {
            if (ehr.m_82443_() instanceof LivingEntity target) {
                target.m_6469_(m_269291_().m_269390_(this, m_19749_()), 2f);
            }
        }
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_146870_();
    }

    @Override
    public void m_7822_(byte pId) {
        if (pId == 3) {
            for (int i = 0; i < 6; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_(), this.m_20189_(), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D), (f_19796_.m_188583_() * 0.05D));
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The comparison is strict, so the cutoff first fires on the tick where f_19797_ reaches
        // 201.
        if (f_19797_ > 200) {
            this.m_146870_();
        }
    }

}
