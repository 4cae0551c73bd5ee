package com.torvovan.theaurorian.entity.ult;

import com.torvovan.theaurorian.registry.ModParticleTypes;

import net.minecraft.core.particles.ParticleTypes;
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
 * Dimension cut: a straight rift through the cast point along {@link #getCutYaw()}, spanning the
 * caster's disc. It tears open over {@link #OPEN_TICKS}, when the caster executes everyone inside,
 * then closes over {@link #CLOSE_TICKS} and removes itself. It has no model: the rift is drawn
 * with particles on the client. The cut itself deals no damage.
 */
public class EntityDimensionSlash extends Entity {

    /** Half the length of the rift, the radius of the caster's disc. */
    public static final float HALF_LENGTH = 12.0F;
    /** Ticks the rift takes to tear across, up to the execution. */
    public static final int OPEN_TICKS = 12;
    /** Ticks the rift lingers and closes afterwards. */
    public static final int CLOSE_TICKS = 16;
    /** Total lifetime in ticks. */
    public static final int LIFE = OPEN_TICKS + CLOSE_TICKS;

    private static final int SPARKS_PER_TICK = 24;
    private static final int BURST_PARTICLES = 120;

    /**
     * Synched because clients draw the rift along this direction.
     */
    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(EntityDimensionSlash.class, EntityDataSerializers.f_135029_);

    public EntityDimensionSlash(EntityType<?> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(YAW, 0.0F);
    }

    /** The facing set at the cast (moveTo) is the direction of the rift, synced to clients. */
    @Override
    public void m_146922_(float yaw) {
        super.m_146922_(yaw);
        this.f_19804_.m_135381_(YAW, yaw);
    }

    private float getCutYaw() {
        return this.f_19804_.m_135370_(YAW);
    }

    /** Half-length of the visible rift at {@code tick}: eased open, then shrinking as it closes. */
    private float extent(float tick) {
        if (tick <= OPEN_TICKS) {
            // Quadratic ease-out while opening. At tick 6, open = 0.5 and the half-length is 12 *
            // (1 - 0.25) = 9 blocks.
            float open = Mth.m_14036_(tick / OPEN_TICKS, 0.0F, 1.0F);
            return HALF_LENGTH * (1.0F - (1.0F - open) * (1.0F - open));
        }
        // Linear close. At tick 20, 8 of the 16 closing ticks have passed, giving 6 blocks. It
        // reaches 0 at LIFE.
        return HALF_LENGTH * (1.0F - Mth.m_14036_((tick - OPEN_TICKS) / CLOSE_TICKS, 0.0F, 1.0F));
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
        // Particles are spawned only on the client, and removal happens only on the server.
        if (this.m_9236_().f_46443_) {
            spawnRift();
        } else if (this.f_19797_ >= LIFE) {
            this.m_146870_();
        }
    }

    /**
     * End-rod sparks along the open part of the rift, with moon sparks sucked toward it; when it
     * opens fully, a burst of portal particles along its whole length. Client only.
     */
    private void spawnRift() {
        float half = extent(this.f_19797_);
        // Near the end of the close the rift is almost a point, so nothing is spawned.
        if (half <= 0.05F) {
            return;
        }
        // Degrees to radians. (-sin, cos) is the horizontal unit vector along the cut, so yaw 0
        // runs along +Z.
        float yaw = getCutYaw() * ((float) Math.PI / 180.0F);
        double fx = -Mth.m_14031_(yaw);
        double fz = Mth.m_14089_(yaw);
        // The burst fires on exactly one tick, when the rift is fully open. That tick it replaces
        // the sparks.
        boolean burst = this.f_19797_ == OPEN_TICKS;
        int count = burst ? BURST_PARTICLES : SPARKS_PER_TICK;
        for (int i = 0; i < count; i++) {
            // Uniform spot along the open part, from -half to +half.
            double along = (this.f_19796_.m_188500_() * 2.0 - 1.0) * half;
            double px = this.m_20185_() + fx * along;
            // Small vertical jitter of up to 0.15 blocks either way.
            double py = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.3;
            double pz = this.m_20189_() + fz * along;
            if (burst) {
                this.m_9236_().m_7106_(ParticleTypes.f_123760_, px, py, pz,
                        (this.f_19796_.m_188500_() - 0.5) * 2.0, (this.f_19796_.m_188500_() - 0.5) * 2.0, (this.f_19796_.m_188500_() - 0.5) * 2.0);
                continue;
            }
            this.m_9236_().m_7106_(ParticleTypes.f_123810_, px, py, pz, 0.0, 0.0, 0.0);
            // A moon spark a little off the line, drifting back into it from either side.
            double side = (this.f_19796_.m_188500_() < 0.5 ? -1.0 : 1.0) * (0.6 + this.f_19796_.m_188500_() * 1.2);
            // (fz, -fx) is square to the cut. The velocity points back toward the line and scales
            // with the offset, so farther sparks move in faster.
            this.m_9236_().m_7106_(ModParticleTypes.MOON_SPARK.get(), px + fz * side, py, pz - fx * side,
                    -fz * side * 0.15, 0.0, fx * side * 0.15);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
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
