// Plain stand-in for Minecraft's CubeListBuilder: collects box definitions (texture offset, mirror, size).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Texture offset and mirror flag are builder state, stamped onto each box as it is added, so set
 * them before the boxes they apply to.
 */
public class CubeListBuilder {
    record CubeDef(int u, int v, boolean mirror, float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        ModelPart.Cube bake(int texW, int texH) {
            return new ModelPart.Cube(u, v, x, y, z, w, h, d, grow.growX, grow.growY, grow.growZ, mirror, texW, texH);
        }
    }

    final List<CubeDef> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** mirror */
    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    /** mirror */
    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new CubeDef(u, v, mirror, x, y, z, w, h, d, grow));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.NONE);
    }
}
