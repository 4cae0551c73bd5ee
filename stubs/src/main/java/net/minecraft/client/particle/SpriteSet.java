// Plain stand-in for Minecraft's SpriteSet: the frames of a particle, by age or at random.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** get: the frame for age out of lifetime */
    TextureAtlasSprite get(int age, int lifetime);

    /** get: a random frame */
    TextureAtlasSprite get(RandomSource random);

    /** A set over a fixed list of frames. */
    static SpriteSet of(List<TextureAtlasSprite> sprites) {
        return new SpriteSet() {
            @Override
            public TextureAtlasSprite get(int age, int lifetime) {
                // Guarded against lifetime 0; Minecraft divides by it unguarded.
                return sprites.get(Math.min(sprites.size() - 1, age * (sprites.size() - 1) / Math.max(1, lifetime)));
            }

            @Override
            public TextureAtlasSprite get(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        };
    }
}
