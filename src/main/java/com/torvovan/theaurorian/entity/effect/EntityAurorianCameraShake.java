/*
 * Holds four synched settings (radius, magnitude, duration, fade) that are set once by cameraShake
 * on the server. It then counts its own age until the server discards it. Clients get the settings
 * through entity data, and the shake itself is computed elsewhere from them. Save and load keep
 * the age with the settings, so a reloaded shake carries on its countdown rather than restarting.
 */
package com.torvovan.theaurorian.entity.effect;

import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * An invisible point that shakes the cameras near it: full strength for {@code duration} ticks,
 * then easing out over {@code fade} ticks, after which it removes itself. The strength falls off
 * linearly to nothing at {@code radius} blocks. Its settings are synched.
 */
public class EntityAurorianCameraShake extends Entity {

    /**
     * Radius and magnitude are floats, duration and fade are tick counts; all default to zero in
     * defineSynchedData.
     */
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(EntityAurorianCameraShake.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> MAGNITUDE = SynchedEntityData.m_135353_(EntityAurorianCameraShake.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.m_135353_(EntityAurorianCameraShake.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FADE = SynchedEntityData.m_135353_(EntityAurorianCameraShake.class, EntityDataSerializers.f_135028_);

    public EntityAurorianCameraShake(EntityType<?> type, Level level) {
        super(type, level);
        // No gravity and no physics, so the point stays where it was put and collides with
        // nothing.
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    /**
     * Starts a shake at {@code pos}.
     */
    public static void cameraShake(ServerLevel level, Vec3 pos, float radius, float magnitude, int duration, int fade) {
        // The settings are written before the entity is added to the level, so they go out with
        // its first data sync.
        EntityAurorianCameraShake shake = new EntityAurorianCameraShake(ModEntities.AURORIAN_CAMERA_SHAKE.get(), level);
        shake.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        shake.f_19804_.m_135381_(RADIUS, radius);
        shake.f_19804_.m_135381_(MAGNITUDE, magnitude);
        shake.f_19804_.m_135381_(DURATION, duration);
        shake.f_19804_.m_135381_(FADE, fade);
        level.m_7967_(shake);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(RADIUS, 0.0F);
        this.f_19804_.m_135372_(MAGNITUDE, 0.0F);
        this.f_19804_.m_135372_(DURATION, 0);
        this.f_19804_.m_135372_(FADE, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server removes it; clients wait for the removal. With duration 20 and fade 10
        // it goes on the tick its age reaches 31.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > this.f_19804_.m_135370_(DURATION) + this.f_19804_.m_135370_(FADE)) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Restoring the age keeps a reloaded shake from running its full duration again.
        this.f_19797_ = tag.m_128451_("Age");
        // Radius and magnitude are stored as doubles and narrowed back to float on load.
        this.f_19804_.m_135381_(RADIUS, (float) tag.m_128459_("Radius"));
        this.f_19804_.m_135381_(MAGNITUDE, (float) tag.m_128459_("Magnitude"));
        this.f_19804_.m_135381_(DURATION, tag.m_128451_("Duration"));
        this.f_19804_.m_135381_(FADE, tag.m_128451_("Fade"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128347_("Radius", this.f_19804_.m_135370_(RADIUS));
        tag.m_128347_("Magnitude", this.f_19804_.m_135370_(MAGNITUDE));
        tag.m_128405_("Duration", this.f_19804_.m_135370_(DURATION));
        tag.m_128405_("Fade", this.f_19804_.m_135370_(FADE));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client build this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
