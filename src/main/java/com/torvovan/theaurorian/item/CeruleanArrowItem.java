/*
 * Arrow item whose m_6394_ builds a CeruleanArrowEntity for the shooter, with tooltip and bar
 * colour inherited from BaseAurorianArrow.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.entity.projectile.CeruleanArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CeruleanArrowItem extends BaseAurorianArrow{

    public CeruleanArrowItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public AbstractArrow m_6394_(Level pLevel, ItemStack pStack, LivingEntity pShooter) {
        // The ItemStack argument is not passed on to the entity.
        return new CeruleanArrowEntity(pLevel, pShooter);
    }
}
