// Plain stand-in for Minecraft's ItemInHandRenderer: draws an item held by an entity through the ItemRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, leftHand is ignored, and the seed is the entity id alone, without the
 * display context added.
 */
public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) return;
        itemRenderer.m_269128_(stack, context, light, OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_());
    }
}
