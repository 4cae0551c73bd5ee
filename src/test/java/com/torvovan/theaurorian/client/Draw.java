/*
 * Renders entities into recording buffers so that tests can inspect the vertices drawn. renderers
 * builds the renderer map from the Minecraft instance; render draws at the origin of a new
 * PoseStack, renderInWorld first shifts the pose by the entity's coordinates, and both use the
 * same fixed light value. count and of read the recorded vertices back, of selecting buffers by
 * their render type's text.
 */
package com.torvovan.theaurorian.client;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Renders entities with the renderers the start registered, into recording buffers. */
final class Draw {
    private Draw() {
    }

    /**
     * Each call builds new renderer instances, so renderers fetched by separate calls keep no
     * state in common.
     */
    static Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(Minecraft.m_91087_()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static MultiBufferSource.BufferSource render(EntityRenderer renderer, Entity entity, float partial) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // With nothing pushed on the pose, vertex positions come out relative to the entity, not
        // to the world.
        renderer.m_7392_(entity, entity.m_146908_(), partial, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    /** As the entity render dispatcher draws it: from its place relative to the camera, which stays at the origin. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static MultiBufferSource.BufferSource renderInWorld(EntityRenderer renderer, Entity entity, float partial) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        // The translation puts the vertices at world coordinates, as with a camera fixed at the
        // origin.
        pose.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        renderer.m_7392_(entity, entity.m_146908_(), partial, pose, buffers, 0xF000F0);
        return buffers;
    }

    static MultiBufferSource.BufferSource render(Entity entity, float partial) {
        // Builds a whole new renderer map on each call.
        return render(renderers().get(entity.getType()), entity, partial);
    }

    static int count(MultiBufferSource.BufferSource buffers) {
        // Sums the vertices over every buffer; zero when nothing was drawn.
        return buffers.buffers().values().stream().mapToInt(b -> b.vertices().size()).sum();
    }

    /** The vertices of the buffers whose render type's name or texture contains the text. */
    static List<BufferBuilder.Vertex> of(MultiBufferSource.BufferSource buffers, String type) {
        // Matching is on the key's toString, so a fragment such as a type name or part of a
        // texture path selects buffers; the vertices come in the map's order.
        return buffers.buffers().entrySet().stream().filter(e -> e.getKey().toString().contains(type))
                .flatMap(e -> e.getValue().vertices().stream()).toList();
    }
}
