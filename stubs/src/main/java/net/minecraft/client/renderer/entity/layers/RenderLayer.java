// Plain stand-in for Minecraft's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.model.EntityModel;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
}
