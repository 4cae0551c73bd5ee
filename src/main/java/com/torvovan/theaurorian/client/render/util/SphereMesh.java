package com.torvovan.theaurorian.client.render.util;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Shared UV-sphere emitter. Emits position and color only, as quads, so it
 * fits render types with a position/color vertex layout. Quads at the poles
 * collapse to zero area.
 */
public final class SphereMesh {

    private SphereMesh() {}

    /**
     * Draw a UV-sphere centered at the matrix origin.
     *
     * @param radius     sphere radius
     * @param meridians  # of slices around the Y axis (longitude)
     * @param parallels  # of stacks from pole to pole (latitude)
     * @param red, green, blue, alpha color of every vertex
     * @param poleFade   how much the alpha fades towards the poles; 0 = uniform
     */
    public static void render(VertexConsumer consumer, Matrix4f matrix,
                              float radius, int meridians, int parallels,
                              float red, float green, float blue, float alpha, float poleFade) {

        // Each band spans π/parallels of latitude; for example, with parallels = 4 the first band
        // runs from phi 0 to π/4.
        for (int p = 0; p < parallels; p++) {
            float phiTop = (float) Math.PI * p / parallels;
            float phiBot = (float) Math.PI * (p + 1) / parallels;

            for (int m = 0; m < meridians; m++) {
                // Theta wraps to 2π at the last slice, which gives the same vertex as theta 0, so
                // the sphere closes with no seam.
                float thetaLeft = (float) (Math.PI * 2) * m / meridians;
                float thetaRight = (float) (Math.PI * 2) * (m + 1) / meridians;

                // Per-quad alpha scaled by latitude. poleFade==0 = every face
                // uniform; poleFade==1 = poles fully fade, equator full strength.
                float quadAlpha = alpha;
                if (poleFade > 0F) {
                    float phiCenter = (phiTop + phiBot) * 0.5F;
                    // Sine is 0 at the poles and 1 at the equator. For example, poleFade = 0.5
                    // gives 0.5 near the poles and 1 at the equator.
                    float bandFactor = 1F - poleFade + poleFade * Mth.m_14031_(phiCenter);
                    quadAlpha = alpha * bandFactor;
                }
                // Faded quads are skipped entirely, so the vertex count changes with poleFade and
                // alpha.
                if (quadAlpha <= 0.003F) continue;

                vertex(consumer, matrix, radius, phiTop, thetaLeft, red, green, blue, quadAlpha);
                vertex(consumer, matrix, radius, phiTop, thetaRight, red, green, blue, quadAlpha);
                vertex(consumer, matrix, radius, phiBot, thetaRight, red, green, blue, quadAlpha);
                vertex(consumer, matrix, radius, phiBot, thetaLeft, red, green, blue, quadAlpha);
            }
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix,
                               float radius, float phi, float theta,
                               float r, float g, float b, float a) {
        float sinPhi = Mth.m_14031_(phi);
        float x = radius * sinPhi * Mth.m_14089_(theta);
        // Y is the polar axis: phi = 0 is the top pole (y = radius), and phi = π is the bottom
        // pole.
        float y = radius * Mth.m_14089_(phi);
        float z = radius * sinPhi * Mth.m_14031_(theta);
        consumer.m_252986_(matrix, x, y, z)
                .m_85950_(r, g, b, a)
                .m_5752_();
    }
}
