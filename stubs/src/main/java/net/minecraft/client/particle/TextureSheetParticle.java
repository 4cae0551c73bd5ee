// Plain stand-in for Minecraft's TextureSheetParticle: a camera-facing quad of a given size showing a sprite from a SpriteSet.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Size and sprite handling follow Minecraft's sheet particle, but the quad is always turned by the
 * camera rotation alone, with no roll.
 */
public abstract class TextureSheetParticle extends Particle {
    /** quadSize */
    protected float f_107663_;
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2F;
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2F;
    }

    /** getQuadSize */
    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    /** Emits one quad at the interpolated position relative to the camera, turned to face it. */
    public void render(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(partialTick, f_107209_, f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTick, f_107210_, f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTick, f_107211_, f_107214_) - cam.f_82481_);
        float size = m_5902_(partialTick);
        int light = m_6355_(partialTick);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[] us = {getU1(), getU1(), getU0(), getU0()}, vs = {getV1(), getV0(), getV0(), getV1()};
        for (int i = 0; i < 4; i++) {
            Vector3f c = new Vector3f(corners[i][0], corners[i][1], 0F).rotate(camera.rotation()).mul(size).add(px, py, pz);
            consumer.vertex(c.x, c.y, c.z).m_7421_(us[i], vs[i]).m_85950_(rCol, gCol, bCol, alpha).m_85969_(light).m_5752_();
        }
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    protected float getU0() {
        // With no sprite set, the UVs fall back to the whole texture (0 to 1), where Minecraft's
        // particle would fail on the missing sprite.
        return sprite == null ? 0F : sprite.getU0();
    }

    protected float getU1() {
        return sprite == null ? 1F : sprite.getU1();
    }

    protected float getV0() {
        return sprite == null ? 0F : sprite.getV0();
    }

    protected float getV1() {
        return sprite == null ? 1F : sprite.getV1();
    }

    /** pickSprite: a random frame */
    public void m_108335_(SpriteSet sprites) {
        setSprite(sprites.get(f_107223_));
    }

    /** setSpriteFromAge */
    public void m_108339_(SpriteSet sprites) {
        if (!removed) setSprite(sprites.get(f_107224_, f_107225_));
    }
}
