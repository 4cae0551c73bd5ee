/*
 * Draws the Moon Queen on the client: the body model is baked from MOON_QUEEN_LAYER with a 0.5
 * shadow radius, then an armor layer and a held-item layer are stacked on it so the gear set in
 * the entity constructor shows. Every entity gets the one fixed texture.
 */
package com.torvovan.theaurorian.entity.boss;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class MoonQueenRenderer extends MobRenderer<MoonQueenEntity, MoonQueenModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("theaurorian", "textures/entity/moonqueen.png");

    public MoonQueenRenderer(EntityRendererProvider.Context context) {
        super(context, new MoonQueenModel(context.m_174023_(MoonQueenModelLayers.MOON_QUEEN_LAYER)), 0.5f);
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(MoonQueenEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoonQueenEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales all three axes by MoonQueenEntity.MOB_SCALE, 0.9, so the model is drawn at 90%
        // size.
        poseStack.m_85841_(MoonQueenEntity.MOB_SCALE, MoonQueenEntity.MOB_SCALE, MoonQueenEntity.MOB_SCALE);
    }
}
