// Plain stand-in for Minecraft's OverlayTexture: packs the white-flash (u) and hurt-red (v) overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }

    public static int u(float whiteOverlay) {
        return (int) (whiteOverlay * 15F);
    }

    public static int v(boolean hurt) {
        return hurt ? 3 : 10;
    }
}
