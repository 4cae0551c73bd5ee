// Plain stand-in for Minecraft's Minecraft: the client singleton (no window); level and player stay null until set.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    /** level */
    public ClientLevel f_91073_;
    /** gameRenderer */
    public final GameRenderer f_91063_;
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final SoundManager soundManager = new SoundManager();

    private Minecraft() {
        f_91063_ = new GameRenderer(itemRenderer);
    }

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        // Creates the client on first call; Minecraft's getInstance only returns the instance its
        // constructor stored.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /** shouldEntityAppearGlowing */
    public boolean m_91314_(Entity entity) {
        // Only the entity decides here; Minecraft's also shows players glowing to a spectator
        // holding the outline key.
        return entity.m_142038_();
    }
}
