// Plain stand-in for Mojang's VertexConsumer: receives vertices attribute by attribute, ended by m_5752_.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer color(int r, int g, int b, int a);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    VertexConsumer overlayCoords(int u, int v);

    /** uv2 (light) */
    VertexConsumer uv2(int u, int v);

    VertexConsumer normal(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** vertex, transformed by the matrix */
    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f v = m.transform(new Vector4f(x, y, z, 1F));
        return vertex(v.x, v.y, v.z);
    }

    /** color */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return color((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F));
    }

    /** overlayCoords (packed) */
    default VertexConsumer m_86008_(int packed) {
        return overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    /** uv2 (packed light) */
    default VertexConsumer m_85969_(int packed) {
        return uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    /** normal, transformed by the normal matrix */
    default VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
        Vector3f n = m.transform(new Vector3f(x, y, z)).normalize();
        return normal(n.x, n.y, n.z);
    }

    /** vertex with every attribute at once */
    default void vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        vertex(x, y, z);
        m_85950_(r, g, b, a);
        m_7421_(u, v);
        m_86008_(overlay);
        m_85969_(light);
        normal(nx, ny, nz);
        m_5752_();
    }
}
