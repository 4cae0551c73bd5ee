// Plain stand-in for Minecraft's BlockRenderDispatcher: no block model art is shipped, so every block with a model draws the missing model, a unit cube.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    /** The cube's faces: normal, then the four corners (0..1 each axis). */
    private static final int[][] FACES = {
            {0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, {0, 1, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, -1, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0}, {0, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
            {-1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, {1, 0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1}};

    /** Draws the block's model from the pose's origin to (1, 1, 1); a block with no model draws nothing. */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        // An ENTITYBLOCK_ANIMATED block draws nothing in this stub, unlike Minecraft, which draws
        // it through its block entity renderer.
        if (state.m_60799_() == RenderShape.MODEL) {
            renderCube(poseStack, buffers.m_6299_(RenderType.m_110458_(TextureAtlas.LOCATION_BLOCKS)), light, overlay);
        }
    }

    /** The missing model: a white unit cube from the pose's origin, shared with the item renderer. */
    public static void renderCube(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int[] f : FACES) {
            for (int i = 0; i < 4; i++) {
                consumer.m_252986_(pose, f[3 + i * 3], f[4 + i * 3], f[5 + i * 3]).m_85950_(1F, 1F, 1F, 1F)
                        .m_7421_(i == 1 || i == 2 ? 1F : 0F, i >= 2 ? 1F : 0F).m_86008_(overlay).m_85969_(light)
                        .m_252939_(normal, f[0], f[1], f[2]).m_5752_();
            }
        }
    }
}
