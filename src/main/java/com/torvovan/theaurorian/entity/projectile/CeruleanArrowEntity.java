package com.torvovan.theaurorian.entity.projectile;

import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The arrow a cerulean arrow item shoots: flies and hits like a plain arrow and is picked back up
 * as a cerulean arrow.
 */
public class CeruleanArrowEntity extends AbstractArrow {

    public CeruleanArrowEntity(EntityType<? extends CeruleanArrowEntity> type, Level level) {
        super(type, level);
    }

    public CeruleanArrowEntity(Level level, LivingEntity shooter) {
        // Built from the shooter, who becomes the arrow's owner.
        super(ModEntities.CERULEAN_ARROW.get(), shooter, level);
    }

    @Override
    protected ItemStack m_7941_() {
        // A new stack of one on each call; changing the item here changes what every landed
        // cerulean arrow gives back.
        return new ItemStack(ModItems.CERULEAN_ARROW.get());
    }
}
