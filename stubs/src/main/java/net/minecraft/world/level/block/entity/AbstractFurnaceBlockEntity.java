// Plain stand-in for Minecraft's AbstractFurnaceBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
}
