// Plain stand-in for Minecraft's ArrowItem: ammunition that makes the arrow entity a bow fires.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) {
        super(properties);
    }

    /** createArrow */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        // Minecraft also copies the stack's effects.
        return new Arrow(level, shooter);
    }
}
