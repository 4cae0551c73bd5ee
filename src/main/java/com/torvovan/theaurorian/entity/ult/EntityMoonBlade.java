package com.torvovan.theaurorian.entity.ult;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Skyblade: a moon blade that hovers where it was summoned, spinning, until its caster gives it a
 * velocity; from then on it flies straight along it. The caster deals its hit and breaks it on
 * impact; a blade nobody breaks removes itself after {@link #LIFE} ticks.
 */
public class EntityMoonBlade extends Entity {

    /** Lifetime cap in ticks, past the caster's own limit for a launched blade. */
    public static final int LIFE = 200;

    private static final EntityDataAccessor<Boolean> HOVERING = SynchedEntityData.m_135353_(EntityMoonBlade.class, EntityDataSerializers.f_135035_);

    public EntityMoonBlade(EntityType<?> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HOVERING, true);
    }

    /** True until the blade is launched. */
    public boolean isHovering() {
        return this.f_19804_.m_135370_(HOVERING);
    }

    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = this.m_20184_();
        if (!this.m_9236_().f_46443_) {
            // Launching is giving the blade a velocity.
            if (isHovering() && motion.m_82556_() > 1.0E-6) {
                // The flag is cleared only here and never set back while running. A launched blade
                // stays launched even if its velocity later drops to zero.
                this.f_19804_.m_135381_(HOVERING, false);
            }
            if (this.f_19797_ >= LIFE) {
                this.m_146870_();
                // Returning here keeps a removed blade from moving on its last tick.
                return;
            }
        }
        // Runs on both sides. Once the synched flag says the blade is launched, each side steps it
        // along its velocity.
        if (!isHovering()) {
            // One velocity step per tick in a straight line. No drag or gravity is applied here.
            this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_19797_ = tag.m_128451_("Age");
        // Restoring the flag keeps a launched blade flying after a reload.
        this.f_19804_.m_135381_(HOVERING, tag.m_128471_("Hovering"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128379_("Hovering", isHovering());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
