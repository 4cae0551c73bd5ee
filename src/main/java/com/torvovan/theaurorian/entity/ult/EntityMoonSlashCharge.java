package com.torvovan.theaurorian.entity.ult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Charge of the flowlight slash: marks the lane the slash will fly down, facing
 * {@link #getSlashYaw()}, while the charge builds over {@link #CHARGE_TICKS}. Once the slash is
 * released it fades out over {@link #FADE_TICKS} and removes itself. Purely a telegraph: it deals
 * no damage.
 */
public class EntityMoonSlashCharge extends Entity {

    /** Length of the charge; the caster releases the slash when it is over. */
    public static final int CHARGE_TICKS = 40;
    /** Fade-out after the charge, while the slash runs down the lane. */
    public static final int FADE_TICKS = 20;
    /** Total lifetime in ticks. */
    public static final int LIFE = CHARGE_TICKS + FADE_TICKS;
    /** How far below the caster the lane's ground is looked for. */
    private static final int GROUND_SCAN = 16;

    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(EntityMoonSlashCharge.class, EntityDataSerializers.f_135029_);

    /** Top of the ground under the caster, {@code null} until found. */
    private Float laneGround;
    /** Set before the scan, so the column is scanned at most once per entity. */
    private boolean groundScanned;

    public EntityMoonSlashCharge(EntityType<?> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(YAW, 0.0F);
    }

    /** The facing set at the cast (moveTo) is the lane direction, synced to clients. */
    @Override
    public void m_146922_(float yaw) {
        super.m_146922_(yaw);
        this.f_19804_.m_135381_(YAW, yaw);
    }

    public float getSlashYaw() {
        return this.f_19804_.m_135370_(YAW);
    }

    /** Charge progress 0..1 over {@link #CHARGE_TICKS}. */
    public float chargeProgress(float partial) {
        // At age 20 with partial 0 this is 0.5. It holds at 1 after the charge.
        return Mth.m_14036_((this.f_19797_ + partial) / CHARGE_TICKS, 0.0F, 1.0F);
    }

    /** 1 while charging, then falling linearly to 0 over {@link #FADE_TICKS}. */
    public float fadeOut(float partial) {
        // Negative before CHARGE_TICKS and clamped to 0, so the fade is 1 for the whole charge. At
        // age 50 it is 1 - (50 - 40)/20 = 0.5.
        return 1.0F - Mth.m_14036_((this.f_19797_ + partial - CHARGE_TICKS) / FADE_TICKS, 0.0F, 1.0F);
    }

    /** Ground height under the caster, or {@code null} when none was found. */
    public Float laneGroundY() {
        return laneGround;
    }

    /**
     * Finds the top of the first block with a collision shape from just above the caster down
     * {@link #GROUND_SCAN} blocks. Runs once; over a void the lane has no ground.
     */
    public void ensureLaneGround() {
        if (this.groundScanned) {
            return;
        }
        // Setting the flag before the scan means a void result is not scanned again on every call,
        // and laneGround stays null.
        this.groundScanned = true;
        int x = Mth.m_14107_(this.m_20185_());
        int z = Mth.m_14107_(this.m_20189_());
        // Starts one block above the caster's block and checks 17 blocks, down to 15 below it.
        int top = Mth.m_14107_(this.m_20186_()) + 1;
        for (int i = 0; i <= GROUND_SCAN; i++) {
            BlockPos pos = new BlockPos(x, top - i, z);
            BlockState state = this.m_9236_().m_8055_(pos);
            VoxelShape shape = state.m_60812_(this.m_9236_(), pos);
            if (!shape.m_83281_()) {
                // The top of the shape gives a partial block its real surface height.
                this.laneGround = (float) (pos.m_123342_() + shape.m_83297_(Direction.Axis.Y));
                return;
            }
        }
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
        // Removal is decided only on the server.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFE) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only the age is saved. After a reload the ground scan runs again on the next call.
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
