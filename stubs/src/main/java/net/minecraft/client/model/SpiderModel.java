// Plain stand-in for Minecraft's SpiderModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends HierarchicalModel<T> {
}
