package com.torvovan.theaurorian.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Blade qi: a sword-energy wave that flies straight, without gravity, and cuts through every living
 * entity in its path, each once, except its owner and the owner's allies. It breaks on the first
 * solid block and fades after {@link #LIFE} ticks.
 */
public class BladeQiEntity extends Entity {

    /** Lifetime in ticks. */
    public static final int LIFE = 50;
    /** Damage of one cut. */
    public static final float DAMAGE = 6.0F;
    /** Extra reach around the wave's box when looking for entities in its path. */
    private static final double HIT_MARGIN = 0.3;

    @Nullable
    private UUID ownerUuid;
    private final Set<UUID> allyUuids = new HashSet<>();
    /** Entities already cut, so a wave hits each one once. */
    private final Set<Integer> struck = new HashSet<>();

    public BladeQiEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Flies straight: no gravity, and blocks are checked along the path instead of collided with.
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    /** Entities the wave passes through unharmed; the set is copied. */
    public void setAllyUuids(Set<UUID> allies) {
        this.allyUuids.clear();
        this.allyUuids.addAll(allies);
    }

    /** Launches the wave along ({@code x}, {@code y}, {@code z}) at {@code speed} blocks per tick, facing it. */
    public void shoot(double x, double y, double z, float speed) {
        // A zero direction gives zero motion, so the wave stays put until LIFE runs out.
        Vec3 motion = new Vec3(x, y, z).normalize().m_82490_(speed);
        this.m_20256_(motion);
        // Motion along +z gives a yaw of 0°, along +x 90°; pitch is the climb angle, 90° straight
        // up.
        this.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        this.setXRot((float) Math.toDegrees(Math.atan2(motion.f_82480_, motion.horizontalDistance())));
    }

    @Nullable
    private Entity owner() {
        return ownerUuid != null && this.m_9236_() instanceof ServerLevel level ? level.m_8791_(ownerUuid) : null;
    }

    private boolean canCut(LivingEntity e) {
        UUID id = e.m_20148_();
        return e.m_6084_() && !e.m_5833_() && !id.equals(ownerUuid) && !allyUuids.contains(id);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 to = from.m_82549_(motion);
        // The client copy only trails particles and slides ahead; blocks, cuts and lifetime are
        // decided on the server.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123810_, from.f_82479_, from.f_82480_ + this.m_20206_() * 0.5, from.f_82481_, 0.0, 0.0, 0.0);
            this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
            return;
        }
        // Reaching LIFE removes the wave before any cut that tick.
        if (this.f_19797_ >= LIFE) {
            this.m_146870_();
            return;
        }
        // Half-block steps along the path, so a fast wave does not pass through a thin wall.
        boolean blocked = false;
        // Speed 1.6 gives ceil(3.2) = 4 samples 0.4 apart; a wave standing still still takes one
        // sample.
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() / 0.5));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(motion.m_82490_(i / (double) steps));
            // Sampled at the wave's mid-height, not at its base.
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_ + this.m_20206_() * 0.5, p.f_82481_);
            if (!this.m_9236_().m_8055_(pos).m_60812_(this.m_9236_(), pos).m_83281_()) {
                // Stops at the last open sample; if the first sample is solid the wave does not
                // move but still cuts around where it is.
                to = from.m_82549_(motion.m_82490_((i - 1) / (double) steps));
                blocked = true;
                break;
            }
        }
        // Box swept from the start to the stopping point and grown 0.3 on each side, so everything
        // passed this tick is found.
        AABB path = this.m_20191_().expandTowards(to.subtract(from)).m_82400_(HIT_MARGIN);
        Entity owner = owner();
        for (LivingEntity e : this.m_9236_().m_6443_(LivingEntity.class, path, this::canCut)) {
            // add returns false for an entity already cut, which keeps it to one cut per wave.
            if (struck.add(e.m_19879_())) {
                e.m_6469_(this.m_269291_().m_269390_(this, owner), DAMAGE);
            }
        }
        // Removed only after cutting, so whatever stands just before the wall is still hit.
        if (blocked) {
            this.m_146870_();
            return;
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Age is restored, so a reloaded wave keeps only its remaining lifetime.
        this.f_19797_ = tag.m_128451_("Age");
        this.ownerUuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.allyUuids.clear();
        // 10 asks for compound entries, the one-compound-per-ally form m_7380_ writes.
        ListTag allies = tag.m_128437_("Allies", 10);
        for (int i = 0; i < allies.size(); i++) {
            this.allyUuids.add(allies.getCompound(i).m_128342_("Id"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", this.f_19797_);
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
        ListTag allies = new ListTag();
        for (UUID ally : allyUuids) {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Id", ally);
            allies.add(entry);
        }
        tag.put("Allies", allies);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
