/*
 * Arrow item whose fired projectile is a CrystalArrowEntity: when a bow asks this item to create
 * the arrow, it builds one from only the level and the shooter, so nothing from the ammo stack is
 * handed to the entity.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.entity.projectile.CrystalArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CrystalArrowItem extends BaseAurorianArrow {

    public CrystalArrowItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public AbstractArrow m_6394_(Level pLevel, ItemStack pStack, LivingEntity pShooter) {
        return  new CrystalArrowEntity(pLevel, pShooter);
    }
}
