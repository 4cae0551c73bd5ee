// Plain stand-in for Minecraft's ItemRenderer: no item model art is shipped, so every item draws the missing model, a unit cube.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final BakedModel MISSING = new BakedModel() {
    };

    /** getModel */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Minecraft returns each item's baked model; here every stack shares one empty model.
        return MISSING;
    }

    /** renderStatic: the model's display transform, centred on the pose, into the translucent item sheet */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        m_174264_(stack, level, null, seed).applyTransform(context, poseStack, false);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        BlockRenderDispatcher.renderCube(poseStack, buffers.m_6299_(RenderType.m_110467_(TextureAtlas.LOCATION_BLOCKS)), light, overlay);
        poseStack.m_85849_();
    }
}
