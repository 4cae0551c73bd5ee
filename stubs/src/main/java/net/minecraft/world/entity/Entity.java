// Plain stand-in for Minecraft's Entity: position, motion, AABB collision with block states, ids, removal and NBT.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.create();
    /** tickCount */
    public int f_19797_;
    /** xo, yo, zo */
    public double xo, yo, zo;
    /** xOld, yOld, zOld */
    public double f_19790_, f_19791_, f_19792_;
    /** yRotO, xRotO */
    public float yRotO, xRotO;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float width, height;
    private float maxUpStep;
    private boolean onGround, noGravity, invulnerable, removedFlag, invisible, glowing, shiftKeyDown;
    private RemovalReason removalReason;
    /** horizontalCollision, verticalCollision */
    public boolean f_19862_, verticalCollision;
    /** hurtMarked */
    public boolean f_19864_;
    /** hasImpulse */
    public boolean f_19812_;
    /** noPhysics */
    public boolean f_19794_;
    /** noCulling */
    public boolean f_19811_;
    /** fallDistance */
    public float f_19789_;
    /** invulnerableTime */
    public int f_19802_;
    private int remainingFireTicks, portalCooldown;
    private Component customName;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.width = type == null ? 0.6F : type.getWidth();
        this.height = type == null ? 1.8F : type.getHeight();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public EntityType<?> getType() { return type; }

    /** level */
    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }

    /** getId */
    public int m_19879_() { return id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }

    // ---- position / rotation / motion

    /** getX */
    public final double m_20185_() { return x; }
    /** getY */
    public final double m_20186_() { return y; }
    /** getZ */
    public final double m_20189_() { return z; }

    public double getY() { return y; }

    /** y plus a fraction of the height */
    public double getY(double scale) { return y + height * scale; }

    /** position */
    public final Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** getEyeY */
    public final double m_20188_() { return y + getEyeHeight(); }

    /**
     * Every pose gives 0.85 of the current box height, since m_20236_ ignores its pose argument;
     * vanilla takes the eye height from the dimensions of the given pose.
     */
    public final float getEyeHeight() { return m_20236_(Pose.STANDING); }

    /** getEyeHeight(pose) */
    public float m_20236_(Pose pose) { return height * 0.85F; }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    /** setPos(Vec3) */
    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }

    public void moveTo(Vec3 pos) { m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot); }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public void setOldPosAndRot() {
        xo = f_19790_ = x;
        yo = f_19791_ = y;
        zo = f_19792_ = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    /** getYRot */
    public float m_146908_() { return yRot; }
    /** getXRot */
    public float m_146909_() { return xRot; }
    /** setYRot */
    public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
    public void setXRot(float v) { if (Float.isFinite(v)) xRot = v; }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
    }

    /**
     * The partial tick is ignored and the current rotation is used, whereas vanilla interpolates
     * between the previous and current rotation for that partial tick.
     */
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(xRot, yRot); }

    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        double c = Math.cos(p);
        return new Vec3(Math.sin(w) * c, -Math.sin(p), Math.cos(w) * c);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    /** setDeltaMovement(x,y,z) */
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }

    /** push */
    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(new Vec3(deltaMovement.f_82479_ + dx, deltaMovement.f_82480_ + dy, deltaMovement.f_82481_ + dz));
        f_19812_ = true;
    }

    public void push(double dx, double dy, double dz) { m_5997_(dx, dy, dz); }

    /** moveRelative: turns an input vector into motion along the yaw */
    public void moveRelative(float amount, Vec3 input) {
        double len = input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_;
        if (len < 1.0E-7D) return;
        double s = (len > 1.0D ? 1.0D / Math.sqrt(len) : 1.0D) * amount;
        double ix = input.f_82479_ * s, iy = input.f_82480_ * s, iz = input.f_82481_ * s;
        double sin = Math.sin(Math.toRadians(yRot)), cos = Math.cos(Math.toRadians(yRot));
        m_20256_(new Vec3(deltaMovement.f_82479_ + ix * cos - iz * sin, deltaMovement.f_82480_ + iy, deltaMovement.f_82481_ + iz * cos + ix * sin));
    }

    // ---- size / bounding box

    /** getBbWidth */
    public final float m_20205_() { return width; }
    /** getBbHeight */
    public final float m_20206_() { return height; }

    /** getBoundingBox */
    public final AABB m_20191_() { return bb; }

    protected AABB makeBoundingBox() {
        double w = width / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    /** refreshDimensions: reapplies the given size */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.bb = makeBoundingBox();
    }

    // ---- ticking and movement

    /** tick */
    public void m_8119_() {
        baseTick();
    }

    /**
     * Only counts the timers down: a burning entity takes no fire damage and no water, lava or
     * portal handling runs, unlike vanilla's base tick.
     */
    public void baseTick() {
        if (f_19802_ > 0 && !(this instanceof LivingEntity)) f_19802_--;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (portalCooldown > 0) portalCooldown--;
    }

    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }
    /** setNoGravity */
    public void m_20242_(boolean v) { noGravity = v; }

    /** onGround */
    public boolean m_20096_() { return onGround; }

    /** setMaxUpStep */
    public void m_274367_(float step) { maxUpStep = step; }

    public float maxUpStep() { return maxUpStep; }

    /** move: clips the motion against the block collision boxes, Y first, then X and Z; steps up low ledges */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
            return;
        }
        double w = width / 2.0D, mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
        double reach = maxUpStep + 1.0D;
        // Only block collision shapes are gathered; vanilla also collides with the world border
        // and with entities that have collision shapes, such as boats and shulkers.
        List<AABB> boxes = blockBoxes(x - w + Math.min(mx, 0) - 1, y + Math.min(my, 0) - reach, z - w + Math.min(mz, 0) - 1,
                x + w + Math.max(mx, 0) + 1, y + height + Math.max(my, 0) + reach, z + w + Math.max(mz, 0) + 1);
        double[] r = collide(boxes, x, y, z, mx, my, mz);
        boolean hx = r[0] != mx, hz = r[2] != mz;
        boolean landing = onGround || r[1] != my && my < 0.0D;
        if (maxUpStep > 0.0F && landing && (hx || hz)) {
            double up = clip(boxes, 1, maxUpStep, x - w, y, z - w, x + w, y + height, z + w);
            double[] s2 = collide(boxes, x, y + up, z, mx, 0.0D, mz);
            double down = clip(boxes, 1, -up, x + s2[0] - w, y + up, z + s2[2] - w, x + s2[0] + w, y + up + height, z + s2[2] + w);
            if (s2[0] * s2[0] + s2[2] * s2[2] > r[0] * r[0] + r[2] * r[2] + 1.0E-7D) {
                r = new double[]{s2[0], up + down, s2[2]};
                hx = r[0] != mx;
                hz = r[2] != mz;
            }
        }
        f_19862_ = hx || hz;
        verticalCollision = r[1] != my;
        onGround = verticalCollision && my < 0.0D || landing && verticalCollision && r[1] > 0.0D;
        m_6034_(x + r[0], y + r[1], z + r[2]);
        BlockPos below = BlockPos.m_274561_(x, y - 0.2D, z);
        m_7840_(r[1], onGround, level.m_8055_(below), below);
        // Colliding axes of the motion are simply zeroed; no block speed factor, stepOn or
        // updateEntityAfterFallOn hook runs, so slime, honey or soul sand don't change the motion
        // as they do in vanilla.
        if (hx || hz || verticalCollision) {
            Vec3 d = deltaMovement;
            m_20334_(hx ? 0.0D : d.f_82479_, verticalCollision ? 0.0D : d.f_82480_, hz ? 0.0D : d.f_82481_);
        }
        checkInsideBlocks();
    }

    /** checkInsideBlocks: lets each block the box overlaps act on this entity */
    protected void checkInsideBlocks() {
        AABB b = bb;
        for (int i = (int) Math.floor(b.f_82288_ + 1.0E-7D); i <= (int) Math.floor(b.f_82291_ - 1.0E-7D); i++)
            for (int j = (int) Math.floor(b.f_82289_ + 1.0E-7D); j <= (int) Math.floor(b.f_82292_ - 1.0E-7D); j++)
                for (int k = (int) Math.floor(b.f_82290_ + 1.0E-7D); k <= (int) Math.floor(b.f_82293_ - 1.0E-7D); k++) {
                    if (isRemoved()) return;
                    BlockPos p = new BlockPos(i, j, k);
                    level.m_8055_(p).m_60682_(level, p, this);
                }
    }

    /** The collision boxes (in world space) of the blocks in the region. */
    private List<AABB> blockBoxes(double x0, double y0, double z0, double x1, double y1, double z1) {
        List<AABB> out = new ArrayList<>();
        for (int i = (int) Math.floor(x0); i <= (int) Math.floor(x1); i++)
            for (int j = (int) Math.floor(y0); j <= (int) Math.floor(y1); j++)
                for (int k = (int) Math.floor(z0); k <= (int) Math.floor(z1); k++) {
                    BlockPos p = new BlockPos(i, j, k);
                    BlockState st = level.m_8055_(p);
                    if (st.m_60795_()) continue;
                    for (AABB a : st.m_60812_(level, p).m_83299_())
                        out.add(new AABB(a.f_82288_ + i, a.f_82289_ + j, a.f_82290_ + k, a.f_82291_ + i, a.f_82292_ + j, a.f_82293_ + k));
                }
        return out;
    }

    private double[] collide(List<AABB> boxes, double px, double py, double pz, double dx, double dy, double dz) {
        double w = width / 2.0D;
        double x0 = px - w, x1 = px + w, y0 = py, y1 = py + height, z0 = pz - w, z1 = pz + w;
        dy = clip(boxes, 1, dy, x0, y0, z0, x1, y1, z1);
        y0 += dy; y1 += dy;
        boolean xFirst = Math.abs(dx) >= Math.abs(dz);
        if (xFirst) { dx = clip(boxes, 0, dx, x0, y0, z0, x1, y1, z1); x0 += dx; x1 += dx; }
        dz = clip(boxes, 2, dz, x0, y0, z0, x1, y1, z1);
        z0 += dz; z1 += dz;
        if (!xFirst) dx = clip(boxes, 0, dx, x0, y0, z0, x1, y1, z1);
        return new double[]{dx, dy, dz};
    }

    /** Clips a movement along one axis (0=x,1=y,2=z) of the box against the given boxes. */
    private static double clip(List<AABB> boxes, int axis, double d, double x0, double y0, double z0, double x1, double y1, double z1) {
        if (d == 0.0D) return 0.0D;
        double[] min = {x0, y0, z0}, max = {x1, y1, z1};
        for (AABB b : boxes) {
            double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (hi[a] <= min[a] + 1.0E-7D || lo[a] >= max[a] - 1.0E-7D)) overlaps = false;
            }
            if (!overlaps) continue;
            if (d > 0 && lo[axis] >= max[axis] - 1.0E-7D) d = Math.min(d, lo[axis] - max[axis]);
            else if (d < 0 && hi[axis] <= min[axis] + 1.0E-7D) d = Math.max(d, hi[axis] - min[axis]);
        }
        return d;
    }

    /** Whether the block at pos has any collision box. */
    public boolean isSolidAt(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && !state.m_60812_(level, pos).m_83281_();
    }

    /** checkFallDamage */
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        // Fall damage goes straight to m_142535_ with multiplier 1, whereas vanilla passes the
        // fall to the landing block's fallOn, so blocks such as hay bales or slime can change or
        // cancel it.
        if (onGround) {
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0.0F;
        } else if (dy < 0.0D) {
            f_19789_ -= (float) dy;
        }
    }

    /** causeFallDamage */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** makeStuckInBlock */
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        // The motion multiplier is ignored, so cobwebs and similar blocks don't slow the entity;
        // vanilla stores it and scales the next move by it.
        f_19789_ = 0.0F;
    }

    /** getPistonPushReaction */
    public PushReaction m_7752_() { return PushReaction.NORMAL; }

    // ---- distances

    /** distanceTo */
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    /** distanceToSqr(entity) */
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double distanceToSqr(double px, double py, double pz) { return m_20275_(px, py, pz); }

    public double distanceToSqr(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** distanceToSqr(x,y,z) */
    public double m_20275_(double px, double py, double pz) {
        double a = x - px, b = y - py, c = z - pz;
        return a * a + b * b + c * c;
    }

    // ---- flags

    /** isAlive */
    public boolean m_6084_() { return !removedFlag; }

    public final boolean isRemoved() { return removedFlag; }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        // Only the reason and flag are set; vanilla's removal also dismounts passengers and tells
        // the level's callback to drop the entity.
        if (removalReason == null) removalReason = reason;
        removedFlag = true;
    }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void kill() { m_142687_(RemovalReason.KILLED); }

    /** setInvulnerable */
    public void m_20331_(boolean v) { invulnerable = v; }

    public boolean isInvulnerableTo(DamageSource source) {
        // Narrower than vanilla: fire-immune entities get no protection from fire damage, and
        // sources tagged to bypass invulnerability are still blocked by the invulnerable flag.
        return removedFlag || invulnerable && !(source.m_7639_() instanceof ServerPlayer p && p.m_150110_().f_35937_);
    }

    /** isInvisible */
    public boolean m_20145_() { return invisible; }
    /** setInvisible */
    public void m_6842_(boolean v) { invisible = v; }

    public void setGlowingTag(boolean v) { glowing = v; }
    /** isCurrentlyGlowing */
    public boolean m_142038_() { return glowing; }

    /** isAlliedTo */
    public boolean m_7307_(Entity other) { return false; }

    /** chunkPosition */
    public ChunkPos m_146902_() { return new ChunkPos(m_20183_()); }

    /** isPushedByFluid */
    public boolean m_6063_() { return true; }

    /** isPushable */
    public boolean m_6094_() { return false; }

    public boolean isPickable() { return false; }

    public boolean isAttackable() { return true; }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    public boolean isOnFire() { return remainingFireTicks > 0; }
    /** setSecondsOnFire */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    /** fireImmune */
    public boolean m_5825_() { return type != null && type.fireImmune(); }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) { shiftKeyDown = down; }

    /** isPassenger */
    public boolean m_20159_() { return false; }

    /**
     * Riding is not modelled: m_20159_ and m_20160_ always return false, where vanilla checks the
     * vehicle and the passenger list.
     */
    public boolean isPassenger() { return m_20159_(); }

    public boolean isVehicle() { return m_20160_(); }

    /** isVehicle */
    public boolean m_20160_() { return false; }

    /**
     * Always false, unlike vanilla, which reports whether the last tick's fluid check found water.
     */
    public boolean isInWater() { return false; }

    /** hurt: plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }

    protected void markHurt() { f_19864_ = true; }

    /** interact: a player's right-click on this entity */
    public net.minecraft.world.InteractionResult interact(Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** handleEntityEvent */
    public void m_7822_(byte id) {
    }

    /** getSoundSource */
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    /** playSound: no audio here */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** shouldRenderAtSqrDistance */
    public boolean m_6783_(double distSq) {
        // Uses the larger of width and height with no view-distance scale; vanilla uses the box's
        // average edge length times 64 and the entity view scale.
        double d = bb == null ? 1.0D : Math.max(width, height) * 64.0D;
        return distSq < d * d;
    }

    /** startSeenByPlayer */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    /** getAddEntityPacket */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    /** doEnchantDamageEffects */
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    public void playerTouch(Player player) {
    }

    /** isCrouching: follows the sneak key */
    public boolean m_6047_() { return shiftKeyDown; }

    /** setId: the id the server gave this entity (a client copy takes it from the add packet) */
    public void m_20234_(int id) { this.id = id; }

    /** getDirection */
    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    /** canChangeDimensions */
    public boolean m_6072_() { return true; }

    /** setPortalCooldown */
    public void m_20091_() { portalCooldown = 300; }

    /** isOnPortalCooldown */
    public boolean m_20092_() { return portalCooldown > 0; }

    /** teleportTo(level, x, y, z, relative, yRot, xRot): same level only; players override it */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, java.util.Set<RelativeMovement> relative, float yRot, float xRot) {
        if (level != this.level) return changeDimension(level, new ITeleporter() {}) != null;
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }

    /** restoreFrom: copies the saved state of another entity */
    public void restoreFrom(Entity other) {
        load(other.saveWithoutId(new CompoundTag()));
    }

    /** Forge's changeDimension: a copy of this entity joins the destination and this one is removed */
    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel from) || removedFlag) return null;
        PortalInfo info = teleporter.getPortalInfo(this, destination, d -> new PortalInfo(m_20182_(), m_20184_(), yRot, xRot));
        if (info == null) return null;
        Entity moved = teleporter.placeEntity(this, from, destination, yRot, spawnPortal -> {
            Entity e = type.m_20615_(destination);
            if (e == null) return null;
            e.restoreFrom(this);
            e.m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, e.m_146909_());
            e.m_20256_(info.f_77677_);
            destination.addDuringTeleport(e);
            return e;
        });
        m_142687_(RemovalReason.CHANGED_DIMENSION);
        return moved;
    }

    // ---- names

    /** setCustomName */
    public void m_6593_(@Nullable Component name) { customName = name; }

    /**
     * Falls back to a literal type name or class name, whereas vanilla uses the translatable
     * description of the entity type.
     */
    public Component getName() { return customName != null ? customName : Component.m_237113_(type == null ? getClass().getSimpleName() : type.toString()); }

    /** getDisplayName */
    public Component m_5446_() { return getName(); }

    // ---- NBT

    /** Forge's getPersistentData */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Keys differ from vanilla, which stores position, motion and rotation as Pos, Motion and
        // Rotation lists, so tags saved by Minecraft itself don't load here.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.putFloat("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invisible", invisible);
        tag.m_128405_("PortalCooldown", portalCooldown);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.put("ForgeData", persistentData.copy());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        setOldPosAndRot();
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        m_146922_(tag.getFloat("YRot"));
        setXRot(tag.getFloat("XRot"));
        yRotO = yRot;
        xRotO = xRot;
        f_19789_ = tag.getFloat("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        invisible = tag.m_128471_("Invisible");
        portalCooldown = tag.m_128451_("PortalCooldown");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeData")) persistentData = tag.getCompound("ForgeData");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s[id=%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), id, x, y, z);
    }

    public enum RemovalReason {
        /**
         * Each reason carries only the destroy flag; vanilla's reasons also say whether the entity
         * is saved, as for unloading into a chunk.
         */
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        /** shouldDestroy */
        public boolean m_146965_() { return destroy; }

    }
}
