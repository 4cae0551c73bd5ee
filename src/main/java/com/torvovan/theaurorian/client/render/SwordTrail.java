package com.torvovan.theaurorian.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenModel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Ribbon trail of the queen's sword during a melee swing.
 * <p>
 * Each sample stores the world positions of the blade's hilt and tip, taken
 * from the model's last main hand pose. A new sample is only added once the
 * tip has moved far enough, and samples expire after a fixed number of ticks.
 * Alpha fades with the square of the sample's normalized age, and the hilt
 * side is drawn dimmer than the tip.
 * <p>
 * Trails are kept per {@link NewMoonQueenEntity} in a WeakHashMap.
 */
@OnlyIn(Dist.CLIENT)
public final class SwordTrail {

    /**
     * This is a squared distance, so a new sample is added only once the tip moves at least 0.06
     * blocks (0.06² = 0.0036).
     */
    private static final double MIN_STEP_SQR = 0.0036;
    /**
     * This is a hard cap even if expiry falls behind; once it is reached, the oldest samples are
     * dropped first.
     */
    private static final int MAX_SAMPLES = 1024;

    private static final float MODEL_DROP = -1.501F;

    private static final float LIFETIME_SECONDS = 0.200F;

    // Alpha of a freshly added sample.
    private static final float STRENGTH = 0.90F;

    // Hilt and tip positions in item space (0..1).
    private static final float HILT_U = 10.0F / 64F;
    /**
     * These are fractions of a 64-pixel item texture; for example, the hilt at 10/64 ≈ 0.156 is
     * near the item's lower corner.
     */
    private static final float HILT_V = 10.0F / 64F;
    private static final float TIP_U = 56.0F / 64F;
    private static final float TIP_V = 60.0F / 64F;

    // Item-space depth of the picked points.
    private static final float ITEM_Z = 0.5F;

    // Extra offset applied after picking the hilt or tip point.
    private static final float TRAIL_NUDGE_X = 0.0F;
    private static final float TRAIL_NUDGE_Y = 0.0F;
    private static final float TRAIL_NUDGE_Z = 0.0F;

    // Trail color.
    private static final float TRAIL_R = 0.5F;
    private static final float TRAIL_G = 0.55F;
    private static final float TRAIL_B = 1.0F;

    /**
     * bornAt is in the same tick clock as ageInTicks, partial ticks included, so age is compared
     * in ticks.
     */
    private record Sample(Vec3 base, Vec3 tip, float bornAt) {
    }

    /**
     * The entity is the weak key, so a trail goes away with its queen even if forget is never
     * called.
     */
    private static final Map<NewMoonQueenEntity, SwordTrail> TRAILS = new WeakHashMap<>();
    private final Deque<Sample> samples = new ArrayDeque<>();

    private SwordTrail() {
    }

    public static SwordTrail of(NewMoonQueenEntity queen) {
        // Lazily creates one trail per queen; later calls return the same instance.
        return TRAILS.computeIfAbsent(queen, q -> new SwordTrail());
    }

    public static void forget(NewMoonQueenEntity queen) {
        TRAILS.remove(queen);
    }

    private static float lifetimeTicks() {
        // 4 ticks equals the 0.2-second LIFETIME_SECONDS at 20 ticks per second; LIFETIME_SECONDS
        // itself is not read.
        return 4F;
    }

    public void update(NewMoonQueenEntity queen, NewMoonQueenModel model, float partialTick, float now) {
        Vec3 root = point(queen, model, false);
        Vec3 tip = point(queen, model, true);
        // Before the model has posed the main hand, there is no pose to sample, so the update does
        // nothing.
        if (root == null || tip == null) return;

        Sample last = samples.peekLast();
        // A sample is always added when the trail is empty, so the first frame of a swing is
        // captured.
        if (last == null || last.tip().m_82557_(tip) >= MIN_STEP_SQR) {
            samples.addLast(new Sample(root, tip, now));
            while (samples.size() > MAX_SAMPLES) samples.removeFirst();
        }
        // Expiry runs even when no sample was added, so a blade held still lets its trail fade
        // out.
        expire(now);
    }

    public boolean isEmpty() {
        return samples.size() < 2;
    }

    private void expire(float now) {
        float lifetime = lifetimeTicks();
        while (!samples.isEmpty() && now - samples.peekFirst().bornAt() > lifetime) samples.removeFirst();
    }

    /**
     * Emit one quad per adjacent pair of samples. The pose is expected to be
     * translated so that world coordinates end up relative to the camera.
     */
    public void render(VertexConsumer consumer, PoseStack.Pose pose, float now) {
        ribbon(consumer, pose.m_252922_(), now);
    }

    private void ribbon(VertexConsumer consumer, Matrix4f matrix, float now) {
        float dur = lifetimeTicks();
        Sample prev = null;
        for (Sample s : samples) {
            if (prev != null) {
                // Each quad takes the age of its newer end. For example, at age 2 of 4 ticks, t =
                // 0.5, u = 0.25 and alpha = 0.75 × 0.9 = 0.675.
                float t = Mth.m_14036_((now - s.bornAt()) / dur, 0F, 1F);
                float u = t * t;
                float alpha = (1F - u) * STRENGTH;
                // Nearly invisible segments are skipped without writing any vertices.
                if (alpha > 0.002F) quad(consumer, matrix, prev, s, alpha);
            }
            prev = s;
        }
    }

    private void quad(VertexConsumer consumer, Matrix4f matrix, Sample a, Sample b, float alpha) {
        // At full alpha the hilt edge is 0.9 × 0.35 ≈ 0.315, so the ribbon gets brighter toward
        // the tip.
        float baseA = alpha * 0.35F;
        // Vertices go hilt, tip, tip, hilt to form one quad; changing this order twists the quad.
        vertex(consumer, matrix, a.base(), baseA);
        vertex(consumer, matrix, a.tip(), alpha);
        vertex(consumer, matrix, b.tip(), alpha);
        vertex(consumer, matrix, b.base(), baseA);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Vec3 p, float alpha) {
        consumer.m_252986_(matrix, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
                .m_85950_(TRAIL_R, TRAIL_G, TRAIL_B, alpha)
                .m_5752_();
    }

    private static Vec3 point(NewMoonQueenEntity queen, NewMoonQueenModel model, boolean tip) {
        Matrix4f hand = model.lastMainHandPose();
        if (hand == null) return null;

        // The hand pose is camera-relative, so adding the camera position at the end gives world
        // coordinates.
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // 1) Start from the model's main hand pose (camera-relative).
        PoseStack stack = new PoseStack();
        // The matrix is overwritten with the hand pose rather than multiplied, so the new stack
        // starts exactly at the hand.
        stack.m_85850_().m_252922_().set(hand);

        // 2) Place the held item in the hand and apply its third person
        //    right hand transform.
        stack.m_252781_(Axis.f_252529_.m_252977_(-90F));
        stack.m_252781_(Axis.f_252436_.m_252977_(180F));
        stack.m_252880_(0.0625F, 0.125F, -0.625F);
        ItemStack held = queen.m_21205_();
        BakedModel baked = Minecraft.m_91087_().m_91291_().m_174264_(held, queen.m_9236_(), queen, 0);
        // This must follow the in-hand placement and come before the item is centered, as in the
        // item renderer, or the points drift off the blade.
        baked.applyTransform(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, stack, false);

        // 3) Center the item as the item renderer does.
        stack.m_252880_(-0.5F, -0.5F, -0.5F);

        // 4) Move to the hilt or tip point in item space.
        stack.m_252880_(tip ? TIP_U : HILT_U, tip ? TIP_V : HILT_V, ITEM_Z);
        // 5) Optional extra offset.
        stack.m_252880_(TRAIL_NUDGE_X, TRAIL_NUDGE_Y, TRAIL_NUDGE_Z);

        // 6) Transform the origin through the whole chain and add the camera
        //    position to get world coordinates.
        Vector4f out = new Vector4f(0F, 0F, 0F, 1F).mul(stack.m_85850_().m_252922_());
        return new Vec3(
                camera.f_82479_ + out.x,
                camera.f_82480_ + out.y,
                camera.f_82481_ + out.z);
    }

}
