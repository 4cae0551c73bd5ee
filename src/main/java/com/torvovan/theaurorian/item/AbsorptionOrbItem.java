/*
 * While held in the off hand, the orb spends its own durability to repair the main-hand item by
 * one point each time m_6883_ runs for it with level.f_46443_ false. The repair happens only when
 * the main-hand stack passes both m_41763_ and m_41768_.
 */
package com.torvovan.theaurorian.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AbsorptionOrbItem extends Item {

    public AbsorptionOrbItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int pSlotId, boolean pIsSelected) {
        if (!level.f_46443_ && (entity instanceof Player player)) {
            // Compared by reference, so only this exact stack in the m_21206_ slot acts; an equal
            // copy in another slot does nothing.
            if (!(player.m_21206_() == stack)) {
                return;
            }
            ItemStack mainHandStack = player.m_21205_();

            if (mainHandStack.m_41763_()) {
                if (mainHandStack.m_41768_()) {

                    // When f_35937_ is set, the orb takes no damage but the repair below still
                    // happens.
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41622_(1, player, c -> {
                        });
                    }

                    // Lowers m_41773_ by exactly one per call, for example from 10 to 9.
                    mainHandStack.m_41721_(mainHandStack.m_41773_() - 1);
                }
            }
        }
    }
}
