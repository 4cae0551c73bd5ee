package com.torvovan.theaurorian.entity.ult;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.client.render.ModRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Draws an EntityMoonBlade as a glowing lofted blade, plus a trailing streak whenever the blade is
 * not hovering.
 */
public class MoonBladeRenderer extends EntityRenderer<EntityMoonBlade> {

	/**
	 * Blade cross-sections as {@code {station, halfWidth, halfThickness}} along the
	 * flight axis, tapering to a point at the tip. Faces are lofted between adjacent
	 * sections in {@link #blade}. Unit scale.
	 */
	private static final float[][] SECTIONS = {
			// 	{station, 	halfWidth, halfThickness}
			{-0.50F, 	0.062F, 0.019F},
			{0.05F, 		0.075F, 0.022F},
			{0.50F, 		0.000F, 0.000F} // tip point
	};

	private static final float TOP_R = 0.94F, TOP_G = 0.97F, TOP_B = 1.0F, TOP_A = 0.95F;
	private static final float BOT_R = 0.58F, BOT_G = 0.50F, BOT_B = 1.0F, BOT_A = 0.62F;

	private static final float TRAIL_LENGTH = 3.0F;
	private static final float TRAIL_HALF_WIDTH = 0.055F;
	private static final int TRAIL_SEGMENTS = 6;

	private static final float TRAIL_R = 0.88F, TRAIL_G = 0.90F, TRAIL_B = 1.0F;
	private static final float TRAIL_ALPHA = 0.85F;

	public MoonBladeRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.0F;
	}

	@Override
	public ResourceLocation m_5478_(EntityMoonBlade entity) {
		// Returns no texture. Both the blade and the trail are drawn as untextured coloured
		// vertices.
		return null;
	}

	@Override
	public void m_7392_(EntityMoonBlade entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		Vec3 motion = entity.m_20184_();
		double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);

		poseStack.m_85836_();

		// Point the blade along the flight path.
		if (horizontal > 1.0E-4) {
			// atan2(x, z) measures yaw from +Z, which matches the blade's forward axis being +Z in
			// SECTIONS.
			float yawDeg = (float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_));
			poseStack.m_252781_(Axis.f_252436_.m_252977_(yawDeg));
			double speed = motion.m_82553_();
			if (speed > 1.0E-4) {
				// asin(vy/|v|) is the climb angle. It is negated because a positive X rotation
				// tips +Z downward.
				float pitchDeg = (float) Math.toDegrees(Math.asin(motion.f_82480_ / speed));
				poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitchDeg));
			}
		}

		if (entity.isHovering()) {
			// While hovering the blade spins 12 degrees per tick (one turn in 30 ticks), on top of
			// its flight facing.
			poseStack.m_252781_(Axis.f_252436_.m_252977_((entity.f_19797_ + partialTick) * 12.0F));
		}

		VertexConsumer vc = buffer.m_6299_(ModRenderType.getAdditiveGlow());
		Matrix4f m = poseStack.m_85850_().m_252922_();
		// The trail reuses the blade's matrix, so it stays aligned with the flight path the blade
		// faces.
		blade(vc, m);

		// Trail only rendered when the blade is not hovering
		if (!entity.isHovering()) {
			trail(buffer.m_6299_(RenderType.m_110502_()), m, entity.f_19797_ + partialTick);
		}
		poseStack.m_85849_();
	}

	/**
	 * Fading streak trailing the blade: two crossed ribbons (one horizontal, one
	 * vertical) running back along -Z, tapered and faded toward the far end, with
	 * light pulsing along its length.
	 */
	private void trail(VertexConsumer vc, Matrix4f m, float time) {
		for (int i = 0; i < TRAIL_SEGMENTS; i++) {
			float t0 = i / (float) TRAIL_SEGMENTS;
			float t1 = (i + 1) / (float) TRAIL_SEGMENTS;
			float z0 = TRAIL_LENGTH * -t0;
			float z1 = TRAIL_LENGTH * -t1;
			float w0 = TRAIL_HALF_WIDTH * (1.0F - t0);
			float w1 = TRAIL_HALF_WIDTH * (1.0F - t1);
			float a0 = trailAlpha(t0, time);
			float a1 = trailAlpha(t1, time);
			// Horizontal ribbon, then vertical ribbon
			vc.m_252986_(m, -w0, 0.0F, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, w0, 	 0.0F, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, w1, 	 0.0F, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, -w1, 0.0F, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, 0.0F, -w0, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, 0.0F, w0, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, 0.0F, w1, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, 0.0F, -w1, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			// Both again wound the other way, since the render type culls back faces and each
			// ribbon is seen from both sides
			vc.m_252986_(m, -w1, 0.0F, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, w1, 	 0.0F, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, w0, 	 0.0F, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, -w0, 0.0F, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, 0.0F, -w1, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, 0.0F, w1, z1).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a1).m_5752_();
			vc.m_252986_(m, 0.0F, w0, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
			vc.m_252986_(m, 0.0F, -w0, z0).m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, a0).m_5752_();
		}
	}

	/** Per-vertex trail alpha: fades toward the far end, pulsing over time. */
	private static float trailAlpha(float t, float time) {
		// Alpha fades to 0 at the far end. Example: t=0.5 gives 0.5^1.5 = 0.35 of full alpha
		// before the pulse is applied.
		float fade = (float) Math.pow(1.0F - t, 1.5);
		// The pulse stays within 0.4..1.0 of the faded alpha and travels back along the trail over
		// time.
		float flow = 0.7f + 0.3f * (float) Math.sin(t * 6.0F - time * 0.8F);
		return TRAIL_ALPHA * fade * flow;
	}

	private void blade(VertexConsumer vc, Matrix4f m) {
		// Blade mesh between each set of stations
		for (int s = 0; s < SECTIONS.length - 1; s++) {
			float z0 = SECTIONS[s][0];
			float hw0 = SECTIONS[s][1];
			float ht0 = SECTIONS[s][2];
			float z1 = SECTIONS[s + 1][0];
			float hw1 = SECTIONS[s + 1][1];
			float ht1 = SECTIONS[s + 1][2];

			// The four edges go around the cross-section. Edges 0 and 1 border the +y point and
			// take the top colour; edges 2 and 3 take the bottom colour.
			for (int edge = 0; edge < 4; edge++) {
				boolean top = (edge == 0 || edge == 1);
				float r = top ? TOP_R : BOT_R;
				float g = top ? TOP_G : BOT_G;
				float b = top ? TOP_B : BOT_B;
				float a = top ? TOP_A : BOT_A;

				float[] e0 = edgeOffset(edge, hw0, ht0);
				// edge + 1 reaches 4 on the last face, and floorMod wraps it back to point 0 to
				// close the loop.
				float[] e1 = edgeOffset(edge + 1, hw0, ht0);
				float[] f0 = edgeOffset(edge, hw1, ht1);
				float[] f1 = edgeOffset(edge + 1, hw1, ht1);

				// One quad per face spanning the station pair.
				vertex(vc, m, e0[0], e0[1], z0, r, g, b, a);
				vertex(vc, m, e1[0], e1[1], z0, r, g, b, a);
				vertex(vc, m, f1[0], f1[1], z1, r, g, b, a);
				// The last section is a zero-size tip, so these quads close to triangles meeting
				// at the point.
				vertex(vc, m, f0[0], f0[1], z1, r, g, b, a);
			}
		}
	}

	/** The four points of the blade cross-section: +x, +y (top), -x, -y (bottom). */
	private static float[] edgeOffset(int n, float halfWidth, float halfThickness) {
		switch (Math.floorMod(n, 4)) {
			case 0:
				return new float[] { halfWidth, 0.0F };
			case 1:
				return new float[] { 0.0F, halfThickness };
			case 2:
				return new float[] { -halfWidth, 0.0F };
			default:
				return new float[] { 0.0F, -halfThickness };
		}
	}

	private static void vertex(VertexConsumer vc, Matrix4f m, float x, float y, float z, float r, float g, float b, float a) {
		vc.m_252986_(m, x, y, z).m_85950_(r, g, b, a).m_5752_();
	}

}
