// Plain stand-in for Minecraft's ProjectileWeaponItem: a weapon that fires the ammunition its predicate accepts.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Checks for ArrowItem, where Minecraft checks the arrows item tag.
     */
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }
}
