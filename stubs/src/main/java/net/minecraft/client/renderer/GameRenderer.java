// Plain stand-in for Minecraft's GameRenderer: holds the main camera, the light texture and the in-hand item renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class GameRenderer {
    public final ItemInHandRenderer itemInHandRenderer;
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture = new LightTexture();

    public GameRenderer(ItemRenderer itemRenderer) {
        itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /** lightTexture */
    public LightTexture m_109154_() {
        return lightTexture;
    }
}
