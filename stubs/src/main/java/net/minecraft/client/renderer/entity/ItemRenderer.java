// Plain stand-in for Minecraft's ItemRenderer: no item model art is shipped, so every item draws the missing model, a unit cube.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ItemRenderer {
    private static final BakedModel MISSING = new BakedModel() {
    };
    /** The cube's faces: normal, then the four corners (0..1 each axis). */
    private static final int[][] FACES = {
            {0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, {0, 1, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, -1, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0}, {0, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
            {-1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, {1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1}};

    /** getModel */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return MISSING;
    }

    /** renderStatic: the model's display transform, centred on the pose, into the translucent item sheet */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        m_174264_(stack, level, null, seed).applyTransform(context, poseStack, false);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110467_(TextureAtlas.LOCATION_BLOCKS));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int[] f : FACES) {
            for (int i = 0; i < 4; i++) {
                consumer.m_252986_(pose, f[3 + i * 3], f[4 + i * 3], f[5 + i * 3]).m_85950_(1F, 1F, 1F, 1F)
                        .m_7421_(i == 1 || i == 2 ? 1F : 0F, i >= 2 ? 1F : 0F).m_86008_(overlay).m_85969_(light)
                        .m_252939_(normal, f[0], f[1], f[2]).m_5752_();
            }
        }
        poseStack.m_85849_();
    }
}
