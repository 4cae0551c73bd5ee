package com.torvovan.theaurorian.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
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

        // Trail samples are stored in world coordinates, so draw them relative to the camera
        // position: the layer runs inside the model pose (entity offset from the camera, body
        // turn, flip and drop), which is undone in reverse. Pushed and popped so later layers
        // still see the model pose.
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 1.501F, 0.0F);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.rotLerp(partialTick, queen.yBodyRotO, queen.f_20883_) - 180.0F));
        poseStack.m_85837_(-Mth.m_14139_(partialTick, queen.f_19790_, queen.m_20185_()),
                -Mth.m_14139_(partialTick, queen.f_19791_, queen.m_20186_()),
                -Mth.m_14139_(partialTick, queen.f_19792_, queen.m_20189_()));
        // The world-space ribbon uses the vanilla render type passed here; the glow types in
        // ModRenderType are not used by this layer.
        trail.render(buffers.m_6299_(RenderType.m_110502_()), poseStack.m_85850_(), ageInTicks);
        poseStack.m_85849_();
    }
}
