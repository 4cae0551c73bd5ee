package com.torvovan.theaurorian.entity.ult;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.client.render.util.SphereMesh;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * ORB PHASE - draws the Moon Orb as a stack of nested shells:
 * <li>a bright translucent <b>core</b> (icy blue-white);
 * <li><b>outer shells</b> - nested translucent spheres that each carry a faint
 *     violet rim shell;
 * <li><b>living surface churn</b> - cross-quads racing around the body
 *     on tilted orbits, twinkling so the surface reads as energy, not flat glass;
 * <li>while FALLING: a <b>trail</b> of shrinking ghost copies;
 * <li>on BURST: a brilliant flash plus violet shockwave sheets (see renderBurst).
 *
 * <p>All body layers go through {@link RenderType#m_110502_()}.
 */
public class MoonOrbRenderer extends EntityRenderer<EntityMoonOrb> {

    /**
     * Sphere tessellation shared by every SphereMesh call here; each shell costs about MERIDIANS x
     * PARALLELS quads, so raising these multiplies the cost of every layer.
     */
    private static final int MERIDIANS = 32;
    private static final int PARALLELS = 16;

    private static final int CORE_SHELLS = 3;
    private static final int OUTER_SHELLS = 3;
    private static final int FALL_GHOSTS = 7;

    private static final int CHURN_ORBITS = 3;
    private static final int CHURN_SAMPLES = 28;
    /**
     * Core tint, reused for the outer shells, the fall ghosts and the burst sheaves so they all
     * read as one body.
     */
    private static final float CORE_R = 0.94f, CORE_G = 0.96f, CORE_B = 1.0f;
    private static final float SHELL_R = 0.72f, SHELL_G = 0.62f, SHELL_B = 1f;
    private static final float FLASH_R = 0.98f, FLASH_G = 0.98f, FLASH_B = 1.0f;

    private static final int BURST_SHELLS = 4;
    private static final float BURST_GROWTH = 1.8f;
    private static final int BURST_RINGS = 2;
    private static final int RING_SAMPLES = 64;
    /**
     * The flash front covers the first 22% of the burst; with the 40-tick burst that is about 8.8
     * ticks.
     */
    private static final float FLASH_FRACTION = 0.22f;

    private static final ResourceLocation DUMMY_TEXTURE = new ResourceLocation("theaurorian", "textures/entity/phase_rite_circle.png");

    /** Ground warning ring - circle glyph. */
    private static final ResourceLocation WARNING_TEXTURE = DUMMY_TEXTURE;

    /** Half-extent of the warning quad in blocks. */
    private static final float WARNING_QUAD_HALF = 30.896551f;
    /** Ticks over which the ring grows from small to full size. */
    private static final float WARNING_GROW_TICKS = 16f;
    /** Slow spin (degrees per tick) for the warning ring. */
    private static final float WARNING_SPIN_DEG_PER_TICK = 1.1f;
    /** Slight lift off the ground plane so the quad never depth-fights. */
    private static final float WARNING_LIFT = 0.08f;

    public MoonOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Zero shadow radius disables the vanilla blob shadow, which would not match a glowing
        // translucent sphere.
        this.f_114477_ = 0f; // no shadow
    }

    // Never frustum-cull the orb or its ground warning ring.
    @Override
    public boolean m_5523_(EntityMoonOrb entity, Frustum frustum, double x, double y, double z) {
        return true;
    }

    @Override
    public void m_7392_(EntityMoonOrb orb, float yaw, float partial, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float radius = orb.getSize();
        // Radii at or below 0.05 skip all drawing, warning ring included.
        if (radius <= 0.05f) return; // nothing to draw yet

        // Age plus partial tick gives a smooth animation clock between game ticks.
        float t = orb.getAge() + partial;

        // State 2: the orb erupts outward as one radial burst.
        if (orb.getState() == EntityMoonOrb.STATE_BURST) {
            // The burst replaces every other layer, so no breathing, trail or warning ring is
            // drawn in state 2.
            renderBurst(poseStack, bufferSource, radius, t);
            return;
        }

        // a whisper of breathing - the orb is alive between slams
        radius *= 1f + 0.05f * Mth.m_14031_(t * 0.3f) + 0.02f * Mth.m_14031_(t * 0.77f);

        // The trail is drawn with the breathing radius, so the ghosts pulse together with the
        // body.
        if (orb.getState() == EntityMoonOrb.STATE_FALLING) renderFallTrail(orb, poseStack, bufferSource, radius);
        renderWarningRing(orb, partial, poseStack, bufferSource, t);

        // Captured after the trail and warning ring have popped their own transforms, so the body
        // layers sit at the entity origin.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110502_());

        // Drawn inner to outer; all layers share one translucent buffer, so changing this order
        // changes how they blend.
        renderCore(buf, pose, radius);
        renderOuterShells(buf, pose, radius);
        renderChurn(buf, pose, radius, t, orb.getState());
    }

    private static void renderCore(VertexConsumer buf, Matrix4f pose, float radius) {
        // nested core shells, growing and dimming outward
        for (int i = 0; i < CORE_SHELLS; i++) {
            // Shells at 0.40, 0.60 and 0.80 of the radius, all inside the outer shells that begin
            // at 1.0.
            float r = radius * (0.40f + i * 0.20f);
            // Alphas 0.44, about 0.25 and 0.176 for i = 0, 1, 2.
            float a = 0.44f / (1f + i * 0.75f);               // bright center -> soft outer glow
            SphereMesh.render(buf, pose, r, MERIDIANS, PARALLELS, CORE_R, CORE_G, CORE_B, a, 0f);
        }
    }

    private static void renderOuterShells(VertexConsumer buf, Matrix4f pose, float radius) {
        for (int i = 0; i < OUTER_SHELLS; i++) {
            // Radii 1.0, 1.1 and 1.2 of the body radius, with alphas 0.36, 0.20 and about 0.138.
            float r = radius * (1.0f + i * 0.10f);
            float baseA = 0.36f / (1f + i * 0.80f);
            SphereMesh.render(buf, pose, r, MERIDIANS, PARALLELS, CORE_R, CORE_G, CORE_B, baseA, 0f);
            // Violet rim 4% outside each shell at half its alpha, giving the faint violet edge.
            SphereMesh.render(buf, pose, r * 1.04f, MERIDIANS, PARALLELS, SHELL_R, SHELL_G, SHELL_B, baseA * 0.5f, 0f);
        }
    }

    /** Ghost the sphere along its trail: shrinking, fading copies above the falling orb. */
    private static void renderFallTrail(EntityMoonOrb orb, PoseStack poseStack, MultiBufferSource bufferSource, float radius) {
        VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110502_());
        for (int g = 0; g < FALL_GHOSTS; g++) {
            // Ghost numbering starts at 1 so the first ghost is already offset and shrunk instead
            // of overlapping the orb.
            float ghostNumber = g + 1;
            // Scales run 0.9 down to 0.3 over seven ghosts; more ghosts at 0.10 per step would
            // reach zero or negative size.
            float scale = 1f - ghostNumber * 0.10f;             // each ghost a little smaller
            float alpha = 0.30f * (1f - g / (float) FALL_GHOSTS);
            // Each ghost pushes and pops so its offset does not accumulate onto the next ghost or
            // leak into the body pose.
            poseStack.m_85836_();
            // ghosts trail above the falling orb
            poseStack.m_85837_(0, ghostNumber * radius * 0.55, 0);
            SphereMesh.render(buf, poseStack.m_85850_().m_252922_(), radius * scale, MERIDIANS, PARALLELS, CORE_R, CORE_G, CORE_B, alpha, 0f);
            poseStack.m_85849_();
        }
    }

    /** Surface motes racing along tilted orbits, twinkling so the body reads as churning energy. */
    private static void renderChurn(VertexConsumer buf, Matrix4f pose, float radius, float t, byte state) {
        float mote = radius * 0.055f;
        // Motes race 4.5x faster while FALLING (state 1).
        float speed = state == EntityMoonOrb.STATE_FALLING ? 4.5f : 1f;
        for (int orbit = 0; orbit < CHURN_ORBITS; orbit++) {
            double tilt = Math.toRadians(orbit * 60.0);                        // distinct orbital planes
            // Odd orbits spin the opposite way, and each orbit turns a little faster than the one
            // before, so the planes never move in lockstep.
            double spin = t * (0.05 + orbit * 0.016) * speed * (orbit % 2 == 0 ? 1 : -1);
            for (int i = 0; i < CHURN_SAMPLES; i++) {
                double ang = 6.2831855f * i / CHURN_SAMPLES + spin;
                // ride just at the surface
                double bx = Math.cos(ang) * radius * 1.04, bz0 = Math.sin(ang) * radius * 1.04;
                // Rotation about the X axis: the ring point (x, 0, z) becomes (x, -z·sin(tilt),
                // z·cos(tilt)).
                double by = -bz0 * Math.sin(tilt);                             // rotate the ring onto the tilted plane
                double bz = bz0 * Math.cos(tilt);
                // per-mote twinkle
                float twinkle = 0.45f + 0.55f * Mth.m_14031_((float) ang * 2.0f + t * 0.15f);
                cross(buf, pose, bx, by, bz, mote, SHELL_R, SHELL_G, SHELL_B, 0.40f * twinkle);
            }
        }
    }

    /**
     * The pre-slam circle: a quad lying on the ground plane at {@link EntityMoonOrb#getGroundY()}
     * that grows in, spins slowly, and breathes - the telegraph the player reads
     * to roll out of. Pulses faster in FALLING.
     */
    private void renderWarningRing(EntityMoonOrb orb, float partial, PoseStack poseStack, MultiBufferSource bufferSource, float t) {
        // Interpolates the previous and current Y with the partial tick so the ring offset matches
        // the smoothly drawn orb position.
        float orbY = (float) Mth.m_14139_(partial, orb.f_19791_, orb.m_20186_());
        // The pose stack is already at the orb, so this offset lands the quad 0.08 above the
        // ground Y wherever the orb is.
        float dy = orb.getGroundY() + WARNING_LIFT - orbY;        // drop onto the ground plane, whatever the orb's Y

        // eased grow-in: fast bloom, then settle to full size
        float grow  = Mth.m_14036_(t / WARNING_GROW_TICKS, 0f, 1f);
        // Quadratic ease-out: grow 0.5 gives eased 0.75, so the ring starts at 45% size and
        // reaches full size after 16 ticks.
        float eased = 1f - (1f - grow) * (1f - grow);
        float scale = 0.45f + 0.55f * eased;
        // breathing pulse on size + alpha - faster in FALLING
        float pulseRate = orb.getState() == EntityMoonOrb.STATE_FALLING ? 0.62f : 0.31f;
        float pulse = Mth.m_14031_(t * pulseRate);
        // The pulse changes size by only ±3.5% while alpha swings between 0.20 and 0.90.
        float half  = WARNING_QUAD_HALF * (scale + pulse * 0.035f);
        float alpha = 0.55f + 0.35f * pulse;

        poseStack.m_85836_();
        poseStack.m_252880_(0f, dy, 0f);
        // The ring spins about the vertical Y axis, turning 1.1 degrees per tick.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(t * WARNING_SPIN_DEG_PER_TICK)); // slow spin about the orb's axis

        VertexConsumer buf = bufferSource.m_6299_(RenderType.m_234338_(WARNING_TEXTURE));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f p = pose.m_252922_();
        Matrix3f n = pose.m_252943_();
        // horizontal quad (normal +Y); alpha passes through the tint
        warningVertex(buf, p, n, -half, -half, 0f, 0f, alpha);
        warningVertex(buf, p,  n,  half, -half, 1f, 0f, alpha);
        warningVertex(buf, p,  n,  half,  half, 1f, 1f, alpha);
        warningVertex(buf, p,  n, -half,  half, 0f, 1f, alpha);
        poseStack.m_85849_();
    }

    private static void warningVertex(VertexConsumer buf, Matrix4f p, Matrix3f n, float x, float z, float u, float v, float a) {
        // Full-bright packed light (0xF000F0) keeps the warning visible in darkness; the normal is
        // +Y because the quad lies flat.
        buf.m_252986_(p, x, 0f, z).m_85950_(1f, 1f, 1f, a).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(n, 0f, 1f, 0f).m_5752_();
    }

    /**
     * Burst: an eased explosive expansion over 40 ticks. The orb body inflates
     * ~2.8x and translucent sheaves shed away as it surges
     * out, a quick flash front hits at the start, then flat violet shockwave
     * rings roll outward in the orb's horizontal plane.
     */
    private void renderBurst(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float t) {
        // Burst progress is clamped to 0..1, so after 40 ticks the shells hold at full size with
        // zero fade.
        float progress = Mth.m_14036_(t / EntityMoonOrb.BURST_TICKS, 0f, 1f);
        float expand = 1f - (1f - progress) * (1f - progress);   // quick expansion out of the collapse point
        float fade = 1f - progress;                              // dissolve as it expands

        // The body inflates to 1 + 1.8 = 2.8x its radius when expand reaches 1.
        float maxR = radius * (1f + BURST_GROWTH * expand);      // inflates ~2.8x over the burst
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer buf = bufferSource.m_6299_(RenderType.m_110502_());

        // brilliant white flash front at the very start
        if (progress < FLASH_FRACTION) {
            // The flash falls linearly from full strength to zero over the flash fraction.
            float f = 1f - progress / FLASH_FRACTION;
            for (int i = 0; i < 2; i++) {
                SphereMesh.render(buf, pose, maxR * (0.55f + i * 0.25f), MERIDIANS, PARALLELS, FLASH_R, FLASH_G, FLASH_B, 0.60f * f, 0f);
            }
        }

        // sheaves shedding away - smaller than the body, dissolving as they race out
        for (int i = 0; i < BURST_SHELLS; i++) {
            // Sheaves sit at 1.0, 0.87, 0.74 and 0.61 of maxR; more shells would need radius 1 -
            // i·0.13 to stay positive.
            float r = maxR * (1f - i * 0.13f);
            float a = 0.40f * fade / (1f + i * 0.80f);
            SphereMesh.render(buf, pose, r, MERIDIANS, PARALLELS, CORE_R, CORE_G, CORE_B, a, 0f);
            SphereMesh.render(buf, pose, r * 1.03f, MERIDIANS, PARALLELS, SHELL_R, SHELL_G, SHELL_B, a * 0.5f, 0f);
        }

        // flat violet shockwave rings rolling out in the orb's horizontal plane
        for (int ring = 0; ring < BURST_RINGS; ring++) {
            // Rings at 0.75 and 1.10 of maxR, the second at 75% of the first ring's alpha.
            float ringR = maxR * (0.75f + ring * 0.35f);
            float ra = 0.45f * fade * (1f - ring * 0.25f);
            float mote = maxR * 0.045f;
            for (int i = 0; i < RING_SAMPLES; i++) {
                double ang = 6.2831855f * i / RING_SAMPLES;
                cross(buf, pose, Math.cos(ang) * ringR, 0.0, Math.sin(ang) * ringR, mote, SHELL_R, SHELL_G, SHELL_B, ra);
            }
        }
    }

    /** Two crossed vertical quads = a glow point that reads from most angles. */
    private static void cross(VertexConsumer buf, Matrix4f pose, double cx, double cy, double cz,
                              float r, float red, float grn, float blu, float a) {
        // plane z = cz
        buf.m_252986_(pose, (float) (cx - r), (float) (cy - r), (float) cz).m_85950_(red, grn, blu, a).m_5752_();
        // These vertices go to the same quad buffer as the spheres, so each group of four makes
        // one quad and they must stay in winding order.
        buf.m_252986_(pose, (float) (cx + r), (float) (cy - r), (float) cz).m_85950_(red, grn, blu, a).m_5752_();
        buf.m_252986_(pose, (float) (cx + r), (float) (cy + r), (float) cz).m_85950_(red, grn, blu, a).m_5752_();
        buf.m_252986_(pose, (float) (cx - r), (float) (cy + r), (float) cz).m_85950_(red, grn, blu, a).m_5752_();
        // plane x = cx
        buf.m_252986_(pose, (float) cx, (float) (cy - r), (float) (cz - r)).m_85950_(red, grn, blu, a).m_5752_();
        buf.m_252986_(pose, (float) cx, (float) (cy - r), (float) (cz + r)).m_85950_(red, grn, blu, a).m_5752_();
        buf.m_252986_(pose, (float) cx, (float) (cy + r), (float) (cz + r)).m_85950_(red, grn, blu, a).m_5752_();
        buf.m_252986_(pose, (float) cx, (float) (cy + r), (float) (cz - r)).m_85950_(red, grn, blu, a).m_5752_();
    }

    /**
     * The burst and body layers never bind this texture; it only satisfies the renderer contract.
     */
    @Override
    public ResourceLocation m_5478_(EntityMoonOrb entity) {
        // Not used by the sphere layers, but it resolves to a real texture.
        return DUMMY_TEXTURE;
    }
}
