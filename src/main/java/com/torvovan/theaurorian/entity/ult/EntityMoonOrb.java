package com.torvovan.theaurorian.entity.ult;

import com.torvovan.theaurorian.entity.boss.MoonQueenExecution;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.registry.ModDamageTypes;
import com.torvovan.theaurorian.registry.ModSounds;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Moon orb: forms and hovers where it was summoned ({@link #STATE_HOVER}) while a warning ring
 * marks the ground below, then drops ({@link #STATE_FALLING}) and bursts on the ground
 * ({@link #STATE_BURST}), hurting everyone within {@link #SLAM_RADIUS} except moon queens. The
 * burst lasts {@link #BURST_TICKS}, then the orb removes itself. State, age, size and ground
 * height are synched for the renderer.
 */
public class EntityMoonOrb extends Entity {

    public static final byte STATE_HOVER = 0;
    public static final byte STATE_FALLING = 1;
    public static final byte STATE_BURST = 2;

    /** Ticks the orb hovers, growing, before it drops. */
    public static final int HOVER_TICKS = 40;
    /** Ticks the orb takes to grow to {@link #MAX_SIZE}. */
    public static final int GROW_TICKS = 20;
    /** Full radius of the orb. */
    public static final float MAX_SIZE = 2.5F;
    /** Length of the burst; the renderer's burst runs over the same span. */
    public static final int BURST_TICKS = 40;
    /** Horizontal reach of the slam. */
    public static final float SLAM_RADIUS = 12.0F;
    /** Damage at the centre of the slam, halving toward the edge. */
    public static final float SLAM_DAMAGE = 16.0F;
    private static final double FALL_ACCEL = 0.1;
    private static final double MAX_FALL_SPEED = 2.0;
    /** How far below the orb the ground is looked for. */
    private static final int GROUND_SCAN = 64;

    private static final EntityDataAccessor<Byte> STATE = SynchedEntityData.m_135353_(EntityMoonOrb.class, EntityDataSerializers.BYTE);
    /** Ticks since the orb formed, restarting when it bursts. */
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(EntityMoonOrb.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(EntityMoonOrb.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> GROUND_Y = SynchedEntityData.m_135353_(EntityMoonOrb.class, EntityDataSerializers.f_135029_);

    /**
     * The ground is scanned once, on the first server tick, and then saved. A reload does not scan
     * again from wherever the orb has fallen to.
     */
    private boolean groundFound;
    /**
     * Downward speed in blocks per tick. It is server only and saved, so a reloaded fall keeps its
     * speed.
     */
    private double fallSpeed;

    public EntityMoonOrb(EntityType<?> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(STATE, STATE_HOVER);
        this.f_19804_.m_135372_(AGE, 0);
        this.f_19804_.m_135372_(SIZE, 0.0F);
        this.f_19804_.m_135372_(GROUND_Y, 0.0F);
    }

    public byte getState() {
        return this.f_19804_.m_135370_(STATE);
    }

    public int getAge() {
        return this.f_19804_.m_135370_(AGE);
    }

    /** Radius of the orb. */
    public float getSize() {
        return this.f_19804_.m_135370_(SIZE);
    }

    /** Height of the ground the orb will slam into. */
    public float getGroundY() {
        return this.f_19804_.m_135370_(GROUND_Y);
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
        if (!groundFound) {
            groundFound = true;
            this.f_19804_.m_135381_(GROUND_Y, findGround());
        }
        // The age lives in synched data, not the entity's own counter, because it restarts at the
        // burst.
        int age = getAge() + 1;
        this.f_19804_.m_135381_(AGE, age);
        byte state = getState();
        if (state == STATE_HOVER) {
            float grow = Mth.m_14036_(age / (float) GROW_TICKS, 0.0F, 1.0F);
            // Ease-out growth. At age 10, grow = 0.5 and the size is 2.5 * 0.75 = 1.875. The orb
            // is full size from age 20, well before it drops at 40.
            this.f_19804_.m_135381_(SIZE, MAX_SIZE * (1.0F - (1.0F - grow) * (1.0F - grow)));
            if (age >= HOVER_TICKS) {
                this.f_19804_.m_135381_(STATE, STATE_FALLING);
                this.m_5496_(ModSounds.NEW_MOONQUEEN_RAY_FALL.get(), 2.0F, 0.8F);
            }
        } else if (state == STATE_FALLING) {
            // Speeds up by 0.1 each falling tick, reaching the cap of 2 on the 20th.
            fallSpeed = Math.min(fallSpeed + FALL_ACCEL, MAX_FALL_SPEED);
            // The clamp keeps the orb from passing below the ground height, so it lands exactly on
            // it.
            double y = Math.max(this.m_20186_() - fallSpeed, getGroundY());
            this.m_6034_(this.m_20185_(), y, this.m_20189_());
            // Bursts on the tick the ground is reached. Over a void the ground height is the orb's
            // own height, so it bursts on the first falling tick.
            if (y <= getGroundY()) {
                burst();
            }
        } else if (age >= BURST_TICKS) {
            this.m_146870_();
        }
    }

    /** Lands: the burst state and its clock start, and everyone in reach is hit and thrown out. */
    private void burst() {
        this.f_19804_.m_135381_(STATE, STATE_BURST);
        // Restarting the age here makes the renderer's burst and the removal both count from the
        // landing.
        this.f_19804_.m_135381_(AGE, 0);
        this.m_5496_(ModSounds.NEW_MOONQUEEN_CHOP_IMPACT.get(), 3.0F, 0.6F);
        Vec3 c = this.m_20182_();
        // The box is only a coarse filter, from 3 below to 6 above the centre. The real reach is
        // the horizontal circle checked below.
        AABB box = new AABB(c.f_82479_ - SLAM_RADIUS, c.f_82480_ - 3.0, c.f_82481_ - SLAM_RADIUS,
                c.f_82479_ + SLAM_RADIUS, c.f_82480_ + 6.0, c.f_82481_ + SLAM_RADIUS);
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && !(e instanceof NewMoonQueenEntity) && !MoonQueenExecution.isImmune(e))) {
            double dx = e.m_20185_() - c.f_82479_;
            double dz = e.m_20189_() - c.f_82481_;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Drops the box corners, which lie about 17 blocks out horizontally.
            if (dist > SLAM_RADIUS) {
                continue;
            }
            // 1 at the centre down to 0.5 at the edge. At 6 blocks it is 0.75, which gives 12
            // damage.
            float falloff = 1.0F - 0.5F * (float) (dist / SLAM_RADIUS);
            // Knockback is applied only when the hit lands, and only off the centre, where the
            // direction would be undefined.
            if (e.m_6469_(ModDamageTypes.voidDamage(this.m_9236_(), this), SLAM_DAMAGE * falloff) && dist > 0.1) {
                // An outward push plus a lift, both scaled by the falloff and added to the current
                // velocity.
                e.m_20256_(e.m_20184_().m_82520_(dx / dist * falloff, 0.4 * falloff, dz / dist * falloff));
                e.f_19864_ = true;
            }
        }
    }

    /** Top of the first block with a collision shape below the orb, or its own height over a void. */
    private float findGround() {
        int x = Mth.m_14107_(this.m_20185_());
        int z = Mth.m_14107_(this.m_20189_());
        int top = Mth.m_14107_(this.m_20186_());
        // Starts at the orb's own block and checks 65 blocks, 0 to 64 inclusive.
        for (int i = 0; i <= GROUND_SCAN; i++) {
            BlockPos pos = new BlockPos(x, top - i, z);
            BlockState state = this.m_9236_().m_8055_(pos);
            VoxelShape shape = state.m_60812_(this.m_9236_(), pos);
            if (!shape.m_83281_()) {
                // Using the top of the shape gives partial blocks their real height. A bottom slab
                // at y 63 gives 63.5.
                return (float) (pos.m_123342_() + shape.m_83297_(Direction.Axis.Y));
            }
        }
        // With no ground in reach the orb's own height is used, so it bursts as soon as it starts
        // to fall.
        return (float) this.m_20186_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_19804_.m_135381_(STATE, tag.getByte("State"));
        this.f_19804_.m_135381_(AGE, tag.m_128451_("Age"));
        this.f_19804_.m_135381_(SIZE, tag.getFloat("Size"));
        this.f_19804_.m_135381_(GROUND_Y, tag.getFloat("GroundY"));
        // groundFound follows whether the key was saved. An orb saved before its first tick scans
        // again after loading.
        this.groundFound = tag.m_128441_("GroundY");
        this.fallSpeed = tag.m_128459_("FallSpeed");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putByte("State", getState());
        tag.m_128405_("Age", getAge());
        tag.putFloat("Size", getSize());
        if (groundFound) {
            tag.putFloat("GroundY", getGroundY());
        }
        tag.m_128347_("FallSpeed", fallSpeed);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
