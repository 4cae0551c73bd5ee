package com.torvovan.theaurorian.client.render.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * After-images of an entity's model. Every few ticks the pose of each model part is recorded with
 * the entity's position and body yaw; each record is drawn again, where it was taken, as a
 * translucent moon-tinted copy that fades out over its lifetime. Records are kept per entity (weak
 * keys), so one helper serves every entity its renderer draws.
 */
@OnlyIn(Dist.CLIENT)
public class EntityAfterImageHelper<T extends LivingEntity> {

    /**
     * Moon tint multiplied into every image's colour; the alpha comes from the fade instead.
     */
    private static final float TINT_R = 0.55F, TINT_G = 0.62F, TINT_B = 1.0F;

    /**
     * One record: the tick it was taken, the body's position and yaw then, and one pose per entry
     * of parts, in the same order.
     */
    private record Image(int tick, double x, double y, double z, float bodyYaw, PartPose[] poses) {
    }

    private final List<ModelPart> parts;
    private final ModelPart root;
    private final int maxImages;
    private final int interval;
    private final int lifetime;
    private final float scale;
    private final float maxAlpha;
    /**
     * Weak keys let an entity's records go once nothing else holds the entity, so no removal call
     * is needed.
     */
    private final Map<T, Deque<Image>> images = new WeakHashMap<>();

    /**
     * @param parts     every part whose pose is recorded (the root included)
     * @param root      the part drawn for each image
     * @param maxImages most images kept per entity; the oldest goes first
     * @param interval  ticks between two records
     * @param lifetime  ticks an image takes to fade out
     * @param scale     size of an image relative to the model
     * @param maxAlpha  alpha of a fresh image
     */
    public EntityAfterImageHelper(List<ModelPart> parts, ModelPart root, int maxImages, int interval, int lifetime,
                                  float scale, float maxAlpha) {
        this.parts = parts;
        this.root = root;
        // Clamped to 1 so a zero or negative setting still keeps one image.
        this.maxImages = Math.max(1, maxImages);
        // An interval of 1 records on every tick.
        this.interval = Math.max(1, interval);
        // At least 1, so the fade below never divides by zero.
        this.lifetime = Math.max(1, lifetime);
        this.scale = scale;
        this.maxAlpha = maxAlpha;
    }

    /** Records the current model pose unless one was recorded less than {@code interval} ticks ago. */
    public void recordIfNeeded(T entity, int tick) {
        Deque<Image> list = images.computeIfAbsent(entity, e -> new ArrayDeque<>());
        Image last = list.peekLast();
        // A tick before the last record means the clock restarted; the old records are dropped.
        if (last != null && tick < last.tick()) {
            list.clear();
        } else if (last != null && tick - last.tick() < interval) {
            return;
        }
        // poses[i] belongs to parts.get(i); renderAfterImages loads them back by the same index.
        PartPose[] poses = new PartPose[parts.size()];
        for (int i = 0; i < poses.length; i++) {
            poses[i] = parts.get(i).storePose();
        }
        // Where the body is drawn at the start of the tick: its previous position and body yaw.
        list.addLast(new Image(tick, entity.f_19790_, entity.f_19791_, entity.f_19792_, entity.yBodyRotO, poses));
        // Oldest first: with maxImages 4, a fifth record pushes out the first.
        while (list.size() > maxImages) {
            list.removeFirst();
        }
    }

    /**
     * Draws the live images of {@code entity}; the pose stack is expected at the entity's render
     * origin. The model's own pose is restored afterwards.
     */
    public void renderAfterImages(T entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                                  float partialTick, int tick, Function<T, ResourceLocation> texture) {
        Deque<Image> list = images.get(entity);
        if (list == null) {
            return;
        }
        float now = tick + partialTick;
        // Expired images are dropped before drawing. With lifetime 20, an image taken at tick 100
        // goes once now reaches 120.
        list.removeIf(image -> now - image.tick() >= lifetime);
        if (list.isEmpty()) {
            return;
        }
        // loadPose below overwrites the live parts, so the current pose is saved here and restored
        // at the end.
        PartPose[] current = new PartPose[parts.size()];
        for (int i = 0; i < current.length; i++) {
            current[i] = parts.get(i).storePose();
        }
        // Interpolated render position of the entity; each image is offset from it, because the
        // stack sits at the entity's origin.
        double ex = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
        double ey = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
        double ez = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110473_(texture.apply(entity)));
        for (Image image : list) {
            // Quadratic fade: half-way through its life an image is at a quarter of its alpha.
            float fade = 1.0F - (now - image.tick()) / lifetime;
            for (int i = 0; i < current.length; i++) {
                parts.get(i).loadPose(image.poses()[i]);
            }
            poseStack.m_85836_();
            poseStack.m_85837_(image.x() - ex, image.y() - ey, image.z() - ez);
            // The same turn, flip and lift a living entity's renderer applies to its model.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - image.bodyYaw()));
            poseStack.m_85841_(-scale, -scale, scale);
            poseStack.m_252880_(0.0F, -1.501F, 0.0F);
            // Example: maxAlpha 0.6, an image 10 ticks into a 20-tick life has fade 0.5 and is
            // drawn at alpha 0.15.
            root.render(poseStack, consumer, packedLight, OverlayTexture.f_118083_, TINT_R, TINT_G, TINT_B, maxAlpha * fade * fade);
            poseStack.m_85849_();
        }
        // Restores the saved pose, so the entity's own model draws unchanged after this call.
        for (int i = 0; i < current.length; i++) {
            parts.get(i).loadPose(current[i]);
        }
    }
}
