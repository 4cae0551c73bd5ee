// Plain stand-in for Minecraft's RenderLayerParent.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.model.EntityModel;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
}
