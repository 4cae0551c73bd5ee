package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AurorianStoneAxeItem extends BaseAurorianAxe {

    public AurorianStoneAxeItem(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Every mined block costs 1 durability; logs directly above a silentwood log then fall as
     * well.
     */
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_) {
            if (state.m_60800_(level, pos) != 0.0f) {
                stack.m_41622_(1, entity, c -> {
                });

                // Breaks the silentwood logs stacked above while enough durability is left
                if (state.m_60713_(ModBlocks.SILENTWOOD_LOG.get())) {
                    int length = 1;
                    // Each extra log costs 3 durability, and the loop stops once 3 or fewer
                    // points remain, so the chopping never breaks the axe.
                    while (level.m_8055_(pos.m_6630_(length)).m_60713_(ModBlocks.SILENTWOOD_LOG.get()) && stack.m_41773_() < stack.m_41776_() - 3) {
                        level.m_46961_(pos.m_6630_(length), true);
                        stack.m_41622_(3, entity, c -> {
                        });
                        length++;
                    }
                }
            }
        }
        return true;
    }
}
