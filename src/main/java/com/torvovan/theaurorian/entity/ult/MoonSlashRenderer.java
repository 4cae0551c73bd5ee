package com.torvovan.theaurorian.entity.ult;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.client.render.ModRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * The blade itself: a world-space crescent ribbon that travels forward,
 * fades in and out and carries a travelling luminance wave, drawn as
 * several stacked additive layers.
 */
public class MoonSlashRenderer extends EntityRenderer<EntityMoonSlash> {

    // Segmented ribbon = a gently curved clean edge, not a one-quad shard.
    private static final int SAMPLES = 64;
    private static final float BLADE_HALF_HEIGHT = 0.20f;
    /**
     * The bow is fixed in blocks, not scaled by width, so wider blades look flatter.
     */
    private static final float BOW = 0.55f; // crescent bend: the middle leads the tips

    /** Stacked layers, from a wide faint glow to a thin bright core. */
    static final float[][] LAYERS = {
            //   height, r,    g,    b,    alpha
            {   1.30f, 0.55f, 0.62f, 1.00f, 0.16f },
            {   1.00f, 0.80f, 0.86f, 1.00f, 0.52f },
            {   0.14f, 1.00f, 1.00f, 1.00f, 0.88f },
    };

    public MoonSlashRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f;
    }

    // Never cull: the blade is drawn far ahead of the entity's own box.
    @Override
    public boolean m_5523_(EntityMoonSlash entity, Frustum frustum, double camX, double camY, double camZ) {
        // Always drawn; the blade is translated forward by its travel distance, outside the
        // entity's bounding box.
        return true;
    }

    @Override
    public ResourceLocation m_5478_(EntityMoonSlash entity) {
        return null; // own render type, no texture bind
    }

    @Override
    public void m_7392_(EntityMoonSlash entity, float yaw, float partial, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        float width = entity.getWidth();
        // Widths of 0.5 or less are skipped.
        if (width <= 0.5f) return; // nothing to draw yet

        // Fade in over the first 6% of the 32-tick flight, dissolve over the last 28%.
        float flight = Mth.m_14036_((entity.getAge() + partial) / EntityMoonSlash.FLIGHT_TICKS, 0f, 1f);
        float fadeIn = Mth.m_14036_(flight / 0.06f, 0f, 1f);
        // Over 32 ticks, fade-in ends at about 1.9 ticks and fade-out starts at about 23 ticks; at
        // flight 1 the factor is exactly 0.
        float fadeOut = flight > 0.72f ? 1f - (flight - 0.72f) / 0.28f : 1f;
        float envelope = fadeIn * fadeOut;
        if (envelope <= 0.01f) return;

        float t = entity.getAge() + partial;
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.getSlashYaw()));
        // Translation comes after the yaw rotation, so the offset runs along the slash direction.
        poseStack.m_85837_(0, 0, entity.travelDistance(partial)); // smooth glide ahead of the lagging entity

        VertexConsumer buf = bufferSource.m_6299_(ModRenderType.getAdditiveGlow());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (float[] layer : LAYERS) {
            lens(buf, pose, width, layer, t, envelope);
        }

        poseStack.m_85849_();
    }

    /** A crescent blade quad strip: thickest mid-crescent, tapering to the tips, travel-wave across it. */
    static void lens(VertexConsumer buf, Matrix4f pose, float width, float[] layer, float t, float envelope) {
        float halfH = BLADE_HALF_HEIGHT * layer[0];
        float r = layer[1], g = layer[2], b = layer[3];
        float baseA = layer[4] * envelope;

        // previous sample along the span
        float prevX = 0, prevZ = 0, prevH = 0, prevA = 0;

        // Loops to i == SAMPLES inclusive, so 65 samples build 64 quads and reach both tips.
        for (int i = 0; i <= SAMPLES; i++) {
            float u = i / (float) SAMPLES;        // 0 tip -> 1 tip along the span
            float taper = profile(u);             // sin^1.35: mid-crescent widest
            float x = (u - 0.5f) * width;
            float z = BOW * taper;                // crescent: the middle bows forward
            float h = halfH * taper;

            // travel wave - brighter ripples sweep along the span
            float wave = 0.72f + 0.28f * Mth.m_14031_(u * 3.1415927f * 5f - t * 0.85f);

            // dimmer toward the tips
            float a = baseA * wave * (0.25f + 0.75f * taper);

            // Each quad joins the previous sample to this one, so the first sample only seeds the
            // prev values.
            if (i > 0) {
                vertex(buf, pose, prevX, prevH, prevZ, r, g, b, prevA);
                vertex(buf, pose, prevX, -prevH, prevZ, r, g, b, prevA);
                // Vertex order prev-top, prev-bottom, bottom, top keeps each quad's winding
                // consistent along the strip.
                vertex(buf, pose, x, -h, z, r, g, b, a);
                vertex(buf, pose, x, h, z, r, g, b, a);
            }
            prevX = x; prevZ = z; prevH = h; prevA = a;
        }
    }

    /** Shared envelope: 0 at both tips, 1 mid-crescent (sin^1.35 - full-length body, sharp points). */
    private static float profile(float u) {
        float edge = Mth.m_14031_(u * 3.1415927f);    // sine window through 0 at both tips, 1 mid-body
        // Float sine at π can come out slightly negative, and pow of a negative base to 1.35 gives
        // NaN, so the window is clamped at 0.
        return (float) Math.pow(Math.max(0f, edge), 1.35); // full-length body, quickly sharpened tips
    }

    private static void vertex(VertexConsumer buf, Matrix4f pose,
                               float x, float y, float z, float r, float g, float b, float a) {
        buf.m_252986_(pose, x, y, z).m_85950_(r, g, b, a).m_5752_();
    }
}
