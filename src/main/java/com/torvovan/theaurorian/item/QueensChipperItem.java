/*
 * Pickaxe that can break blocks with negative hardness. When a break starts on the server and the
 * target's hardness is below zero, it destroys the block with drops, takes 1 durability and
 * returns true, which tells Forge to cancel the normal break. Every other case, including every
 * client-side call, falls through to the base pickaxe.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public class QueensChipperItem extends PickaxeItem {

    public QueensChipperItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        if (!player.m_9236_().f_46443_) {
            BlockState state = player.m_9236_().m_8055_(pos);
            // Negative hardness marks an unbreakable block; destroy it anyway
            if (state.m_60800_(player.m_9236_(), pos) < 0.0F) {
                // The true flag keeps the block's drops, unlike a plain removal.
                player.m_9236_().m_46961_(pos, true);
                stack.m_41622_(1, player, e -> {});
                return true;
            }
        }
        return super.onBlockStartBreak(stack, pos, player);
    }
}
