// Plain stand-in for Minecraft's Spider: a monster that climbs walls it runs into.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Minecraft's spider also registers its own attack goals, cannot be poisoned and is not slowed by
 * cobwebs, and this stub overrides none of that.
 */
public class Spider extends Monster {
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Spider.class, EntityDataSerializers.BYTE);

    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_33815_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 16.0D).m_22268_(Attributes.f_22279_, 0.3D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) setClimbing(f_19862_);
    }

    /** onClimbable */
    @Override
    public boolean m_6147_() { return isClimbing(); }

    public boolean isClimbing() { return (f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0; }

    public void setClimbing(boolean climbing) {
        byte b = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, climbing ? (byte) (b | 1) : (byte) (b & -2));
    }

    @Override
    public MobType m_6336_() { return MobType.ARTHROPOD; }

    @Override
    public float m_20236_(Pose pose) { return m_20206_() * 0.65F; }
}
