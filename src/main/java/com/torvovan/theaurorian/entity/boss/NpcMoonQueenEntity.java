/*
 * Passive variant of the Queen boss that stands idle with empty hands and runs a short timed chat
 * with one player. An interaction on the server stores the player's UUID and sets stage 1; the
 * per-tick hook counts a timer down, sends two translated lines, then calls finishGift. finishGift
 * breaks every mystical barrier block in a cube around her, places a chest with a gift loot table,
 * plays particles and a sound, and removes the entity. Only giftGiven is written to NBT, so an
 * entity that already gave its gift ignores any later clicks after a reload. Damage is refused
 * except for tagged types, which set health to zero at once.
 */
package com.torvovan.theaurorian.entity.boss;

import com.torvovan.theaurorian.registry.ModBlocks;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Unarmed, passive Moon Queen NPC that talks to the player, breaks the nearby
 * mystical barriers and leaves a gift chest behind.
 */
public class NpcMoonQueenEntity extends NewMoonQueenEntity {

    public static final String NPC_ENTITY_NAME = "npc_moonqueen";

    private static final ResourceLocation GIFT_LOOT =
            new ResourceLocation("theaurorian", "chests/moonqueen_npc_gift");

    /**
     * NBT key holding giftGiven across saves.
     */
    private static final String NBT_GIFTED = "TrialGiftGiven";

    /**
     * Ticks between the greeting and the trial hint; the tail is the wait between the hint and the
     * gift.
     */
    private static final int DIALOGUE_GAP_TICKS = 30;
    private static final int DIALOGUE_TAIL_TICKS = 20;

    /**
     * Looked up once when the class loads; it may be null, and then setting health falls back to
     * the superclass.
     */
    private static final Field HEALTH_ACCESSOR = findHealthAccessor();

    /**
     * Tries each field name in order and returns the first one found, made accessible; if neither
     * exists it returns null.
     */
    private static Field findHealthAccessor() {
        for (String name : new String[]{"DATA_HEALTH_ID", "f_20961_"}) {
            try {
                Field field = LivingEntity.class.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private boolean giftGiven = false;
    /**
     * Stage 0 means idle, 1 and 2 are the pending lines, and 3 waits for the gift; these three
     * dialogue fields are not saved, so a reload mid-chat returns to idle.
     */
    private int dialogueStage = 0;
    private int dialogueTimer = 0;
    private UUID dialogueTarget = null;

    public NpcMoonQueenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Both hands are emptied, so the inherited held-item render layer shows nothing.
        this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        this.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    // ------------------------------------------------------------------
    // Passive NPC behaviour
    // ------------------------------------------------------------------

    @Override
    protected void m_8099_() {
        // No goals: the NPC stays idle.
    }

    @Override
    protected void m_8024_() {
        // Replaces the inherited per-tick behaviour entirely; no superclass logic runs here.
        tickDialogue();
    }

    @Override
    public void m_6457_(ServerPlayer player) {
    }

    @Override
    public void m_6452_(ServerPlayer player) {
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Ignores all damage outside the tagged types; tagged damage kills outright.
        if (!source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        // Health is set and m_6667_ is called only on the server; on the client the call still
        // reports true.
        if (m_9236_() instanceof ServerLevel) {
            m_21153_(0.0F);
            m_6667_(source);
        }
        return true;
    }

    @Override
    public void m_21153_(float health) {
        // The value is clamped to between 0 and m_21233_(), then written straight into the synced
        // entity data through the reflected accessor.
        float clamped = Mth.m_14036_(health, 0.0F, m_21233_());
        if (HEALTH_ACCESSOR != null) {
            try {
                @SuppressWarnings("unchecked")
                EntityDataAccessor<Float> accessor = (EntityDataAccessor<Float>) HEALTH_ACCESSOR.get(null);
                if (accessor != null) {
                    this.f_19804_.m_135381_(accessor, clamped);
                    return;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // Reached when the accessor is missing or unreadable; the superclass then gets the
        // original, unclamped value.
        super.m_21153_(health);
    }

    // ------------------------------------------------------------------
    // Interaction — starts the dialogue that ends with the gift
    // ------------------------------------------------------------------

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client only acknowledges the click; the dialogue state lives on the server.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Clicks during a running dialogue or after the gift do nothing, so only the first player
        // to click is addressed.
        if (giftGiven || dialogueStage > 0) {
            return InteractionResult.SUCCESS;
        }
        dialogueTarget = player.m_20148_();
        dialogueStage = 1;
        dialogueTimer = 0;
        return InteractionResult.SUCCESS;
    }

    /**
     * Timeline: the greeting is sent on the first tick after the click, the hint 31 ticks later
     * (30 countdown ticks plus one), and the gift 21 ticks after that.
     */
    private void tickDialogue() {
        if (dialogueStage <= 0 || !(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (dialogueTimer > 0) {
            dialogueTimer--;
            return;
        }

        // The target is looked up by UUID in the server's player list; if that player has logged
        // off, the gift is handed over at once without the rest of the dialogue.
        Player target = dialogueTarget == null
                ? null : level.m_7654_().m_6846_().m_11259_(dialogueTarget);
        if (target == null) {
            finishGift(level);
            return;
        }

        if (dialogueStage == 1) {
            say(target, "entity.theaurorian.npc_moonqueen.greet");
            dialogueStage = 2;
            dialogueTimer = DIALOGUE_GAP_TICKS;
        } else if (dialogueStage == 2) {
            say(target, "entity.theaurorian.npc_moonqueen.trial_hint");
            dialogueStage = 3;
            dialogueTimer = DIALOGUE_TAIL_TICKS;
        } else {
            finishGift(level);
        }
    }

    private void say(Player player, String key) {
        player.m_5661_(Component.m_237115_(key).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
    }

    private void finishGift(ServerLevel level) {
        // Guards against a second chest if this is reached again before the entity is gone.
        if (giftGiven) {
            return;
        }
        dialogueStage = 0;
        giftGiven = true;
        breakBarrierAndGiveChest(level);
        level.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D,
                this.m_20189_(), 80, 0.45D, 0.9D, 0.45D, 0.06D);
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12052_, SoundSource.HOSTILE, 1.0F, 1.0F);
        // Removing the entity ends the NPC; giftGiven stays true on it in case it is saved.
        this.m_146870_();
    }

    private void breakBarrierAndGiveChest(ServerLevel level) {
        // offs = 25, so the scan covers a 51-block cube centred on her block position, 132,651
        // block checks in one tick.
        int distance = 50;
        int offs = distance / 2;
        BlockPos center = this.m_20183_();

        for (int x = -offs; x <= offs; x++) {
            for (int y = -offs; y <= offs; y++) {
                for (int z = -offs; z <= offs; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60713_(ModBlocks.MYSTICAL_BARRIER.get())) {
                        level.m_46961_(pos, false);
                    }
                }
            }
        }

        BlockPos chestPos = findChestSpot();
        // The chest is placed first, so the block entity exists when the loot table and a random
        // seed are attached to it.
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), Block.UPDATE_ALL);
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_59626_(GIFT_LOOT, this.f_19796_.m_188505_());
        }
        level.m_6263_(null, chestPos.m_123341_(), chestPos.m_123342_(), chestPos.m_123343_(),
                SoundEvents.f_11860_, SoundSource.HOSTILE, 1.0F, 0.7F);
    }

    /**
     * Checks one and then two blocks ahead in the facing direction, trying heights from +1 down to
     * -2, and takes the first spot that passes m_46859_ while the block below it does not; if none
     * qualifies it uses the block directly ahead.
     */
    private BlockPos findChestSpot() {
        Direction facing = this.m_6350_();
        BlockPos origin = this.m_20183_();
        for (int step = 1; step <= 2; step++) {
            BlockPos base = origin.m_5484_(facing, step);
            for (int dy = 1; dy >= -2; dy--) {
                BlockPos candidate = base.m_7918_(0, dy, 0);
                if (this.m_9236_().m_46859_(candidate) && !this.m_9236_().m_46859_(candidate.m_7495_())) {
                    return candidate;
                }
            }
        }
        return origin.m_121945_(facing);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the gift flag is saved; dialogue progress is not.
        tag.m_128379_(NBT_GIFTED, this.giftGiven);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as false, so an NPC saved without it can still give its gift.
        this.giftGiven = tag.m_128471_(NBT_GIFTED);
    }
}
