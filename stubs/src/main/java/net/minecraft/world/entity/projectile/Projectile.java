// Plain stand-in for Minecraft's Projectile: an owned entity that is shot, flies and reports block or entity hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel sl) {
            cachedOwner = sl.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        return owner == null || !owner.m_20191_().intersects(m_20191_().m_82400_(1.0D));
    }

    /** shoot: sets motion along the direction with gaussian spread and faces it */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        Vec3 v = new Vec3(x / len + f_19796_.m_188583_() * 0.0075D * inaccuracy, y / len + f_19796_.m_188583_() * 0.0075D * inaccuracy, z / len + f_19796_.m_188583_() * 0.0075D * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        setXRot((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        yRotO = m_146908_();
        xRotO = m_146909_();
    }

    /** shoot, SRG name */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { shoot(x, y, z, velocity, inaccuracy); }

    /** shootFromRotation: fires along the shooter's rotation and adds its motion */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        double x = -Math.sin(w) * Math.cos(p), y = -Math.sin(Math.toRadians(xRot + roll)), z = Math.cos(w) * Math.cos(p);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(s.f_82479_, shooter.m_20096_() ? 0.0D : s.f_82480_, s.f_82481_));
    }

    /** onHit */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) onHitEntity(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    protected boolean canHitEntity(Entity e) {
        if (e.m_5833_() || !e.m_6084_() || !e.isPickable()) return false;
        Entity owner = m_19749_();
        return owner == null || leftOwner || e != owner;
    }

    /** The first block or entity met on the way from the current position along the motion, or null. */
    @Nullable
    protected HitResult findHit(Vec3 motion) {
        Vec3 from = m_20182_();
        double len = motion.m_82553_();
        Vec3 to = from.m_82549_(motion);
        BlockHitResult block = null;
        // The game ray-traces exact block shapes; this stub instead samples the path eight times
        // per block of motion and takes the first solid cell entered, so a step 1.5 long checks
        // ceil(12) = 12 points.
        int steps = Math.max(1, (int) Math.ceil(len * 8.0D));
        BlockPos prev = m_20183_();
        for (int i = 1; i <= steps && block == null; i++) {
            Vec3 p = from.m_82549_(motion.m_82490_(i / (double) steps));
            BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!bp.equals(prev) && isSolidAt(bp)) {
                // Only the first changed axis, tested x then y then z, picks the face, unlike the
                // game's exact hit face.
                Direction face = bp.m_123341_() != prev.m_123341_() ? (motion.f_82479_ > 0 ? Direction.WEST : Direction.EAST)
                        : bp.m_123342_() != prev.m_123342_() ? (motion.f_82480_ > 0 ? Direction.DOWN : Direction.UP)
                        : (motion.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
                block = new BlockHitResult(p, face, bp, false);
                to = p;
            }
            prev = bp;
        }
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        AABB sweep = m_20191_().expandTowards(motion).m_82400_(1.0D);
        for (Entity e : m_9236_().m_6249_(this, sweep, this::canHitEntity)) {
            double t = clip(e.m_20191_().m_82400_(0.3D), from, to);
            if (t >= 0 && t < bestT) {
                bestT = t;
                best = e;
            }
        }
        if (best != null) return new EntityHitResult(best);
        return block;
    }

    /** Fraction along from->to where the segment enters the box, or -1. */
    private static double clip(AABB b, Vec3 from, Vec3 to) {
        double t0 = 0.0D, t1 = 1.0D;
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9D) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0D;
            } else {
                double ta = (lo[a] - o[a]) / d[a], tb = (hi[a] - o[a]) / d[a];
                t0 = Math.max(t0, Math.min(ta, tb));
                t1 = Math.min(t1, Math.max(ta, tb));
                if (t0 > t1) return -1.0D;
            }
        }
        return t0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
