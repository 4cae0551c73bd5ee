// Plain stand-in for Minecraft's ModelPart: a baked part with pose, cubes and named children; renders its cubes' quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float x;
    /** y */
    public float f_104201_;
    public float z;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    public float xScale = 1F;
    public float yScale = 1F;
    public float zScale = 1F;
    public boolean visible = true;
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    /** getAllParts: this part and all its descendants */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public List<Cube> cubes() {
        return cubes;
    }

    public PartPose storePose() {
        return PartPose.m_171423_(x, f_104201_, z, f_104203_, f_104204_, f_104205_);
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        f_104201_ = pose.y;
        z = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
        xScale = yScale = zScale = 1F;
    }

    /** setInitialPose: also loads it */
    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        loadPose(pose);
    }

    /** resetPose */
    public void m_233569_() {
        loadPose(initialPose);
    }

    public void copyFrom(ModelPart o) {
        x = o.x;
        f_104201_ = o.f_104201_;
        z = o.z;
        f_104203_ = o.f_104203_;
        f_104204_ = o.f_104204_;
        f_104205_ = o.f_104205_;
        xScale = o.xScale;
        yScale = o.yScale;
        zScale = o.zScale;
    }

    public void offsetPos(Vector3f v) {
        x += v.x;
        f_104201_ += v.y;
        z += v.z;
    }

    public void offsetRotation(Vector3f v) {
        f_104203_ += v.x;
        f_104204_ += v.y;
        f_104205_ += v.z;
    }

    public void offsetScale(Vector3f v) {
        xScale += v.x;
        yScale += v.y;
        zScale += v.z;
    }

    /** translateAndRotate: offset in 1/16 block, then rotation Z-Y-X, then scale */
    public void translateAndRotate(PoseStack stack) {
        stack.m_252880_(x / 16F, f_104201_ / 16F, z / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F)
            stack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (xScale != 1F || yScale != 1F || zScale != 1F) stack.m_85841_(xScale, yScale, zScale);
    }

    public void render(PoseStack stack, VertexConsumer vc, int light, int overlay) {
        render(stack, vc, light, overlay, 1F, 1F, 1F, 1F);
    }

    public void render(PoseStack stack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) return;
        stack.m_85836_();
        translateAndRotate(stack);
        if (!skipDraw) {
            Matrix4f pose = stack.m_85850_().m_252922_();
            Matrix3f normal = stack.m_85850_().m_252943_();
            for (Cube cube : cubes) cube.render(pose, normal, vc, light, overlay, r, g, b, a);
        }
        for (ModelPart child : children.values()) child.render(stack, vc, light, overlay, r, g, b, a);
        stack.m_85849_();
    }

    /** A box of six quads; positions in model units (1/16 block), uvs scaled to the texture size. */
    public static final class Cube {
        /** Per face: normal (3), then 4 vertices of x, y, z, u, v. */
        final float[][] faces = new float[6][];
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                    float gx, float gy, float gz, boolean mirror, float texW, float texH) {
            minX = x - gx;
            minY = y - gy;
            minZ = z - gz;
            maxX = x + w + gx;
            maxY = y + h + gy;
            maxZ = z + d + gz;
            float x0 = minX, x1 = maxX, y0 = minY, y1 = maxY, z0 = minZ, z1 = maxZ;
            float u = texU, v = texV;
            float[] east = {u, v + d, d, h}, west = {u + d + w, v + d, d, h};
            faces[0] = face(0, 0, -1, new float[]{u + d, v + d, w, h}, mirror, texW, texH, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
            faces[1] = face(0, 0, 1, new float[]{u + d + d + w, v + d, w, h}, mirror, texW, texH, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
            faces[2] = face(1, 0, 0, mirror ? west : east, mirror, texW, texH, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
            faces[3] = face(-1, 0, 0, mirror ? east : west, mirror, texW, texH, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
            faces[4] = face(0, -1, 0, new float[]{u + d, v, w, d}, mirror, texW, texH, x1, y0, z1, x0, y0, z1, x0, y0, z0, x1, y0, z0);
            faces[5] = face(0, 1, 0, new float[]{u + d + w, v, w, d}, mirror, texW, texH, x1, y1, z0, x0, y1, z0, x0, y1, z1, x1, y1, z1);
        }

        /** Corners in order top-left, top-right, bottom-right, bottom-left of the texture region. */
        private static float[] face(float nx, float ny, float nz, float[] uv, boolean mirror, float texW, float texH, float... c) {
            float ua = uv[0] / texW, ub = (uv[0] + uv[2]) / texW, va = uv[1] / texH, vb = (uv[1] + uv[3]) / texH;
            if (mirror) {
                float t = ua;
                ua = ub;
                ub = t;
            }
            float[] us = {ua, ub, ub, ua}, vs = {va, va, vb, vb};
            float[] f = new float[23];
            f[0] = nx;
            f[1] = ny;
            f[2] = nz;
            for (int i = 0; i < 4; i++) {
                System.arraycopy(c, i * 3, f, 3 + i * 5, 3);
                f[6 + i * 5] = us[i];
                f[7 + i * 5] = vs[i];
            }
            return f;
        }

        public void render(Matrix4f pose, Matrix3f normal, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
            for (float[] f : faces) {
                Vector3f n = normal.transform(new Vector3f(f[0], f[1], f[2])).normalize();
                for (int i = 0; i < 4; i++) {
                    int o = 3 + i * 5;
                    Vector4f p = pose.transform(new Vector4f(f[o] / 16F, f[o + 1] / 16F, f[o + 2] / 16F, 1F));
                    vc.vertex(p.x, p.y, p.z, r, g, b, a, f[o + 3], f[o + 4], overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
