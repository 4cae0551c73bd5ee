/*
 * Starts fires: used on a block face with the main hand while another silentwood stick is in the
 * offhand, it places fire in the empty space beside that face. Outside creative mode it then uses
 * up one stick from each hand. A config flag can turn this off, and every other case passes the
 * interaction on.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class SilentwoodStickItem extends BaseAurorianItem {

    public SilentwoodStickItem(Item.Properties pProperties) {
        super(pProperties, 100);
    }

    // Rubbing two sticks together (one in the offhand) lights a fire on the clicked face
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        // Without a player, or with the config flag off, nothing happens.
        if (player == null || !ModConfig.STICKS_MAKE_FIRE.get()) return InteractionResult.PASS;
        ItemStack stack = context.m_43722_();
        // Only main-hand use counts, so the offhand stick acts as the second stick rather than
        // starting its own attempt.
        if (context.m_43724_() != InteractionHand.MAIN_HAND || !player.m_21206_().m_150930_(ModItems.SILENTWOOD_STICK.get())) return InteractionResult.PASS;
        BlockPos clickedPos = context.m_8083_();
        // The target is the neighbouring block on the clicked side, and fire goes there only if it
        // is empty.
        BlockPos facingPos = clickedPos.m_121945_(context.m_43719_());
        if (world.m_46859_(facingPos)) {
            // Pitch is 0.8 plus up to 0.4 of a random float, so it ranges from 0.8 to just under
            // 1.2.
            world.m_5594_(player, facingPos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, world.m_213780_().m_188501_() * 0.4F + 0.8F);
            world.m_46597_(facingPos, Blocks.f_50083_.m_49966_());
            // Creative players keep both sticks; everyone else loses one from the used stack and
            // one from the offhand.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                player.m_21206_().m_41774_(1);
            }
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }

}
