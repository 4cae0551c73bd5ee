package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.world.MoonQueenTrialArena;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Takes the player into the Moon Queen trial dimension, at the arena's entry point. The Return
 * Charm brings them back.
 */
public class TrialKeyItem extends Item {

    public TrialKeyItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Does nothing inside the trial dimension itself
        if (level.m_46472_().equals(AurorianMod.MOONQUEEN_TRIAL_DIM)) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("item.theaurorian.moonqueen_trial_key.already_there").m_130940_(ChatFormatting.GRAY), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // The teleport happens only on the server. The client returns the same result without
        // moving the player.
        if (level instanceof ServerLevel serverLevel) {
            ServerLevel trial = serverLevel.m_7654_().m_129880_(AurorianMod.MOONQUEEN_TRIAL_DIM);
            // Guard for a server without the trial dimension; the key then does nothing.
            if (trial == null) return InteractionResultHolder.m_19100_(stack);

            BlockPos entry = MoonQueenTrialArena.entryPos();
            // The entry sits on +Z of the centre, so yaw 180 (facing -Z) looks at the altar.
            player.m_264318_(trial, entry.m_123341_() + 0.5, entry.m_123342_(), entry.m_123343_() + 0.5,
                    Set.of(), 180.0F, 0.0F);
            // Played in the trial level at the player's position read after the teleport. With no
            // excluded player, the traveller hears it too.
            trial.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.8F);
        }
        // The stack is never shrunk, so the key can be used again and again.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag pIsAdvanced) {
        tooltip.add(Component.m_237115_("item.theaurorian.moonqueen_trial_key.tooltip.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.theaurorian.moonqueen_trial_key.tooltip.2").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
