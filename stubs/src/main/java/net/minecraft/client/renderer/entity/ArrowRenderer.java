// Plain stand-in for Minecraft's ArrowRenderer: an arrow as two crossed shaft quads and a square tail, along its heading.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Unlike Minecraft's ArrowRenderer, the heading here is not interpolated with partialTick and the
 * arrow does not shake while it quivers. It also draws two crossed shaft quads and a one-sided
 * tail, where Minecraft draws four shaft quads and both faces of the tail.
 */
public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_() - 90F));
        poseStack.m_252781_(Axis.ZP.m_252977_(entity.m_146909_()));
        poseStack.m_85841_(0.05625F, 0.05625F, 0.05625F);
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        Matrix4f m = poseStack.m_85850_().m_252922_();
        Matrix3f n = poseStack.m_85850_().m_252943_();
        quad(vc, m, n, packedLight, -7, -2, -2, -7, -2, 2, -7, 2, 2, -7, 2, -2, 0F, 0.15625F, 0.15625F, 0.3125F, -1, 0, 0);
        for (int i = 0; i < 2; i++) {
            float c = i == 0 ? 1F : 0F, s = i == 0 ? 0F : 1F;
            quad(vc, m, n, packedLight, -8, -2 * c, -2 * s, 8, -2 * c, -2 * s, 8, 2 * c, 2 * s, -8, 2 * c, 2 * s, 0F, 0.5F, 0F, 0.15625F, 0, -s, c);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    private static void quad(VertexConsumer vc, Matrix4f m, Matrix3f n, int light, float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3, float u0, float u1, float v0, float v1, float nx, float ny, float nz) {
        float[][] p = {{x0, y0, z0, u0, v0}, {x1, y1, z1, u1, v0}, {x2, y2, z2, u1, v1}, {x3, y3, z3, u0, v1}};
        for (float[] c : p) {
            vc.m_252986_(m, c[0], c[1], c[2]).m_85950_(1F, 1F, 1F, 1F).m_7421_(c[3], c[4]).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(n, nx, ny, nz).m_5752_();
        }
    }
}
