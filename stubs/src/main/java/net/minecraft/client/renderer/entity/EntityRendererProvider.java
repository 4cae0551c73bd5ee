// Plain stand-in for Minecraft's EntityRendererProvider: makes an entity's renderer from a Context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft's Context, this one carries no entity render dispatcher, resource manager or
 * font, so a renderer built from it can reach only the model set, the item renderers, the model
 * manager and the block renderer.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final ItemRenderer itemRenderer;
        private final ItemInHandRenderer itemInHandRenderer;
        private final ModelManager modelManager;
        private final BlockRenderDispatcher blockRenderDispatcher;

        public Context(EntityModelSet modelSet, ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, ModelManager modelManager, BlockRenderDispatcher blockRenderDispatcher) {
            this.modelSet = modelSet;
            this.itemRenderer = itemRenderer;
            this.itemInHandRenderer = itemInHandRenderer;
            this.modelManager = modelManager;
            this.blockRenderDispatcher = blockRenderDispatcher;
        }

        /** A context over the client's shared model set and item renderers. */
        public Context(Minecraft mc) {
            this(mc.getEntityModels(), mc.m_91291_(), mc.f_91063_.itemInHandRenderer, mc.getModelManager(), mc.getBlockRenderer());
        }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation location) {
            return modelSet.m_171103_(location);
        }

        /** getModelSet */
        public EntityModelSet m_174027_() {
            return modelSet;
        }

        /** getItemRenderer */
        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        /** getItemInHandRenderer */
        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }

        public BlockRenderDispatcher getBlockRenderDispatcher() {
            return blockRenderDispatcher;
        }

        /** getModelManager */
        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
