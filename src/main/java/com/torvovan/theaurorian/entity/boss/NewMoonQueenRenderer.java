/*
 * Draws the Queen boss with its model and a held-item layer, then adds ground effects and
 * after-images based on combat state read from the entity each frame. The main render method
 * records after-image snapshots while she dashes, recovers or winds up the Dimension attack, and
 * draws them while she dashes, recovers or has trail ticks left. Both ground effects work the same
 * way: find a floor height in the column under her, shift the pose from her interpolated height
 * down to it, and emit flat quads with a fixed light value. The phase rite draws one spinning
 * textured square; the Dimension warning draws a 48-segment colour-graded fan. Each effect pushes
 * and pops the pose stack, so later drawing keeps the entity's own transform.
 */
package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.client.render.util.EntityAfterImageHelper;

import java.util.stream.Collectors;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class NewMoonQueenRenderer extends MobRenderer<NewMoonQueenEntity, NewMoonQueenModel> {

    /**
     * Shared by the body render and the after-image callback, so the trails use the same texture
     * as the live model.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/new_moonqueen.png");

    /** Texture for the Dimension warning disc. */
    private static final ResourceLocation DIMENSION_DISC_TEXTURE =
            new ResourceLocation("theaurorian", "textures/entity/sphere.png");

    /** Texture of the phase-rite cast circle. */
    private static final ResourceLocation RITE_CIRCLE =
            new ResourceLocation("theaurorian", "textures/entity/phase_rite_circle.png");

    /** Half-size (blocks) of the phase-rite circle quad at full scale. */
    private static final float RITE_QUAD_HALF = 5.5172415F;

    /** Cast circle rotation speed (degrees / tick). */
    private static final float RITE_SPIN_DEG_PER_TICK = 0.55F;

    /**
     * Field initializers run after the superclass constructor returns, so f_115290_ here holds
     * whatever that constructor assigned; the helper keeps its own snapshot state across frames
     * for this renderer instance.
     */
    private final EntityAfterImageHelper<NewMoonQueenEntity> afterImageHelper =
            new EntityAfterImageHelper<>(
                    this.f_115290_.m_142109_().m_171331_().collect(Collectors.toList()),
                    this.f_115290_.m_142109_(),
                    6, 1, 14,
                    1.0F, 0.55F);

    // -------------------------------------------------------------------------
    // Dimension warning disc — colours of the circle painted on the ground
    // beneath the boss
    // -------------------------------------------------------------------------
    private static final int   DIMENSION_DISC_SEGMENTS = 48;
    /**
     * The inner colour goes on the fan centre and the outer colour on the rim, so the GPU blends a
     * gradient from light violet in the middle to deeper purple at the edge.
     */
    private static final float DIMENSION_INNER_R       = 0.62f;
    private static final float DIMENSION_INNER_G       = 0.42f;
    private static final float DIMENSION_INNER_B       = 1.00f;
    private static final float DIMENSION_OUTER_R       = 0.40f;
    private static final float DIMENSION_OUTER_G       = 0.22f;
    private static final float DIMENSION_OUTER_B       = 0.78f;

    public NewMoonQueenRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new NewMoonQueenModel(ctx.m_174023_(NewMoonQueenModelLayers.NEW_MOON_QUEEN_LAYER)), 0.5f);
        // Adds the held-item layer, so anything in the Queen's hands is drawn on top of the model.
        this.m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    /**
     * Phase Rite — spinning cast circle on the ground below the Queen, growing while she
     * crouches and shrinking once the chant is over.
     */
    private void renderRiteCircle(NewMoonQueenEntity queen, float partialTick,
                                  PoseStack poseStack, MultiBufferSource buf) {
        // The column is sampled at the floored X/Z of the entity, starting one block above the
        // floored Y so a floor shape in her own block is still found.
        int cx = Mth.m_14107_(queen.m_20185_());
        int cz = Mth.m_14107_(queen.m_20189_());
        int top = Mth.m_14107_(queen.m_20186_()) + 1;
        float surfaceY = Float.NaN;
        // Walks down at most 48 blocks; the first position whose shape test passes gives surfaceY
        // as its block Y plus the shape's Y-axis extent, so a half-height shape at y=63 gives
        // 63.5.
        for (int i = 0; i < 48; i++) {
            BlockPos p = new BlockPos(cx, top - i, cz);
            BlockState state = queen.m_9236_().m_8055_(p);
            VoxelShape shape = state.m_60812_(queen.m_9236_(), p);
            if (!shape.m_83281_()) {
                surfaceY = (float) (p.m_123342_() + shape.m_83297_(Direction.Axis.Y));
                break;
            }
        }
        // No floor within 48 blocks, for example over the void, means no circle is drawn at all.
        if (Float.isNaN(surfaceY)) {
            return;
        }
        // Interpolating between the previous and current Y with partialTick matches the smoothly
        // rendered body, and dy turns the world floor height into an offset from her feet; the
        // extra 0.08 keeps the quad just above the floor surface. Example: floor 64.0, feet 66.5
        // gives dy = -2.42.
        float feetY = (float) Mth.m_14139_(
                partialTick, queen.f_19791_, queen.m_20186_());
        float dy = surfaceY + 0.08f - feetY;
        float progress = queen.getRitePhaseProgress(partialTick);
        float scale;
        // With progress 0.5 while crouching, scale = 0.15 + 0.425 = 0.575 and half ≈ 3.17 blocks;
        // after the chant, progress 0.5 gives scale 0.5.
        if (queen.isRiteCrouching()) {
            scale = 0.15f + 0.85f * progress; // grow during the wind-up
        } else if (queen.isRiteChanting()) {
            scale = 1f;
        } else {
            scale = 1f - progress; // shrink afterwards
        }
        // Below 2% the circle is too small to matter, so drawing stops, for example at progress
        // 0.99 after the chant (scale 0.01).
        if (scale <= 0.02f) {
            return;
        }
        float half = RITE_QUAD_HALF * scale;

        poseStack.m_85836_();
        poseStack.m_252880_(0f, dy, 0f);
        // The angle grows with the tick count plus partialTick, so the spin stays smooth between
        // ticks: 100 ticks gives 55 degrees, and one full turn takes about 655 ticks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((queen.f_19797_ + partialTick) * RITE_SPIN_DEG_PER_TICK));

        VertexConsumer vc = buf.m_6299_(RenderType.m_234338_(RITE_CIRCLE));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f m = pose.m_252922_();
        Matrix3f nm = pose.m_252943_();

        // Flat quad with a +Y normal.
        riteVertex(vc, m, nm, -half, -half, 0f, 0f);
        // Corners go round in order with UVs from 0 to 1, so the whole texture covers the square.
        riteVertex(vc, m, nm, half, -half, 1f, 0f);
        riteVertex(vc, m, nm, half, half, 1f, 1f);
        riteVertex(vc, m, nm, -half, half, 0f, 1f);

        // Popping restores the pose that the super render and the after-images rely on.
        poseStack.m_85849_();
    }

    /**
     * Emits one vertex at local y=0 in plain white, so the texture shows unchanged; the light
     * value is a constant, not the entity's packedLight, so the circle's brightness does not
     * follow world lighting.
     */
    private static void riteVertex(VertexConsumer vc, Matrix4f m, Matrix3f nm,
                                   float x, float z, float u, float v) {
        vc.m_252986_(m, x, 0f, z).m_85950_(1f, 1f, 1f, 1f).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(nm, 0f, 1f, 0f).m_5752_();
    }

    /**
     * Every Queen uses the same texture, whatever her state.
     */
    @Override
    public ResourceLocation m_5478_(NewMoonQueenEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(NewMoonQueenEntity queen, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buf, int packedLight) {
        // Snapshots are recorded before the body is drawn; a wind-up only records, and those
        // snapshots appear later once trailing or dimensionTrail becomes true.
        boolean trailing = queen.isPhantomDashing() || queen.isPhantomRecover();
        boolean dimensionTrail = queen.getDimensionTrailTicks() > 0;
        if (trailing || queen.isDimensionWindingUp()) {
            afterImageHelper.recordIfNeeded(queen, queen.f_19797_);
        }

        super.m_7392_(queen, entityYaw, partialTick, poseStack, buf, packedLight);

        // The rite circle is drawn after the model, with the same pose stack and buffers.
        if (queen.isRiteActive()) {
            renderRiteCircle(queen, partialTick, poseStack, buf);
        }

        // Ground warning pulse while the Dimension attack is charging / cutting.
        if ((queen.isDimensionCharging() || queen.isDimensionCutting())
                && !queen.isDimensionResolved()) {
            renderDimensionWarning(queen, partialTick, poseStack, buf);
        }

        // After-images during dash/recover and while the dimension trail lasts.
        if (trailing || dimensionTrail) {
            // The texture callback ignores its argument and always returns TEXTURE.
            afterImageHelper.renderAfterImages(queen, poseStack, buf, packedLight, partialTick, queen.f_19797_, e -> TEXTURE);
        }
    }

    @Override
    protected void m_7546_(NewMoonQueenEntity entity, PoseStack poseStack, float partialTickTime) {
        // A uniform scale of 1 leaves the pose as it is, so the model keeps its default size.
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);
    }

    // ------------------------------------------------------------------
    // Dimension warning — disc of 12-block radius on the ground beneath
    // the boss, one degenerate quad per segment
    // ------------------------------------------------------------------

    private void renderDimensionWarning(NewMoonQueenEntity queen, float partialTick,
                                        PoseStack poseStack, MultiBufferSource buf) {
        // Uses the same 48-block column probe and feet offset as the rite circle, so both effects
        // sit at the same height.
        int cx  = Mth.m_14107_(queen.m_20185_());
        int cz  = Mth.m_14107_(queen.m_20189_());
        int top = Mth.m_14107_(queen.m_20186_()) + 1;
        float surfaceY = Float.NaN;
        for (int i = 0; i < 48; i++) {
            BlockPos p = new BlockPos(cx, top - i, cz);
            VoxelShape shape = queen.m_9236_().m_8055_(p)
                    .m_60812_(queen.m_9236_(), p);
            if (!shape.m_83281_()) {
                surfaceY = (float) (p.m_123342_() + shape.m_83297_(Direction.Axis.Y));
                break;
            }
        }
        if (Float.isNaN(surfaceY)) return;

        float feetY = (float) Mth.m_14139_(
                partialTick, queen.f_19791_, queen.m_20186_());
        float dy = surfaceY + 0.08f - feetY;
        float age = queen.f_19797_ + partialTick;
        // The sine keeps pulse between 0.25 and 0.75 with a period of about 21 ticks (2π/0.3), and
        // rim vertices use 75% of it, from 0.19 to 0.56.
        float pulse = 0.5f + 0.25f * Mth.m_14031_(age * 0.3f);
        float outer = 12.0f;

        poseStack.m_85836_();
        poseStack.m_252880_(0f, dy, 0f);

        VertexConsumer vc = buf.m_6299_(RenderType.m_234338_(DIMENSION_DISC_TEXTURE));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f m = pose.m_252922_();
        Matrix3f nm = pose.m_252943_();

        // With 48 segments each wedge spans 7.5 degrees; segment 0 runs from angle 0 to 2π/48 ≈
        // 0.131 rad, and its rim points lie 12 blocks from the centre.
        for (int i = 0; i < DIMENSION_DISC_SEGMENTS; i++) {
            // Each segment spans 1/DIMENSION_DISC_SEGMENTS of a full turn.
            float a0 = 6.2831855f * i / DIMENSION_DISC_SEGMENTS;
            float a1 = 6.2831855f * (i + 1) / DIMENSION_DISC_SEGMENTS;
            float o0x = outer * Mth.m_14089_(a0);
            float o0z = outer * Mth.m_14031_(a0);
            float o1x = outer * Mth.m_14089_(a1);
            float o1z = outer * Mth.m_14031_(a1);

            discVertex(vc, m, nm, 0f,  0f,  DIMENSION_INNER_R, DIMENSION_INNER_G, DIMENSION_INNER_B, pulse);
            discVertex(vc, m, nm, o0x, o0z, DIMENSION_OUTER_R, DIMENSION_OUTER_G, DIMENSION_OUTER_B, pulse * 0.75f);
            discVertex(vc, m, nm, o1x, o1z, DIMENSION_OUTER_R, DIMENSION_OUTER_G, DIMENSION_OUTER_B, pulse * 0.75f);

            // The vertex stream is read four at a time, so repeating the centre closes each wedge
            // as a triangle without a separate triangle render type.
            discVertex(vc, m, nm, 0f,  0f,  DIMENSION_INNER_R, DIMENSION_INNER_G, DIMENSION_INNER_B, pulse);
        }

        poseStack.m_85849_();
    }

    /**
     * The UV is fixed at the texture centre, so every disc vertex samples the same texel and the
     * look comes from the vertex colour and alpha.
     */
    private static void discVertex(VertexConsumer vc, Matrix4f m, Matrix3f nm,
                                   float x, float z, float r, float g, float b, float a) {
        vc.m_252986_(m, x, 0f, z)
                .m_85950_(r, g, b, a)
                .m_7421_(0.5f, 0.5f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(nm, 0f, 1f, 0f)
                .m_5752_();
    }
}
