/*
 * An axe that, on the server, wears one point per block with nonzero hardness, except on
 * silentwood logs, where it is usually repaired one point instead.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SilentwoodAxeItem extends BaseAurorianAxe {

    public SilentwoodAxeItem(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties, int pFuelBurnTime) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties, pFuelBurnTime);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // Blocks with hardness 0 cost no durability, and the client never changes the stack.
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) {
            // Chopping silentwood logs usually repairs the axe instead of wearing it down
            if (state.m_60713_(ModBlocks.SILENTWOOD_LOG.get())) {
                // The random float lies in [0, 1), so about three of every four logs repair one
                // point, while the other quarter cost one point as usual. A repair on an undamaged
                // axe does nothing.
                if (level.f_46441_.m_188501_() < 0.75f) {
                    if (stack.m_41773_() > 0) stack.m_41721_(stack.m_41773_() - 1);
                } else {
                    stack.m_41622_(1, miningEntity, p -> {
                    });
                }
            } else {
                stack.m_41622_(1, miningEntity, p -> {
                });
            }
        }
        // Always reports the block as mined, whatever happened to durability.
        return true;
    }

}
