package com.torvovan.theaurorian.entity.ult;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.client.render.ModRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Charge phase - an aura over the lane before the blade exists:
 * <li>the <b>lane</b> - a long stained wash on the ground, with a bright violet edge
 *     band down each side, that grows forward from the caster;
 * <li><b>collapsing star-beams</b>: strips funnel inward to a single focus above the caster,
 *     converging as the charge progresses.
 */
public class MoonSlashChargeRenderer extends EntityRenderer<EntityMoonSlashCharge> {

    /** Samples along the lane's forward axis. */
    private static final int LANE_SEGMENTS = 8;
    /** Width of each edge band, in blocks. */
    private static final float LANE_EDGE_WIDTH = 0.55f;
    /** Edge band - bright violet. */
    private static final float LANE_EDGE_R = 0.62f, LANE_EDGE_G = 0.42f, LANE_EDGE_B = 1.0f;
    /** Deep violet fill between the edges. */
    private static final float LANE_FILL_R = 0.40f, LANE_FILL_G = 0.22f, LANE_FILL_B = 0.78f;
    /** Ground lift so the lane never z-fights the terrain. */
    private static final float LANE_LIFT = 0.06f;

    /** Beam billboard radius - thin, so many strips read as a star field. */
    private static final float STRIP_RADIUS = 0.17f;
    /** Pale blue-white strip color. */
    private static final float STRIP_R = 0.80f, STRIP_G = 0.86f, STRIP_B = 1.0f;

    public MoonSlashChargeRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Zero shadow radius; the lane provides its own ground mark.
        this.f_114477_ = 0f; // no shadow
    }

    /** The lane and strips bring their own render types; no entity texture is needed. */
    @Override
    public ResourceLocation m_5478_(EntityMoonSlashCharge entity) {
        // Returns null; the lane and strips bring their own render types, so no texture is bound
        // through this.
        return null;
    }

    @Override
    public void m_7392_(EntityMoonSlashCharge charge, float yaw, float partial, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // resolve the lane's ground height before drawing
        charge.ensureLaneGround();
        // The lane is skipped until ground height is resolved, since a null result would leave no
        // floor to place it on.
        Float laneY = charge.laneGroundY();
        if (laneY == null) return; // ground height not known yet
        float t = charge.f_19797_ + partial;
        float fade = charge.fadeOut(partial);
        // Drawing stops once the fade-out factor falls to 0.01 or below.
        if (fade <= 0.01f) return;

        poseStack.m_85836_();
        // Yaw is negated so that local +Z points along the slash; the lane and strips are built
        // along +Z.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-charge.getSlashYaw())); // local +Z -> slash direction

        // The floor offset is relative to the entity's Y, because the pose is already at the
        // entity position.
        renderLane(charge, t, fade, poseStack, bufferSource, laneY - (float) charge.m_20186_(), partial);
        renderStrips(charge, t, fade, poseStack, bufferSource, partial);

        poseStack.m_85849_();
    }

    private void renderLane(EntityMoonSlashCharge charge, float t, float fade, PoseStack poseStack,
                            MultiBufferSource bufferSource, float localFloor, float partial) {
        // grows forward over the first 30 ticks of the charge
        float growTicks = 30f;
        float grow = Mth.m_14036_(t / growTicks, 0f, 1f);
        grow = 1f - (1f - grow) * (1f - grow);                      // ease-out sweep
        // The lane reaches its full 80 blocks after 30 ticks; at 15 ticks the eased value is 0.75,
        // or 60 blocks.
        float laneLength = 80f * grow;
        // Skips the first instant, while the lane is still shorter than half a block.
        if (laneLength < 0.5f) return;

        // slow breath; the bright edges read against the dark stain
        float breath = 0.32f + 0.18f * Mth.m_14031_(t * 0.35f);

        VertexConsumer buf = bufferSource.m_6299_(ModRenderType.getAdditiveGlow());
        poseStack.m_85836_();
        poseStack.m_85837_(0, localFloor + LANE_LIFT, 0);
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Lane half-width is 5 blocks, so the lane is 10 blocks wide, with a 0.55-block edge band
        // on each side.
        float hw = 5f;
        float segLen = laneLength / LANE_SEGMENTS;
        for (int i = 0; i < LANE_SEGMENTS; i++) {
            float z0 = i * segLen;
            float z1 = z0 + segLen;
            // a slow stain ripple travelling away from the caster
            float mid = (z0 + z1) * 0.5f;
            // Subtracting time inside the sine moves the ripple crest toward +Z, away from the
            // caster.
            float ripple = 0.55f + 0.45f * Mth.m_14031_(mid * 0.55f - t * 0.42f);
            float a = breath * fade * ripple;

            // left edge band, right edge band, middle fill
            flat(buf, pose, -hw, z0, -hw, z1, -hw + LANE_EDGE_WIDTH, z1, -hw + LANE_EDGE_WIDTH, z0,
                    a * 1.6f, LANE_EDGE_R, LANE_EDGE_G, LANE_EDGE_B);
            flat(buf, pose, hw - LANE_EDGE_WIDTH, z0, hw - LANE_EDGE_WIDTH, z1, hw, z1, hw, z0,
                    a * 1.6f, LANE_EDGE_R, LANE_EDGE_G, LANE_EDGE_B);
            flat(buf, pose, -hw + LANE_EDGE_WIDTH, z0, -hw + LANE_EDGE_WIDTH, z1,
                    hw - LANE_EDGE_WIDTH, z1, hw - LANE_EDGE_WIDTH, z0,
                    a * 0.5f, LANE_FILL_R, LANE_FILL_G, LANE_FILL_B);
        }
        // the front edge line - a bright horizon at the lane's tip
        float tip = laneLength;
        float headA = breath * fade * 1.5f;
        // A 1.2-block band sitting just behind the tip.
        flat(buf, pose, -hw, tip - 1.2f, -hw, tip, hw, tip, hw, tip - 1.2f,
                headA, LANE_EDGE_R, LANE_EDGE_G, LANE_EDGE_B);
        poseStack.m_85849_();
    }

    /** Flat quad at constant local height. */
    private static void flat(VertexConsumer buf, Matrix4f pose, float x0, float z0, float x1, float z1,
                             float x2, float z2, float x3, float z3, float a, float r, float g, float b) {
        // Vertices are emitted in quad order 0-1-2-3; reordering them folds the quad.
        buf.m_252986_(pose, x0, 0f, z0).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(pose, x1, 0f, z1).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(pose, x2, 0f, z2).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(pose, x3, 0f, z3).m_85950_(r, g, b, a).m_5752_();
    }

    private void renderStrips(EntityMoonSlashCharge charge, float t, float fade, PoseStack poseStack,
                              MultiBufferSource bufferSource, float partial) {
        float progress = charge.chargeProgress(partial);

        // A pool of far-ring strips that collapse toward the focus above the caster,
        // drawn with Moon Torrent's beam strips.
        VertexConsumer buf = bufferSource.m_6299_(ModRenderType.getGlowingEffect(MoonTorrentRenderer.RAY_TEXTURE));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        float focusY = 2.6f;
        int strips = 20;
        for (int i = 0; i < strips; i++) {
            // golden-ratio scatter of resting height
            double phi = i * 0.31415927f + t * 0.015;
            float fy = frac(i * 0.381966f);
            // Evenly spaced points from the fractional scatter, mapped into 0.7..3.7 blocks of
            // height.
            double restY = 0.7 + fy * 3.0; // 0.7..3.7 blocks up
            // At full progress the radius is 7 × 0.23 = 1.61 blocks.
            double farRadius = 7.0 * (1.0 - 0.77 * progress); // 7 -> ~1.6 blocks
            double farX = Math.cos(phi) * farRadius;
            double farZ = Math.sin(phi) * farRadius;
            double farY = restY * (1.0 - progress) + focusY * progress;

            // A beam from each strip's far point to the focus; the ring slowly spins.
            double dx = -farX;
            double dy = focusY - farY;
            double dz = -farZ;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Skips strips that have nearly reached the focus, where the beam direction would be
            // tiny or degenerate.
            if (dist < 0.4) continue;
            // Brightness falls linearly within 1.5 blocks of the focus, with a floor of 0.25.
            float near = (float) Mth.m_14008_(dist / 1.5, 0.25, 1.0); // dimmer close to the focus
            float fan = frac(i * 0.618034f);

            int segments = 6;
            for (int s = 0; s < segments; s++) {
                float f0 = (float) s / segments;
                float f1 = (float) (s + 1) / segments;
                // floorMod keeps the row in 0..5 as the time term grows, so the texture rows cycle
                // over time.
                int row = Math.floorMod(i + s - (int) (t * 0.55f), 6);
                float v0 = MoonTorrentRenderer.rowV(row);
                // Each row takes 1/32 of the texture height.
                float v1 = v0 + 1f / 32f;
                // Alpha rises from the far point toward the focus: each segment uses its end
                // fraction f1.
                float a = fade * near * (0.2f + 0.75f * f1) * fan * 0.9f;
                float cx0 = (float) (farX + dx * f0);
                float cy0 = (float) (farY + dy * f0);
                float cz0 = (float) (farZ + dz * f0);
                MoonTorrentRenderer.beam(buf, pose, normal,
                        cx0, cy0, cz0, dx, dy, dz, (float) (dist * (f1 - f0)),
                        STRIP_RADIUS, 0f, 1f / 12.8f, v0, v1, STRIP_R, STRIP_G, STRIP_B, a);
            }
        }
    }

    private static float frac(float v) {
        // Works for negative values too: frac(-0.25) = 0.75.
        return v - (float) Math.floor(v);
    }
}
