/*
 * A recruitable version of the new-moon queen that serves an owner, kept as a synced UUID and
 * saved to NBT. On the server, each m_8107_ step teleports her back to a distant owner and
 * re-picks a target every 10 ticks while following. It also swaps her sword and shield with the
 * follow flag, refreshes a chunk ticket while the owner is online, and reports her to AllyTracker
 * every 100 ticks. The owner toggles follow and wait by interacting with her, and two inner goals
 * keep her moving around the owner. Death, removal with an owner, and dimension changes also
 * notify AllyTracker.
 */
package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.entity.boss.ai.NewMoonQueenComboGoal;
import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.util.AllyTracker;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class AllyMoonQueenEntity extends NewMoonQueenEntity implements OwnableEntity {

    public static final String ALLY_ENTITY_NAME = "ally_moonqueen";

    private static final double MAX_HEALTH = 200.0;
    private static final double LOST_DISTANCE = 32.0;
    private static final double FOLLOW_DISTANCE = 15.0;
    private static final double ENGAGE_RADIUS = 20.0;
    private static final double FOLLOW_RANGE_ATTR = 32.0;

    /**
     * An empty owner Optional means no one has recruited her; both values are registered with
     * defaults in m_8097_.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(AllyMoonQueenEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> FOLLOWING = SynchedEntityData.m_135353_(AllyMoonQueenEntity.class, EntityDataSerializers.f_135035_);

    private static final String NBT_OWNER = "AllyOwner";
    private static final String NBT_FOLLOWING = "AllyFollowing";

    private static final int TICKET_TICKS = 40;
    /**
     * The ticket times out after 40 ticks unless keepChunkLoaded adds it again, so the chunk stays
     * loaded only while that refresh keeps running.
     */
    private static final TicketType<ChunkPos> ALLY_TICKET = TicketType.m_9465_("theaurorian_ally_queen", Comparator.comparingLong(ChunkPos::m_45588_), TICKET_TICKS);

    /**
     * Caches what her hands hold so that updateWeapon creates new stacks only when the follow flag
     * changes; because it starts false, a following queen is armed on her first step.
     */
    private boolean weaponOut = false;
    /**
     * Starting at 0 makes the first following step pick a target at once, while tracking first
     * reports after 100 steps.
     */
    private int retargetTicks = 0;
    private int trackTicks = 100;

    public AllyMoonQueenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, MAX_HEALTH)
                .m_22268_(Attributes.f_22277_, FOLLOW_RANGE_ATTR)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22278_, 0.85);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(FOLLOWING, false);
    }

    @Override
    protected void m_8099_() {
        // Both the follow goal and the stroll goal refuse to run while she has a target, which
        // leaves the combo goal free to fight.
        this.f_21345_.m_25352_(2, new AllyFollowOwnerGoal(this));
        this.f_21345_.m_25352_(6, new NewMoonQueenComboGoal(this));
        this.f_21345_.m_25352_(8, new AllyStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
    }

    @Override
    protected boolean allowsPhaseTwo() {
        return false;
    }

    /**
     * Both player callbacks are left empty so the inherited behaviour for them does not run for
     * the ally.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
    }

    @Override
    public void m_6452_(ServerPlayer player) {
    }

    public UUID m_21805_() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setOwnerUUID(UUID uuid) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid));
    }

    /**
     * Resolves the owner only on the server and only within her current level; it gives null on
     * the client, for an unknown UUID, or for a non-living entity.
     */
    public LivingEntity m_269323_() {
        UUID uuid = m_21805_();
        if (uuid == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) return null;
        return serverLevel.m_8791_(uuid) instanceof LivingEntity living ? living : null;
    }

    public boolean isOwnedBy(Player player) {
        // An unowned queen never matches, because equals(null) is false.
        return player != null && player.m_20148_().equals(m_21805_());
    }

    public boolean m_7307_(Entity other) {
        if (other == this) return true;
        LivingEntity owner = m_269323_();
        // The owner and anything the owner counts as an ally are treated as allies before the
        // inherited check runs.
        if (owner != null && (other == owner || other.m_7307_(owner))) return true;
        return super.m_7307_(other);
    }

    public boolean isFollowing() {
        return this.f_19804_.m_135370_(FOLLOWING);
    }

    public void setFollowing(boolean value) {
        this.f_19804_.m_135381_(FOLLOWING, value);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // With friendly fire disabled, she refuses damage whose m_7639_ entity is her resolved
        // owner by returning false.
        if (!ModConfig.ALLY_FRIENDLY_FIRE.get()) {
            LivingEntity owner = m_269323_();
            if (owner != null && source.m_7639_() == owner) return false;
        }
        return super.m_6469_(source, amount);
    }

    protected boolean canSurrender() {
        return false;
    }

    public void m_6667_(DamageSource cause) {
        AllyTracker.markDead(this);
        super.m_6667_(cause);
    }

    public void m_142687_(Entity.RemovalReason reason) {
        // Marks her dead in AllyTracker only for removal reasons where m_146965_ is true and only
        // while her owner can still be resolved.
        if (reason.m_146965_() && m_269323_() != null) {
            AllyTracker.markDead(this);
        }
        super.m_142687_(reason);
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        Entity moved = super.changeDimension(destination, teleporter);
        // The tracker is updated with the entity returned in the destination, and only if the
        // owner resolves as a ServerPlayer in that destination level.
        if (moved instanceof AllyMoonQueenEntity queen && queen.m_269323_() instanceof ServerPlayer owner) {
            AllyTracker.update(owner, queen);
        }
        return moved;
    }

    /**
     * Recruiting also restores her to full health and drops any current target, so she does not
     * keep attacking her new owner.
     */
    public void recruit(Player player) {
        setOwnerUUID(player.m_20148_());
        setFollowing(true);
        m_21153_(m_21233_());
        m_6710_(null);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client answers SUCCESS without changing anything, and the server does the real
        // toggle.
        if (this.m_9236_().f_46443_) return InteractionResult.SUCCESS;
        // Passing here lets the covenant item run its own use logic instead of toggling.
        if (player.m_21120_(hand).m_150930_(ModItems.QUEENS_COVENANT.get())) return InteractionResult.PASS;
        if (!isOwnedBy(player)) return InteractionResult.PASS;

        boolean following = !isFollowing();
        setFollowing(following);
        // The message goes to the owner's action bar because the second argument is true.
        player.m_5661_(Component.m_237115_(following ? "entity.theaurorian.ally_moonqueen.following" : "entity.theaurorian.ally_moonqueen.waiting").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        return InteractionResult.SUCCESS;
    }

    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) return;

        LivingEntity owner = m_269323_();
        // Without a living owner she skips teleporting, targeting, weapon swaps, the chunk ticket
        // and tracker updates.
        if (owner == null || !owner.m_6084_()) return;

        if (isFollowing()) {
            teleportIfLost(owner);
            if (--this.retargetTicks <= 0) {
                this.retargetTicks = 10;
                pickAllyTarget(owner);
            }
        } else {
            // A waiting queen drops her target on every step, so she does not fight while left
            // behind.
            m_6710_(null);
        }

        updateWeapon();
        keepChunkLoaded();

        if (--this.trackTicks <= 0) {
            this.trackTicks = 100;
            if (owner instanceof ServerPlayer serverPlayer) AllyTracker.update(serverPlayer, this);
        }
    }

    private void pickAllyTarget(LivingEntity owner) {
        LivingEntity current = m_5448_();
        // A target that is still alive and passes m_6779_ is kept, and the search below runs only
        // when there is none.
        if (current != null && current.m_6084_() && m_6779_(current)) return;

        LivingEntity candidate = null;

        // Targets are chosen in priority order: whoever last hurt the owner, then the owner's own
        // last target, then a nearby monster.
        LivingEntity hurtOwner = owner.m_21188_();
        if (hurtOwner != null && hurtOwner.m_6084_() && hurtOwner != owner && m_6779_(hurtOwner)) {
            candidate = hurtOwner;
        }

        if (candidate == null) {
            LivingEntity ownerTarget = owner.m_21214_();
            if (ownerTarget != null && ownerTarget != this && ownerTarget.m_6084_() && ownerTarget != owner && m_6779_(ownerTarget)) {
                candidate = ownerTarget;
            }
        }

        if (candidate == null) {
            // Monsters are searched within 20 blocks around her bounding box, and the first entry
            // in the returned list is used, which is not necessarily the nearest.
            var nearby = this.m_9236_().m_6443_(Monster.class, this.m_20191_().m_82400_(ENGAGE_RADIUS), monster -> monster.m_6084_() && m_6779_(monster));
            if (!nearby.isEmpty()) candidate = nearby.get(0);
        }

        // If every search comes up empty, this clears her target.
        m_6710_(candidate);
    }

    private void teleportIfLost(LivingEntity owner) {
        // Compares squared distances, so she teleports only when at least 32 blocks away (1024
        // squared).
        if (m_20280_(owner) < LOST_DISTANCE * LOST_DISTANCE) return;
        if (m_20984_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), true)) {
            // After a successful teleport, the old path is stopped so it does not pull her back
            // toward where she was.
            this.m_21573_().m_26573_();
        }
    }

    public void keepChunkLoaded() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        UUID ownerId = m_21805_();
        if (ownerId == null) return;

        // She holds her chunk only while the owner is in the server's player list, in any level.
        if (serverLevel.m_7654_().m_6846_().m_11259_(ownerId) == null) return;

        ChunkPos pos = m_146902_();
        serverLevel.m_7726_().m_8387_(ALLY_TICKET, pos, 2, pos);
    }

    private void updateWeapon() {
        boolean armed = isFollowing();
        if (armed == weaponOut) return;
        weaponOut = armed;
        // Following puts a moonstone sword and shield in her hands, and waiting empties both
        // hands.
        m_21008_(InteractionHand.MAIN_HAND, armed ? new ItemStack(ModItems.MOONSTONE_SWORD.get()) : ItemStack.f_41583_);
        m_21008_(InteractionHand.OFF_HAND, armed ? new ItemStack(ModItems.MOONSTONE_SHIELD.get()) : ItemStack.f_41583_);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID owner = m_21805_();
        // The owner key is written only when set, and loading reads it only when present; a
        // missing follow key loads as false.
        if (owner != null) tag.m_128362_(NBT_OWNER, owner);
        tag.m_128379_(NBT_FOLLOWING, isFollowing());
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(NBT_OWNER)) setOwnerUUID(tag.m_128342_(NBT_OWNER));
        setFollowing(tag.m_128471_(NBT_FOLLOWING));
    }

    private static class AllyFollowOwnerGoal extends Goal {

        private final AllyMoonQueenEntity queen;
        private LivingEntity owner;
        private int recalcTicks;

        AllyFollowOwnerGoal(AllyMoonQueenEntity queen) {
            this.queen = queen;
            // Claims movement, so the stroll goal does not run beside it and take over the path.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Following starts only when she has no target and a living owner is more than 15 blocks
         * away (225 squared).
         */
        public boolean m_8036_() {
            if (!queen.isFollowing() || queen.m_5448_() != null) return false;
            this.owner = queen.m_269323_();
            return owner != null && owner.m_6084_() && queen.m_20280_(owner) > FOLLOW_DISTANCE * FOLLOW_DISTANCE;
        }

        public boolean m_8045_() {
            // Following continues until she is within 3 blocks (9 squared), so she closes well
            // inside the 15-block start distance before stopping.
            return queen.isFollowing() && queen.m_5448_() == null && owner != null && owner.m_6084_() && queen.m_20280_(owner) > 9.0;
        }

        public void m_8056_() {
            // Resetting to 0 makes the first tick path toward the owner at once.
            this.recalcTicks = 0;
        }

        public void m_8037_() {
            // Recomputes the path to the moving owner every 10 ticks at speed 1.2.
            if (--recalcTicks <= 0) {
                this.recalcTicks = 10;
                queen.m_21573_().m_5624_(owner, 1.2);
            }
        }

        public void m_8041_() {
            queen.m_21573_().m_26573_();
        }
    }

    private static class AllyStrollGoal extends WaterAvoidingRandomStrollGoal {

        /**
         * 49 is 7 blocks squared; between 7 and 15 blocks from the owner, neither this goal nor
         * the follow goal starts.
         */
        private static final double MAX_FROM_OWNER_SQR = 49.0;
        private final AllyMoonQueenEntity queen;

        AllyStrollGoal(AllyMoonQueenEntity queen, double speed) {
            super(queen, speed);
            this.queen = queen;
        }

        public boolean m_8036_() {
            if (!queen.isFollowing() || queen.m_5448_() != null) return false;
            LivingEntity owner = queen.m_269323_();
            if (owner == null || queen.m_20280_(owner) > MAX_FROM_OWNER_SQR) return false;
            return super.m_8036_();
        }

        protected Vec3 m_7037_() {
            LivingEntity owner = queen.m_269323_();
            if (owner == null) return super.m_7037_();
            // Asks DefaultRandomPos for a point using the owner's position with ranges 12 and 7; a
            // point more than 7 blocks from the owner is rejected as null, so that attempt gives
            // no stroll.
            Vec3 pos = DefaultRandomPos.m_148412_(queen, 12, 7, owner.m_20182_(), 2.0);
            if (pos == null || pos.m_82557_(owner.m_20182_()) > MAX_FROM_OWNER_SQR) return null;
            return pos;
        }
    }
}
