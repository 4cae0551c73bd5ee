/*
 * Makes an axe whose m_6813_ fells a whole tree when the broken block carries BlockTags.f_13106_,
 * and defers to BaseAurorianAxe for any other block. chopTree first collects positions by a flood
 * search, then breaks every collected position and charges one durability point for each.
 */
package com.torvovan.theaurorian.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AurorianiteAxeItem extends BaseAurorianAxe {
    /**
     * Caps the count of positions queued by the search, not the count broken.
     */
    private static final int MAX_LOGS = 256;

    public AurorianiteAxeItem(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_) {
            if (state.m_60800_(level, pos) != 0.0f) {
                if (state.m_204336_(BlockTags.f_13106_)) {
                    chopTree(level, pos, stack, entity);
                } else {
                    // Non-matching blocks get the parent axe's handling instead of tree felling.
                    super.m_6813_(stack, level, state, pos, entity);
                }
            }
        }
        return true;
    }

    /**
     * The search only looks at the 3x3 layer level with the current position and the layer above,
     * so it never goes downward. Example: with the start P and one log at P+1, the first pass
     * queues P+1 and marks P searched, the second pass finds nothing new, and both positions are
     * broken for 2 damage.
     */
    private void chopTree(Level level, BlockPos block, ItemStack stack, LivingEntity entity) {
        List<BlockPos> notSearched = new ArrayList<>();
        List<BlockPos> searched = new ArrayList<>();
        BlockPos currentBlock = block;
        int count = 0;
        boolean finished = false;
        while (!finished) {
            for (int x = -1; x <= 1; x++) {
                for (int y = 0; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos pos = currentBlock.m_7918_(x, y, z);
                        if (level.m_8055_(pos).m_204336_(BlockTags.f_13106_)) {
                            // Skipping positions already queued or searched keeps each one from
                            // being counted or visited twice.
                            if (!notSearched.contains(pos)) {
                                if (!searched.contains(pos)) {
                                    notSearched.add(pos);
                                    count++;
                                }
                            }
                        }
                    }
                }
            }
            // The start position is marked searched whatever it holds, so it is passed to m_46961_
            // as well.
            searched.add(currentBlock);
            notSearched.remove(currentBlock);
            // Once count reaches 256, the search stops and any positions still queued are left
            // standing.
            if (!notSearched.isEmpty() && count < MAX_LOGS) {
                currentBlock = notSearched.get(0);
            } else {
                finished = true;
            }
        }
        for (BlockPos pos : searched) {
            level.m_46961_(pos, true);
            // One point per broken position, so a tall tree can cost far more than a normal swing.
            stack.m_41622_(1, entity, c -> {
            });
        }
    }
}
