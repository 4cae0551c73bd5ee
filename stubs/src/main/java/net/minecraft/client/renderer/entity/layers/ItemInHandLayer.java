// Plain stand-in for Minecraft's ItemInHandLayer: moves to each hand of the model and draws the held item there.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The first stack always goes to the right arm. Minecraft instead swaps the two hands for
        // a left-handed entity and halves the items of a young model.
        renderArm(entity, entity.m_21205_(), HumanoidArm.RIGHT, poseStack, buffers, packedLight);
        renderArm(entity, entity.m_21206_(), HumanoidArm.LEFT, poseStack, buffers, packedLight);
    }

    protected void renderArm(T entity, ItemStack stack, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (stack.m_41619_()) return;
        boolean left = arm == HumanoidArm.LEFT;
        poseStack.m_85836_();
        m_117386_().translateToHand(arm, poseStack);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180F));
        poseStack.m_252880_((left ? -1F : 1F) / 16F, 0.125F, -0.625F);
        itemInHandRenderer.renderItem(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}
