// Plain stand-in for Minecraft's HierarchicalModel: a model with one root part, animated by keyframe definitions.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    /**
     * One cache per model here; the real class shares one static vector among all models.
     */
    private final Vector3f animationCache = new Vector3f();

    public HierarchicalModel() {
    }

    public HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /** root */
    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        m_142109_().render(poseStack, consumer, light, overlay, r, g, b, a);
    }

    /** getAnyDescendantWithName: "root" is the root itself */
    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        if (name.equals("root")) return Optional.of(m_142109_());
        return m_142109_().m_171331_().filter(p -> p.hasChild(name)).findFirst().map(p -> p.m_171324_(name));
    }

    /** animate */
    protected void m_233381_(AnimationState state, AnimationDefinition def, float ageInTicks) {
        animate(state, def, ageInTicks, 1F);
    }

    protected void animate(AnimationState state, AnimationDefinition def, float ageInTicks, float speed) {
        state.m_216974_(ageInTicks, speed);
        if (state.m_216984_()) KeyframeAnimations.animate(this, def, state.m_216981_(), 1F, animationCache);
    }
}
