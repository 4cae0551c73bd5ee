package com.torvovan.theaurorian.entity.domain;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Blade domain renderer: a pulsing warning disc on the ground during the charge phase, then a
 * sphere of spinning blade quads during the active phase.
 */
public class BladeDomainRenderer extends EntityRenderer<EntityBladeDomain> {

    private static final ResourceLocation RING_TEXTURE = new ResourceLocation("theaurorian", "textures/entity/blade_domain_ring.png");
    private static final ResourceLocation FILL_TEXTURE = new ResourceLocation("theaurorian", "textures/entity/sphere.png");

    /** Blade quads on the sphere. */
    private static final int RINGS = 14;
    /** Seconds over which the quads stagger in. */
    private static final float UNFOLD_SPAN_SECONDS = 3.5F;
    /** Seconds each quad takes to grow to full size. */
    private static final float UNFOLD_RAMP_SECONDS = 0.1F;
    /** Seconds the whole sphere fades out at the end of the domain's life. */
    private static final float FADE_OUT_SECONDS = 0.25F;
    /** Golden angle, spreads quad roots over the sphere. */
    private static final float GOLDEN_ANGLE = 2.3999631F;
    /** Quad half-extent at full size. */
    private static final float QUAD_HALF = 10.666667F;

    /** Warning-disc triangle fan segments around the rim. */
    private static final int DISC_SEGMENTS = 48;

    public BladeDomainRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(EntityBladeDomain entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float ageTicks = entity.f_19797_ + partialTicks;

        if (entity.getPhase() == EntityBladeDomain.PHASE_CHARGE) {
            renderWarningDisc(entity, ageTicks, partialTicks, poseStack, buffer);
            return;
        }

        // Active-phase clock starts at zero when the charge ends, so the renderer stays in step
        // with the entity's phase timing.
        float activeAge = ageTicks - EntityBladeDomain.CHARGE_TICKS;
        // Seconds at 20 ticks per second.
        renderRings(activeAge / 20.0F, poseStack, buffer);
    }

    /** A flat glowing disc on the ground under the domain, pulsing and brightening through the charge phase. */
    private void renderWarningDisc(EntityBladeDomain entity, float ageTicks, float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
        // Scan down from just above the entity to the first non-empty block to find the surface.
        int cx = Mth.m_14107_(entity.m_20185_());
        int cz = Mth.m_14107_(entity.m_20189_());
        int top = Mth.m_14107_(entity.m_20186_()) + 1;
        int surfaceY = Integer.MIN_VALUE;
        // Searches at most 48 blocks down; if all are air the disc is not drawn at all.
        for (int i = 0; i < 48; i++) {
            BlockPos p = new BlockPos(cx, top - i, cz);
            if (!entity.m_9236_().m_46859_(p)) {
                surfaceY = p.m_123342_() + 1;
                break;
            }
        }
        if (surfaceY == Integer.MIN_VALUE) {
            return;
        }

        // Offset from the interpolated feet position to just above the surface.
        float feetY = (float) Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        // Places the disc 0.08 above the top face of the found block to keep it from flickering
        // against the ground.
        float dy = (surfaceY + 0.08F) - feetY;

        // Goes from 0 to 1 across the charge; for example at 20 of 40 ticks it is 0.5.
        float progress = Mth.m_14036_(ageTicks / EntityBladeDomain.CHARGE_TICKS, 0.0F, 1.0F);
        float pulse = 0.3F + 0.12F * Mth.m_14031_(ageTicks * 0.18F);
        // Pulse swings 0.18 to 0.42 and is scaled from 45% to 100% by progress, then clamped to
        // 0.14..0.72.
        float alpha = Mth.m_14036_(pulse * (0.45F + 0.55F * progress), 0.14F, 0.72F);

        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, dy, 0.0F);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(FILL_TEXTURE));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f m = pose.m_252922_();
        Matrix3f nm = pose.m_252943_();
        float outer = EntityBladeDomain.RADIUS;

        for (int i = 0; i < DISC_SEGMENTS; i++) {
            float a0 = 6.2831855F * i / DISC_SEGMENTS;
            float a1 = 6.2831855F * (i + 1) / DISC_SEGMENTS;
            float o0x = outer * Mth.m_14089_(a0), o0z = outer * Mth.m_14031_(a0);
            float o1x = outer * Mth.m_14089_(a1), o1z = outer * Mth.m_14031_(a1);
            // Each segment is emitted as a quad whose last vertex repeats the centre, forming a
            // triangle.
            discVertex(vc, m, nm, 0, 0, 0.62F, 0.42F, 1.0F, alpha);
            discVertex(vc, m, nm, o0x, o0z, 0.4F, 0.22F, 0.78F, alpha * 0.75F);
            discVertex(vc, m, nm, o1x, o1z, 0.4F, 0.22F, 0.78F, alpha * 0.75F);
            discVertex(vc, m, nm, 0, 0, 0.62F, 0.42F, 1.0F, alpha);
        }

        poseStack.m_85849_();
    }

    private static void discVertex(VertexConsumer vc, Matrix4f m, Matrix3f nm, float x, float z, float r, float g, float b, float a) {
        vc.m_252986_(m, x, 0.0F, z).m_85950_(r, g, b, a).m_7421_(0.5F, 0.5F).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(nm, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * The orbiting blade quads. Each quad sits at a golden-angle point on the sphere, precesses
     * about the vertical axis and spins in its own plane. Quads appear staggered over
     * {@link #UNFOLD_SPAN_SECONDS} and all fade out at the end of the domain's life.
     */
    private void renderRings(float tSec, PoseStack poseStack, MultiBufferSource buffer) {
        if (tSec < 0.0F) {
            return;
        }
        // Active span in seconds: (180 - 40) / 20 = 7.
        float totalSec = (EntityBladeDomain.LIFE - EntityBladeDomain.CHARGE_TICKS) / 20.0F;
        // Reaches 0 at the end of life; with a 0.25 s fade it is 0.5 at 6.875 s.
        float fade = Mth.m_14036_((totalSec - tSec) / FADE_OUT_SECONDS, 0.0F, 1.0F);
        if (fade <= 0.02F) {
            return;
        }

        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, EntityBladeDomain.CENTER_HEIGHT, 0.0F);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(RING_TEXTURE));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f m = pose.m_252922_();
        Matrix3f nm = pose.m_252943_();

        for (int i = 0; i < RINGS; i++) {
            // Quads start 0.25 s apart: 3.5 * i / 14, so the last begins at 3.25 s.
            float start = UNFOLD_SPAN_SECONDS * i / RINGS;
            if (tSec < start) {
                continue;
            }
            float ramp = Mth.m_14036_((tSec - start) / UNFOLD_RAMP_SECONDS, 0.0F, 1.0F);
            float alpha = ramp * fade;
            if (alpha <= 0.02F) {
                continue;
            }
            // Grows from 80% to full size over the ramp.
            float half = QUAD_HALF * (0.8F + 0.2F * ramp);

            // Fixed point on the unit sphere (golden-angle spiral).
            float ny = 1.0F - 2.0F * (i + 0.5F) / RINGS;
            float rad = Mth.m_14116_(Math.max(0.0F, 1.0F - ny * ny));
            float theta = i * GOLDEN_ANGLE;
            float nx = rad * Mth.m_14089_(theta);
            float nz = rad * Mth.m_14031_(theta);

            // Precess the point about the vertical axis.
            float precess = tSec * (0.16F + 0.028F * i);
            float pc = Mth.m_14089_(precess), ps = Mth.m_14031_(precess);
            // Rotation leaves ny unchanged, so the point stays at the same height.
            float rx = nx * pc + nz * ps, rz = -nx * ps + nz * pc;

            // In-plane axes of the quad, from a reference vector that is not parallel to the normal.
            float refX = 0.0F, refY = 1.0F, refZ = 0.0F;
            // Near the poles the up vector is almost parallel to the normal and would give a
            // near-zero cross product, so the x axis is used instead.
            if (Math.abs(ny) > 0.95F) {
                refX = 1.0F; refY = 0.0F; refZ = 0.0F;
            }
            // u = ref × normal, perpendicular to the normal.
            float ux = refY * rz - refZ * ny, uy = refZ * rx - refX * rz, uz = refX * ny - refY * rx;
            float ul = Mth.m_14116_(ux * ux + uy * uy + uz * uz);
            // Skips a degenerate axis rather than dividing by almost zero.
            if (ul < 1.0E-4F) {
                continue;
            }
            ux /= ul; uy /= ul; uz /= ul;
            // v = normal × u, square to both.
            float vx = ny * uz - rz * uy, vy = rz * ux - rx * uz, vz = rx * uy - ny * ux;

            // Roll the in-plane axes about the quad normal.
            float spin = tSec * (3.5F + 0.8F * i);
            float sc = Mth.m_14089_(spin), ss = Mth.m_14031_(spin);
            float sux = ux * sc + vx * ss, suy = uy * sc + vy * ss, suz = uz * sc + vz * ss;
            float svx = vx * sc - ux * ss, svy = vy * sc - uy * ss, svz = vz * sc - uz * ss;

            // Corner order and UVs map the full texture onto the quad.
            ringVertex(vc, m, nm, sux, suy, suz, svx, svy, svz, -half, +half, 0, 0, rx, ny, rz, alpha);
            ringVertex(vc, m, nm, sux, suy, suz, svx, svy, svz, +half, +half, 1, 0, rx, ny, rz, alpha);
            ringVertex(vc, m, nm, sux, suy, suz, svx, svy, svz, +half, -half, 1, 1, rx, ny, rz, alpha);
            ringVertex(vc, m, nm, sux, suy, suz, svx, svy, svz, -half, -half, 0, 1, rx, ny, rz, alpha);
        }

        poseStack.m_85849_();
    }

    private static void ringVertex(VertexConsumer vc, Matrix4f m, Matrix3f nm, float sux, float suy, float suz, float svx, float svy, float svz, float au, float av, float u, float v, float nx, float ny, float nz, float alpha) {
        float x = sux * au + svx * av;
        float y = suy * au + svy * av;
        float z = suz * au + svz * av;
        vc.m_252986_(m, x, y, z).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(nm, nx, ny, nz).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(EntityBladeDomain entity) {
        return RING_TEXTURE;
    }
}
