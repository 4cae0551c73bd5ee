// Plain stand-in for Minecraft's SpiderRenderer: a spider model baked from the vanilla spider layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Spider;

/**
 * Unlike Minecraft's SpiderRenderer, it adds no glowing-eyes layer and keeps the 90-degree death
 * flip.
 */
public class SpiderRenderer<T extends Spider> extends MobRenderer<T, SpiderModel<T>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/spider/spider.png");

    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.SPIDER)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
