package com.torvovan.theaurorian.entity.hollow;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A hollow hung on the Spider Mother's silk (her Hanging Silk skill). It fights for its owner,
 * never turns on her, goes still while she absorbs it, and falls apart once its owner is gone.
 * Puppets give no experience and no loot.
 */
public class HollowPuppetEntity extends HollowEntity {

    public static final String ENTITY_NAME = "hollow_puppet";

    /**
     * Synced to clients, whose tick reads it to draw the absorbing particles; a server-only field
     * would leave them blank there.
     */
    private static final EntityDataAccessor<Boolean> ABSORBING = SynchedEntityData.m_135353_(HollowPuppetEntity.class, EntityDataSerializers.f_135035_);

    @Nullable
    private UUID ownerUuid;

    public HollowPuppetEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ABSORBING, false);
    }

    /**
     * With null the puppet has no owner: no entity counts as its ally through this field, and the
     * owner check never makes it fall apart.
     */
    public void setOwnerUuid(@Nullable UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public boolean isAbsorbing() {
        return this.f_19804_.m_135370_(ABSORBING);
    }

    /**
     * While absorbed the puppet leaves combat: it drops its target and refuses new ones.
     */
    public void setAbsorbing(boolean absorbing) {
        this.f_19804_.m_135381_(ABSORBING, absorbing);
        // Turning the flag back off restores no target; the puppet has to pick a new one.
        if (absorbing) {
            this.m_6710_(null);
            this.m_21573_().m_26573_();
        }
    }

    @Override
    public boolean m_7307_(Entity other) {
        // Matched by UUID, so the owner stays an ally even while not loaded.
        return (ownerUuid != null && ownerUuid.equals(other.m_20148_())) || super.m_7307_(other);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // A null target always passes, so clearing the target still works while absorbing.
        if (target != null && (isAbsorbing() || this.m_7307_(target))) {
            return;
        }
        super.m_6710_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            if (isAbsorbing()) {
                // Spread ±0.3 around the centre, anywhere up the body, drifting up 0.05 per tick.
                this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_() + (f_19796_.m_188500_() - 0.5D) * 0.6D, this.m_20186_() + f_19796_.m_188500_() * this.m_20206_(), this.m_20189_() + (f_19796_.m_188500_() - 0.5D) * 0.6D, 0.0D, 0.05D, 0.0D);
            }
            return;
        }
        // Once a second: with its owner gone the silk is cut and the puppet falls apart.
        if (ownerUuid != null && this.f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Looked up in this level only, so an owner in another level or not loaded counts as
            // gone just like a dead one.
            Entity owner = serverLevel.m_8791_(ownerUuid);
            if (owner == null || !owner.m_6084_()) {
                serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(), 14, 0.4D, 0.4D, 0.4D, 0.04D);
                this.m_146870_();
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing "Owner" key reads as no owner, the same state m_7380_ leaves by writing
        // nothing for null.
        ownerUuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }

    /**
     * A table of its own rather than the hollow's, so summoned puppets do not drop hollow loot.
     */
    @Override
    protected ResourceLocation m_7582_() {
        return new ResourceLocation("theaurorian", "entities/" + ENTITY_NAME);
    }
}
