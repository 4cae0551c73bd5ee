// Plain stand-in for Minecraft's BakedModel: an item/block model; with no model art, it keeps the pose unchanged.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;

public interface BakedModel {
    /** Forge's applyTransform: applies this model's display transform for the context */
    default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
        return this;
    }
}
