package com.torvovan.theaurorian.entity.summon;

import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * A short-lived column of light over the spot where a boss's summon appears. The ray shrinks from
 * {@link #HEIGHT} blocks to nothing over {@link #LIFETIME} ticks, then removes itself.
 */
public class SummonGodRayEntity extends Entity {

    public static final int LIFETIME = 40;
    public static final float HEIGHT = 8.0F;

    public SummonGodRayEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public SummonGodRayEntity(ServerLevel level, BlockPos pos) {
        this(ModEntities.SUMMON_GOD_RAY.get(), level);
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }

    /**
     * Current height of the ray, shrinking linearly over its lifetime.
     */
    public float getRayHeight(float partialTicks) {
        // Linear from HEIGHT at age 0 down to 0 at LIFETIME, clamped so a late partial tick never
        // gives a negative height. At age 20 with partial 0 it is 8 * (1 - 20/40) = 4 blocks.
        return HEIGHT * Math.max(0.0F, 1.0F - (this.f_19797_ + partialTicks) / LIFETIME);
    }

    @Override
    protected void m_8097_() {
        // Nothing to synch: the ray's look follows from its age on either side.
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // A particle every block up the ray, every other tick.
            if (this.f_19797_ % 2 == 0) {
                float height = getRayHeight(0.0F);
                // One particle per whole block below the current height, so the count drops from 8
                // at age 0 toward none as the ray shrinks.
                for (float y = 0.0F; y < height; y += 1.0F) {
                    serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + y, this.m_20189_(), 1, 0.08D, 0.3D, 0.08D, 0.0D);
                }
            }
            // Removal is decided only on the server. Clients work out the height from the same
            // age.
            if (this.f_19797_ >= LIFETIME) {
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Restoring the age lets a reloaded ray go on shrinking instead of starting again at full
        // height.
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
