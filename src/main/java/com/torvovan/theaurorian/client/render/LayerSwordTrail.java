package com.torvovan.theaurorian.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the sword trail of the New Moon Queen while she is in her melee animation.
 */
@OnlyIn(Dist.CLIENT)
public class LayerSwordTrail extends RenderLayer<NewMoonQueenEntity, NewMoonQueenModel> {

    public LayerSwordTrail(RenderLayerParent<NewMoonQueenEntity, NewMoonQueenModel> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, NewMoonQueenEntity queen, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only during a visible melee swing; otherwise drop the stored trail.
        if (!queen.isMeleeAnimating() || queen.m_20145_() || queen.m_21224_()) {
            // Dropping the trail here means the next swing starts fresh instead of joining to
            // samples left over from the previous one.
            SwordTrail.forget(queen);
            return;
        }

        SwordTrail trail = SwordTrail.of(queen);
        // Sampling happens every frame, not every tick, so the ribbon follows the blade smoothly
        // between ticks.
        trail.update(queen, m_117386_(), partialTick, ageInTicks);
        // Fewer than two samples cannot form a quad, so nothing is pushed onto the pose stack.
        if (trail.isEmpty()) return;

        // Trail samples are stored in world coordinates, so draw them relative
        // to the camera position.
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // The camera translation is pushed and popped so later layers still see the
        // entity-relative pose.
        poseStack.m_85836_();
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        // The world-space ribbon uses the vanilla render type passed here; the glow types in
        // ModRenderType are not used by this layer.
        trail.render(buffers.m_6299_(RenderType.m_110502_()), poseStack.m_85850_(), ageInTicks);
        poseStack.m_85849_();
    }
}
