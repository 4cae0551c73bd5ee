/*
 * Draws the sprite as the ModItems crystalline sprite item instead of an entity model, using the
 * GROUND display context. The item is lifted by 0.25, scaled four times and rotated to follow the
 * entity's yaw and pitch inside a pushed pose. The pose is popped before the base renderer runs.
 * TEXTURE is returned from m_5478_, but the shape drawn here comes from the item renderer.
 */
package com.torvovan.theaurorian.entity.sprite;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class CrystallineSpriteRenderer extends EntityRenderer<CrystallineSpriteEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/crystalline_sprite.png");
    /**
     * Taken from the context once in the constructor and reused for every frame.
     */
    private final ItemRenderer itemRenderer;

    public CrystallineSpriteRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.f_114477_ = 0.5f;
        this.f_114478_ = 0.5f;
    }

    @Override
    public void m_7392_(CrystallineSpriteEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The push here and the pop below keep the translate, scale and rotations from affecting
        // anything drawn after this method.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0d, 0.25d, 0.0d);
        poseStack.m_85841_(4f, 4f, 4f);
        // Yaw is applied first as 180 minus m_146908_, then pitch from m_146909_; rotations
        // compose, so swapping them changes the result.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));
        // A fresh ItemStack is created on each render call.
        this.itemRenderer.m_269128_(new ItemStack(ModItems.CRYSTALLINE_SPRITE_ITEM.get()), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0);

        poseStack.m_85849_();
        // super runs after the pop, so it sees the original, untransformed pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(CrystallineSpriteEntity entity) {
        return TEXTURE;
    }
}
