// Plain stand-in for Minecraft's SlimeModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
}
