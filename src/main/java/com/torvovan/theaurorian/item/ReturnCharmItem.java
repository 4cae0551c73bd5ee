/*
 * Teleports the user from the Moon Queen trial dimension to the Overworld's shared spawn, placing
 * them on top of the highest motion-blocking, non-leaf block in that column. Using it anywhere
 * else fails, with a gray action-bar message sent from the server side. The charm itself is
 * neither consumed nor damaged.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.AurorianMod;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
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
import net.minecraft.world.level.levelgen.Heightmap;

public class ReturnCharmItem extends Item {

    public ReturnCharmItem(Properties pProperties) {
        super(pProperties);
    }

    // returns the player to the Overworld spawn point
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // only works in the Moon Queen trial dimension
        if (!level.m_46472_().equals(AurorianMod.MOONQUEEN_TRIAL_DIM)) {
            // Only the server sends the message; both sides return the failing result.
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("item.theaurorian.return_charm.wrong_dimension").m_130940_(ChatFormatting.GRAY), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (level instanceof ServerLevel serverLevel) {
            MinecraftServer server = serverLevel.m_7654_();
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            // If the server has no Overworld level, the charm fails and the player stays where
            // they are.
            if (overworld == null) return InteractionResultHolder.m_19100_(stack);

            BlockPos spawnPos = overworld.m_220360_();
            // find the surface height at spawn
            int y = overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos.m_123341_(), spawnPos.m_123343_());
            // The +0.5 offsets place the player at the block's centre, the empty flag set makes
            // the coordinates absolute, and the current yaw and pitch are kept. The height-map
            // value is the first free y above the surface; for example, grass at y 70 gives y 71.
            player.m_264318_(
                    overworld,
                    spawnPos.m_123341_() + 0.5, y, spawnPos.m_123343_() + 0.5,
                    Set.of(), player.m_146908_(), player.m_146909_()
            );

            // The sound is played in the Overworld at the position read after the teleport, so it
            // is heard at the arrival point.
            overworld.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.1F);
            return InteractionResultHolder.m_19090_(stack);
        }
        // The client copy in the trial dimension reports success without moving the player; the
        // server does the teleport.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag pIsAdvanced) {
        tooltip.add(Component.m_237115_("item.theaurorian.return_charm.tooltip.1").m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("item.theaurorian.return_charm.tooltip.2").m_130940_(ChatFormatting.DARK_GRAY));
    }

}
