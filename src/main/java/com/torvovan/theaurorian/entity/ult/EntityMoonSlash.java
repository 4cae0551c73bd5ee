package com.torvovan.theaurorian.entity.ult;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.network.NetworkHooks;

/**
 * Flowlight slash: a crescent blade that flies down the charge lane. The entity itself stays at
 * the cast point, facing {@link #getSlashYaw()}; the blade is {@link #travelDistance(float)}
 * ahead of it, widening to {@link #MAX_WIDTH} over its first ticks. It hurts no one itself: the
 * caster sweeps the blade's path each tick. Removed after {@link #FLIGHT_TICKS}.
 */
public class EntityMoonSlash extends Entity {

    /** Flight time in ticks; the renderer fades the blade out over the same span. */
    public static final int FLIGHT_TICKS = 32;
    /** Blocks the blade advances per tick: 80 blocks over the flight, the length of the lane. */
    public static final float SPEED = 2.5F;
    /** Full span of the crescent, the width of the charge lane. */
    public static final float MAX_WIDTH = 10.0F;
    /** Ticks the crescent takes to open to its full span. */
    private static final int OPEN_TICKS = 4;

    private static final EntityDataAccessor<Float> WIDTH = SynchedEntityData.m_135353_(EntityMoonSlash.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(EntityMoonSlash.class, EntityDataSerializers.f_135029_);

    public EntityMoonSlash(EntityType<?> type, Level level) {
        super(type, level);
        // Stays at the cast point: the blade's travel is drawn and swept from here.
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(WIDTH, 0.0F);
        this.f_19804_.m_135372_(YAW, 0.0F);
    }

    /** The facing set at the cast (moveTo) is kept as the slash direction, synced to clients. */
    @Override
    public void m_146922_(float yaw) {
        super.m_146922_(yaw);
        this.f_19804_.m_135381_(YAW, yaw);
    }

    public float getSlashYaw() {
        return this.f_19804_.m_135370_(YAW);
    }

    /** Current span of the crescent in blocks. */
    public float getWidth() {
        return this.f_19804_.m_135370_(WIDTH);
    }

    public int getAge() {
        return this.f_19797_;
    }

    /** Distance of the blade ahead of the cast point, {@code partial} ticks after the last tick. */
    public float travelDistance(float partial) {
        // The clamp stops the blade at FLIGHT_TICKS * SPEED = 80 blocks. At age 10 with partial
        // 0.5 it is 26.25 blocks ahead.
        return Mth.m_14036_(this.f_19797_ + partial, 0.0F, FLIGHT_TICKS) * SPEED;
    }

    @Override
    public boolean m_6783_(double distance) {
        return true;
    }

    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Quadratic ease-out from nothing to the full span.
        float open = Mth.m_14036_(this.f_19797_ / (float) OPEN_TICKS, 0.0F, 1.0F);
        // At age 2, open = 0.5 and the width is 7.5. It is the full 10 from age 4 on.
        float width = MAX_WIDTH * (1.0F - (1.0F - open) * (1.0F - open));
        // Written only when the value changes. From age 4 on it stays at MAX_WIDTH.
        if (getWidth() != width) {
            this.f_19804_.m_135381_(WIDTH, width);
        }
        // Strict >, so the entity lasts one tick past FLIGHT_TICKS while the blade sits at its
        // full 80 blocks.
        if (this.f_19797_ > FLIGHT_TICKS) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The width follows from the age on the next tick.
        this.f_19797_ = tag.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
