// Plain stand-in for Minecraft's LightTexture: packs block and sky light (0-15) into one int.
package net.minecraft.client.renderer;

public class LightTexture {
    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    /** turnOnLightLayer: nothing to turn on here */
    public void m_109896_() {
    }
}
