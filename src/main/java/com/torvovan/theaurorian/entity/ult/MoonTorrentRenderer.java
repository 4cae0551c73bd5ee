package com.torvovan.theaurorian.entity.ult;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.torvovan.theaurorian.client.render.ModRenderType;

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
 * Draws the Moon Torrent from its plant field:
 * <li><b>EXPAND</b> - each plant blooms on its own surface as a bud of crossed ray strips;
 * <li><b>LASER</b> - every plant shoots a column of light, leaning slightly in so the eighty
 *     columns form a cone;
 * <li><b>CONVERGE</b> - the column tops sweep in to the point {@link EntityMoonTorrent#CONVERGE_HEIGHT}
 *     above the cast point, where a flare gathers, and everything fades out at the end of life.
 *
 * <p>Beams are textured strips cut from {@link #RAY_TEXTURE}: six animated rows, each 1/32 of the
 * texture tall, scrolled along the beam.
 */
public class MoonTorrentRenderer extends EntityRenderer<EntityMoonTorrent> {

    public static final ResourceLocation RAY_TEXTURE = new ResourceLocation("theaurorian", "textures/entity/moon_torrent_ray.png");

    /** Animated rows in the ray texture, each {@link #ROW_HEIGHT} tall. */
    private static final int RAY_ROWS = 6;
    /**
     * Only the first six of the 32 rows are ever used, since rowV wraps into them.
     */
    private static final float ROW_HEIGHT = 1f / 32f;
    /** Width of one strip in the ray texture. */
    private static final float STRIP_U = 1f / 12.8f;
    /** Segments per column; each takes its own texture row, so the rows scroll up the column. */
    private static final int COLUMN_SEGMENTS = 8;
    /** How far column tops lean toward the cast point during the laser phase (fraction of their distance). */
    private static final float CONE_LEAN = 0.25f;

    private static final float BUD_R = 0.72f, BUD_G = 0.62f, BUD_B = 1.0f;
    private static final float BEAM_R = 0.80f, BEAM_G = 0.86f, BEAM_B = 1.0f;

    private final RenderType rayType = ModRenderType.getGlowingEffect(RAY_TEXTURE);

    public MoonTorrentRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0f;
    }

    /** Never culled: the field reaches 66 blocks out and the columns 40 up. */
    @Override
    public boolean m_5523_(EntityMoonTorrent entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public ResourceLocation m_5478_(EntityMoonTorrent entity) {
        return RAY_TEXTURE;
    }

    /** Top V of texture row {@code row} (wrapped into the six rows). */
    public static float rowV(int row) {
        return Math.floorMod(row, RAY_ROWS) * ROW_HEIGHT;
    }

    @Override
    public void m_7392_(EntityMoonTorrent torrent, float yaw, float partial, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        // Ensured before the array is read. It is indexed as spoke * PER_SPOKE + index below.
        torrent.ensureSurfaceY();
        float[] surface = torrent.surfaceY();
        float t = torrent.f_19797_ + partial;
        // Everything fades over the last 20 ticks of life.
        float fade = Mth.m_14036_((EntityMoonTorrent.LIFE - t) / 20f, 0f, 1f);
        // Nothing is drawn once the fade is under 1%.
        if (fade <= 0.01f) return;

        VertexConsumer buf = bufferSource.m_6299_(rayType);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        float entityY = (float) torrent.m_20186_();
        // At 0.55 per tick, the rows shift by one about every 1.8 ticks.
        int scroll = (int) (t * 0.55f);

        // Laser rise over 8 ticks, convergence over the first half of its phase; both eased out.
        float rise = easeOut(Mth.m_14036_((t - EntityMoonTorrent.LASER_START) / 8f, 0f, 1f));
        // Convergence is complete halfway through CONVERGE_TICKS, and the tops hold at the point
        // for the rest of the phase.
        float converge = easeOut(Mth.m_14036_((t - EntityMoonTorrent.CONVERGE_START) / (EntityMoonTorrent.CONVERGE_TICKS * 0.5f), 0f, 1f));

        for (int spoke = 0; spoke < EntityMoonTorrent.SPOKES; spoke++) {
            for (int index = 0; index < EntityMoonTorrent.PER_SPOKE; index++) {
                float bloom = EntityMoonTorrent.expandProgress(spoke, index, t);
                // A plant that has not bloomed yet is skipped entirely, column included.
                if (bloom <= 0f) continue;
                float px = (float) EntityMoonTorrent.circleOffsetX(spoke, index);
                float pz = (float) EntityMoonTorrent.circleOffsetZ(spoke, index);
                // Heights are made relative to the entity, because the pose sits at its position.
                float py = surface[spoke * EntityMoonTorrent.PER_SPOKE + index] - entityY;
                // A seed per plant puts the pulse, flicker and texture row out of step between
                // plants.
                int seed = spoke * EntityMoonTorrent.PER_SPOKE + index;

                // The bud: a short wide strip pair standing on the plant, pulsing gently.
                float pulse = 0.85f + 0.15f * Mth.m_14031_(t * 0.3f + seed);
                // Subtracting scroll moves the row index over time, which makes the texture
                // scroll.
                float budV = rowV(seed - scroll);
                beam(buf, pose, normal, px, py, pz, 0, 1, 0, 1.4f * bloom, 0.55f * bloom * pulse,
                        0f, STRIP_U, budV, budV + ROW_HEIGHT, BUD_R, BUD_G, BUD_B, 0.8f * fade);

                if (rise <= 0f) continue;
                // Column top: straight up, leaning into the cone, then swept to the convergence point.
                float coneX = px * (1f - CONE_LEAN);
                float coneZ = pz * (1f - CONE_LEAN);
                float coneY = py + EntityMoonTorrent.LASER_HEIGHT;
                // converge 0 keeps the cone top, and 1 puts every top at (0, CONVERGE_HEIGHT, 0)
                // above the cast point.
                float topX = Mth.m_14179_(converge, coneX, 0f);
                float topY = Mth.m_14179_(converge, coneY, (float) EntityMoonTorrent.CONVERGE_HEIGHT);
                float topZ = Mth.m_14179_(converge, coneZ, 0f);
                double dx = topX - px, dy = topY - py, dz = topZ - pz;
                double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // The column grows along its full direction by rise. The top reaches its target
                // only when rise is 1.
                float length = (float) dl * rise;
                // The columns thin to a third as they converge, flickering slightly apart.
                float radius = EntityMoonTorrent.LASER_RADIUS * (1f - 0.66f * converge)
                        * (0.9f + 0.1f * Mth.m_14031_(t * 0.6f + seed * 1.7f));
                float segment = length / COLUMN_SEGMENTS;
                for (int s = 0; s < COLUMN_SEGMENTS; s++) {
                    // Fraction of the direction vector where segment s starts. Dividing by dl
                    // rather than length keeps every segment inside the part that has risen.
                    float f = s * segment / (float) dl;
                    // Each segment takes the next row, so the rows seem to climb the column.
                    float v0 = rowV(seed + s - scroll);
                    // Brighter toward the top: 0.45 at the foot to 0.9 at the head.
                    float a = fade * (0.45f + 0.45f * (s + 1f) / COLUMN_SEGMENTS);
                    beam(buf, pose, normal, px + (float) (dx * f), py + (float) (dy * f), pz + (float) (dz * f),
                            dx, dy, dz, segment, radius, 0f, STRIP_U, v0, v0 + ROW_HEIGHT, BEAM_R, BEAM_G, BEAM_B, a);
                }
            }
        }

        if (converge > 0f) {
            // The flare at the convergence point: strips radiating in six directions, turning slowly.
            float flare = 2.5f * converge * (0.9f + 0.1f * Mth.m_14031_(t * 0.8f));
            float cy = (float) EntityMoonTorrent.CONVERGE_HEIGHT;
            for (int i = 0; i < 6; i++) {
                // Six strips 60 degrees apart, the whole set turning 0.05 radians per tick.
                double ang = i * Math.PI / 3.0 + t * 0.05;
                float v0 = rowV(i - scroll);
                // The y component uses half the angle, so the strips tilt up and down as they
                // turn. beam normalises the direction.
                beam(buf, pose, normal, 0f, cy, 0f, Math.cos(ang), Math.sin(ang * 0.5), Math.sin(ang), flare, 0.6f * converge,
                        0f, STRIP_U, v0, v0 + ROW_HEIGHT, BEAM_R, BEAM_G, BEAM_B, fade);
            }
        }
    }

    private static float easeOut(float x) {
        return 1f - (1f - x) * (1f - x);
    }

    /**
     * A beam from (x, y, z) along (dx, dy, dz) for {@code length} blocks, drawn as two crossed
     * strips of half-width {@code radius} so it reads from every side. U runs across a strip, V
     * along it; light is full bright.
     */
    public static void beam(VertexConsumer buf, Matrix4f pose, Matrix3f normal, float x, float y, float z,
                            double dx, double dy, double dz, float length, float radius,
                            float u0, float u1, float v0, float v1, float r, float g, float b, float a) {
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero direction would divide by zero, and a zero length would draw nothing.
        if (len < 1.0E-6 || length <= 0f) return;
        float ax = (float) (dx / len), ay = (float) (dy / len), az = (float) (dz / len);
        // First side axis: beam x up, or beam x +X when the beam is nearly vertical.
        float sx, sy, sz;
        // Near vertical, the cross product with up becomes too short to normalise, so X is used as
        // the reference instead.
        if (Math.abs(ay) > 0.99f) {
            sx = 0f; sy = az; sz = -ay;
        } else {
            sx = -az; sy = 0f; sz = ax;
        }
        float sl = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
        // Never zero here, because the chosen reference is far from the beam axis.
        sx /= sl; sy /= sl; sz /= sl;
        // Second side axis, square to both.
        float wx = ay * sz - az * sy, wy = az * sx - ax * sz, wz = ax * sy - ay * sx;
        // End point of the beam.
        float ex = x + ax * length, ey = y + ay * length, ez = z + az * length;
        // The second strip is the first turned 90 degrees about the axis. Each strip uses the
        // other's side axis as its normal.
        strip(buf, pose, normal, x, y, z, ex, ey, ez, sx * radius, sy * radius, sz * radius, wx, wy, wz, u0, u1, v0, v1, r, g, b, a);
        strip(buf, pose, normal, x, y, z, ex, ey, ez, wx * radius, wy * radius, wz * radius, sx, sy, sz, u0, u1, v0, v1, r, g, b, a);
    }

    private static void strip(VertexConsumer buf, Matrix4f pose, Matrix3f normal,
                              float x0, float y0, float z0, float x1, float y1, float z1,
                              float ox, float oy, float oz, float nx, float ny, float nz,
                              float u0, float u1, float v0, float v1, float r, float g, float b, float a) {
        // Corners go start-minus, start-plus, end-plus, end-minus. U runs across the strip, V
        // along it.
        vertex(buf, pose, normal, x0 - ox, y0 - oy, z0 - oz, u0, v0, nx, ny, nz, r, g, b, a);
        vertex(buf, pose, normal, x0 + ox, y0 + oy, z0 + oz, u1, v0, nx, ny, nz, r, g, b, a);
        vertex(buf, pose, normal, x1 + ox, y1 + oy, z1 + oz, u1, v1, nx, ny, nz, r, g, b, a);
        vertex(buf, pose, normal, x1 - ox, y1 - oy, z1 - oz, u0, v1, nx, ny, nz, r, g, b, a);
    }

    private static void vertex(VertexConsumer buf, Matrix4f pose, Matrix3f normal, float x, float y, float z,
                               float u, float v, float nx, float ny, float nz, float r, float g, float b, float a) {
        buf.m_252986_(pose, x, y, z).m_85950_(r, g, b, a).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, nx, ny, nz).m_5752_();
    }
}
