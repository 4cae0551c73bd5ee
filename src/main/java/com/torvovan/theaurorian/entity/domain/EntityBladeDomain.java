package com.torvovan.theaurorian.entity.domain;

import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.util.TerrainBuster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Blade domain: a charge phase that shows a warning disc, then an active phase that breaks the
 * terrain within {@link #RADIUS}. The entity removes itself after {@link #LIFE} ticks.
 */
public class EntityBladeDomain extends Entity {

    /** Total lifespan in ticks. */
    public static final int LIFE = 180;
    /** Charge-phase duration (the telegraph). */
    public static final int CHARGE_TICKS = 40;
    /** Active-phase duration. */
    public static final int ACTIVE_TICKS = 140;
    /** Radius of the affected area. */
    public static final float RADIUS = 10.0F;
    /** How high the domain hangs above the spawn point. */
    public static final float CENTER_HEIGHT = 1.0F;
    /** Depth passed to the terrain collection. */
    private static final int BUSTER_DEPTH = 3;

    public static final int PHASE_CHARGE = 0;
    public static final int PHASE_ACTIVE = 1;

    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(EntityBladeDomain.class, EntityDataSerializers.f_135028_);

    /** Blocks queued to be broken, consumed a budget at a time each tick. */
    private final List<BlockPos> pendingBreaks = new ArrayList<>();

    public EntityBladeDomain(EntityType<?> type, Level level) {
        super(type, level);
        // No gravity, no block collision and no frustum culling, so it hangs in place and stays
        // visible.
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /** Always rendered, regardless of distance. */
    @Override
    public boolean m_6783_(double distToEntitySq) {
        return true;
    }

    public EntityBladeDomain(Level level, Vec3 pos) {
        this(ModEntities.BLADE_DOMAIN.get(), level);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    private void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    @Override
    protected void m_8097_() {
        // Starts in the charge phase; the value is synced so the client renderer can switch
        // visuals.
        this.f_19804_.m_135372_(PHASE, PHASE_CHARGE);
    }

    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Restoring age keeps the phase timing across save and load.
        this.f_19797_ = tag.m_128451_("Age");
        this.setPhase(tag.m_128451_("Phase"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128405_("Phase", this.getPhase());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The server advances to the active phase at CHARGE_TICKS and collects the blocks to break.
        if (!this.m_9236_().f_46443_ && this.f_19797_ == CHARGE_TICKS) {
            this.setPhase(PHASE_ACTIVE);
            if (this.m_9236_() instanceof ServerLevel world) {
                // Collected once up front, then broken a limited amount per tick so one tick does
                // not break the whole area.
                pendingBreaks.addAll(TerrainBuster.collect(world, this.m_20182_(), RADIUS, BUSTER_DEPTH));
            }
        }

        // The queue only lives in memory; blocks left unbroken are not saved.
        if (!pendingBreaks.isEmpty() && this.m_9236_() instanceof ServerLevel world) {
            TerrainBuster.consume(world, pendingBreaks, TerrainBuster.budget());
        }

        // Removed at 180 ticks, after 40 charge plus 140 active.
        if (this.f_19797_ >= LIFE) {
            this.m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
