// Plain stand-in for Minecraft's SpiderRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Spider;
import net.minecraft.client.model.SpiderModel;

public class SpiderRenderer<T extends Spider> extends MobRenderer<T, SpiderModel<T>> {
}
