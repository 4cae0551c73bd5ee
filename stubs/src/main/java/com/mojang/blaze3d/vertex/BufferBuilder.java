// Plain stand-in for Mojang's BufferBuilder: a VertexConsumer that keeps every vertex it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertices are stored as objects, not encoded as bytes by the format, so the format given at begin
 * shapes nothing stored.
 */
public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex: position, color (0-255), uv, overlay and light (u,v), normal. */
    public static final class Vertex {
        public double x, y, z;
        public int r = 255, g = 255, b = 255, a = 255;
        public float u, v;
        public int overlayU, overlayV, lightU, lightV;
        public float nx, ny, nz;

        public int light() {
            return lightU | lightV << 16;
        }

        public int overlay() {
            return overlayU | overlayV << 16;
        }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private VertexFormat format;
    private boolean building;

    public BufferBuilder() {
    }

    /**
     * The capacity is ignored; Minecraft's allocates a byte buffer that size.
     */
    public BufferBuilder(int capacity) {
    }

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // No check for an unfinished build here; Minecraft's begin throws IllegalStateException
        // when already building.
        this.mode = mode;
        this.format = format;
        this.building = true;
        vertices.clear();
    }

    public boolean building() {
        return building;
    }

    public VertexFormat.Mode mode() {
        return mode;
    }

    public VertexFormat format() {
        return format;
    }

    /** Ends building; the vertices stay readable until the next begin or clear. */
    public List<Vertex> end() {
        building = false;
        return vertices();
    }

    public List<Vertex> vertices() {
        return List.copyOf(vertices);
    }

    public void clear() {
        vertices.clear();
        current = null;
    }

    private Vertex cur() {
        if (current == null) throw new IllegalStateException("Not building a vertex");
        return current;
    }

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        current = new Vertex();
        current.x = x;
        current.y = y;
        current.z = z;
        return this;
    }

    @Override
    public VertexConsumer color(int r, int g, int b, int a) {
        Vertex v = cur();
        v.r = r;
        v.g = g;
        v.b = b;
        v.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        cur().u = u;
        cur().v = v;
        return this;
    }

    @Override
    public VertexConsumer overlayCoords(int u, int v) {
        cur().overlayU = u;
        cur().overlayV = v;
        return this;
    }

    @Override
    public VertexConsumer uv2(int u, int v) {
        cur().lightU = u;
        cur().lightV = v;
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        Vertex v = cur();
        v.nx = x;
        v.ny = y;
        v.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(cur());
        current = null;
    }
}
