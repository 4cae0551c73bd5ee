package com.torvovan.theaurorian.entity.effect;

import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * A block that pops out of the ground and falls back into it, purely for show: it is launched up
 * at its bounce speed, falls under gravity and vanishes once it is back at the height it started
 * from. It never places or breaks a block. The shown block state is synched.
 */
public class EntityAurorianFallingBlock extends Entity {

    /**
     * The block state travels as its numeric id; 0 until set.
     */
    private static final EntityDataAccessor<Integer> BLOCK = SynchedEntityData.m_135353_(EntityAurorianFallingBlock.class, EntityDataSerializers.f_135028_);
    private static final double GRAVITY = 0.1D;
    /** Removed after this many ticks even if it never came back down. */
    private static final int MAX_AGE = 100;

    /**
     * NaN means the start height is not recorded yet; the first tick fills it in.
     */
    private double groundY = Double.NaN;

    public EntityAurorianFallingBlock(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public EntityAurorianFallingBlock(Level level, BlockState state, float bounce) {
        this(ModEntities.AURORIAN_FALLING_BLOCK.get(), level);
        // Stored as the state's id, which getBlock turns back into a state.
        this.f_19804_.m_135381_(BLOCK, Block.m_49956_(state));
        this.m_20334_(0.0D, bounce, 0.0D);
    }

    public BlockState getBlock() {
        return Block.stateById(this.f_19804_.m_135370_(BLOCK));
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(BLOCK, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Where it starts is where it lands: the height it was placed at before its first tick.
        if (Double.isNaN(groundY)) {
            groundY = this.m_20186_();
        }
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        // Gravity 0.1 per tick and horizontal damping 0.98; a bounce of 0.5 rises 1.5 blocks and
        // is back down after 11 ticks.
        this.m_20334_(motion.f_82479_ * 0.98D, motion.f_82480_ - GRAVITY, motion.f_82481_ * 0.98D);
        // Uses the speed moved this tick, so it cannot vanish on the way up; only the server
        // removes it.
        if (!this.m_9236_().f_46443_ && ((motion.f_82480_ < 0.0D && this.m_20186_() <= groundY) || this.f_19797_ > MAX_AGE)) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_19804_.m_135381_(BLOCK, tag.m_128451_("Block"));
        this.f_19797_ = tag.m_128451_("Age");
        // Without a GroundY it stays NaN, and the next tick takes the current height.
        if (tag.m_128441_("GroundY")) {
            groundY = tag.m_128459_("GroundY");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Block", this.f_19804_.m_135370_(BLOCK));
        tag.m_128405_("Age", this.f_19797_);
        // NaN is not written, so an entity that has never ticked stays unrecorded.
        if (!Double.isNaN(groundY)) {
            tag.m_128347_("GroundY", groundY);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
