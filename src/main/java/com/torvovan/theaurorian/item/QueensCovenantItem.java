/*
 * Implements a bound-ally item: hitting a surrendering Moon Queen swaps her for a recruited ally
 * entity and registers it with AllyTracker. After that, right-clicking asks AllyTracker to recall,
 * revive or start a trial for that ally. The use path is a ladder of early returns checked in a
 * fixed order: bound, recallable, lost, trial running, then which consumable the inventory holds.
 * Soul Stars and Soul Tokens are removed only after the matching AllyTracker call reports success,
 * so a failed attempt costs nothing. All player feedback uses translation keys under
 * item.theaurorian.queens_covenant.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.entity.boss.AllyMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NpcMoonQueenEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.util.AllyTracker;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Queen's Covenant — binds a surrendering Moon Queen as an ally, and afterwards recalls her, or revives
 * her when she is lost.
 */
public class QueensCovenantItem extends Item {

    public QueensCovenantItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Right-click: recalls the bound ally. If she is lost, a Soul Star revives her, otherwise a Soul Token
     * starts a Fate trial; the used item is consumed on success.
     */
@Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Tracking and item removal run on the server only; the client skips the whole block and
        // falls through to the success result at the end.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // No ally bound yet — nothing to recall.
            if (!AllyTracker.isBound(sp)) {
                hint(sp, "unbound", ChatFormatting.GRAY, true);
                return InteractionResultHolder.m_19100_(stack);
            }
            // Recall is tried before any lost-state check, so a reachable ally is simply brought
            // back and no consumable is ever looked at.
            if (AllyTracker.recall(sp)) {
                hint(sp, "recall_ok", ChatFormatting.LIGHT_PURPLE, true);
                return InteractionResultHolder.m_19090_(stack);
            }
            // Not recallable and not lost — a Star or Token can't help here.
            if (!AllyTracker.isLost(sp)) {
                hint(sp, "unreachable", ChatFormatting.GRAY, true);
                return InteractionResultHolder.m_19100_(stack);
            }
            // A Fate trial is in progress — wait for it to finish before attempting a revive/summon again.
            if (AllyTracker.hasActiveEnvoy(sp)) {
                hint(sp, "trial_running", ChatFormatting.GRAY, true);
                return InteractionResultHolder.m_19100_(stack);
            }
            // Lost — prefer the Soul Star (direct revive); otherwise fall back to a Soul Token to start a Fate trial.
            if (hasItem(sp, ModItems.SOUL_STAR.get())) {
                // A Soul Star wins even when Soul Tokens are also carried; hasItem only checks
                // presence, and the Star is removed only after revive returns true.
                if (AllyTracker.revive(sp)) {
                    consumeOne(sp, ModItems.SOUL_STAR.get());
                    hint(sp, "revived", ChatFormatting.LIGHT_PURPLE, false);
                } else {
                    hint(sp, "revive_failed", ChatFormatting.GRAY, true);
                    return InteractionResultHolder.m_19100_(stack);
                }
            } else if (hasItem(sp, ModItems.SOUL_TOKEN.get())) {
                if (AllyTracker.summonNetherEnvoy(sp)) {
                    consumeOne(sp, ModItems.SOUL_TOKEN.get());
                    hint(sp, "trial_started", ChatFormatting.LIGHT_PURPLE, false);
                } else {
                    hint(sp, "summon_failed", ChatFormatting.GRAY, true);
                    return InteractionResultHolder.m_19100_(stack);
                }
            } else {
                // Reached when the ally is lost, no trial is running, and neither consumable is
                // anywhere in the inventory; this hint goes to chat rather than the action bar.
                hint(sp, "need_token", ChatFormatting.GRAY, false);
                return InteractionResultHolder.m_19100_(stack);
            }
        }
        // Reached on the client, and on the server after a successful revive or trial start.
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Right-click a {@link NewMoonQueenEntity}: once she's surrendering, replaces her with an
     * {@link AllyMoonQueenEntity} recruited by the player and binds it to them.
     */
@Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only the plain queen class qualifies; the Npc and Ally variants are excluded by class
        // and return PASS like any unrelated target.
        if (!(target instanceof NewMoonQueenEntity queen) || target instanceof NpcMoonQueenEntity
                || target instanceof AllyMoonQueenEntity) return InteractionResult.PASS;
        // The client reports SUCCESS without changing anything; spawning and binding happen only
        // in the server level.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;
        if (!(player.m_9236_() instanceof ServerLevel sl)) return InteractionResult.SUCCESS;
        // A queen that is not yet surrendering is left in place and only triggers an action-bar
        // notice.
        if (!queen.isSurrendering()) {
            player.m_5661_(Component.m_237115_("item.theaurorian.queens_covenant.not_yet").m_130940_(ChatFormatting.GRAY), true);
            return InteractionResult.SUCCESS;
        }
        // Creating the entity from its registered type can yield null, in which case nothing
        // changes and the interaction passes.
        AllyMoonQueenEntity ally = ModEntities.ALLY_MOON_QUEEN.get().m_20615_(sl);
        if (ally == null) return InteractionResult.PASS;
        // Position and facing are copied from the queen before she is discarded, so the ally
        // appears exactly where she stood.
        ally.m_7678_(queen.m_20185_(), queen.m_20186_(), queen.m_20189_(), queen.m_146908_(), queen.m_146909_());
        ally.recruit(player);
        sl.m_7967_(ally);
        // The queen is discarded only after the ally has been added, and binding then refers to
        // the new ally, not to her.
        queen.m_146870_();
        if (player instanceof ServerPlayer serverPlayer) AllyTracker.bind(serverPlayer, ally);
        // Forty particles are spread around the ally, centred 1.2 blocks above its feet with
        // half-widths 0.5, 0.9 and 0.5 and speed 0.08. The sound below plays at volume 0.8 and
        // pitch 1.4, with no player excluded.
        sl.m_8767_(ParticleTypes.f_123810_, ally.m_20185_(), ally.m_20186_() + 1.2, ally.m_20189_(), 40, 0.5, 0.9, 0.5, 0.08);
        sl.m_6263_(null, ally.m_20185_(), ally.m_20186_(), ally.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8F, 1.4F);
        player.m_5661_(Component.m_237115_("item.theaurorian.queens_covenant.bound").m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        return InteractionResult.SUCCESS;
    }

    /**
     * Adds three translated tooltip lines; the last one is darker than the first two.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag pIsAdvanced) {
        tooltip.add(Component.m_237115_("item.theaurorian.queens_covenant.tooltip.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.theaurorian.queens_covenant.tooltip.2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.theaurorian.queens_covenant.tooltip.3").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Sends a translated, coloured message under the queens_covenant key prefix; actionBar true
     * shows it above the hotbar, false posts it to chat.
     */
    private static void hint(ServerPlayer player, String key, ChatFormatting color, boolean actionBar) {
        player.m_5661_(Component.m_237115_("item.theaurorian.queens_covenant." + key).m_130940_(color), actionBar);
    }

    /**
     * Scans every inventory slot in turn and returns on the first stack of the item, whatever its
     * count.
     */
    private static boolean hasItem(ServerPlayer player, Item item) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(item)) return true;
        }
        return false;
    }

    /**
     * Shrinks the first matching stack by one and marks the inventory changed; if no slot matches,
     * nothing happens. Callers here check hasItem first.
     */
    private static void consumeOne(ServerPlayer player, Item item) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack slot = player.m_150109_().m_8020_(i);
            if (slot.m_150930_(item)) {
                slot.m_41774_(1);
                player.m_150109_().m_6596_();
                return;
            }
        }
    }

}
