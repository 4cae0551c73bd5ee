// Plain stand-in for Minecraft's RenderStateShard: a named piece of render state (shader, texture, blending, ...).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * The shared constants here set and clear nothing, unlike Minecraft's, which switch GL state. The
 * slot field is specific to this stub and keys the composite state.
 */
public abstract class RenderStateShard {
    /** NO_CULL */
    protected static final RenderStateShard f_110110_ = shard("cull", "no_cull");
    /** LEQUAL_DEPTH_TEST */
    protected static final RenderStateShard f_110113_ = shard("depth_test", "lequal_depth_test");
    /** COLOR_WRITE */
    protected static final RenderStateShard f_110115_ = shard("write_mask", "color_write");
    /** ADDITIVE_TRANSPARENCY */
    protected static final RenderStateShard f_110135_ = shard("transparency", "additive_transparency");
    /** TRANSLUCENT_TRANSPARENCY */
    protected static final RenderStateShard f_110139_ = shard("transparency", "translucent_transparency");
    /** OVERLAY */
    protected static final RenderStateShard f_110154_ = shard("overlay", "overlay");
    /** RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER */
    protected static final RenderStateShard f_173068_ = shard("shader", "rendertype_entity_translucent_emissive");
    /** RENDERTYPE_LIGHTNING_SHADER */
    protected static final RenderStateShard f_173091_ = shard("shader", "rendertype_lightning");

    protected final String name;
    /** Which part of the render state this shard sets (shader, texture, transparency, ...). */
    final String slot;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this(name, name, setupState, clearState);
    }

    RenderStateShard(String slot, String name, Runnable setupState, Runnable clearState) {
        this.slot = slot;
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    static RenderStateShard shard(String slot, String name) {
        return new RenderStateShard(slot, name, () -> {}, () -> {}) {
        };
    }

    public void setupRenderState() {
        setupState.run();
    }

    public void clearRenderState() {
        clearState.run();
    }

    @Override
    public String toString() {
        return name;
    }

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // Blur and mipmap are dropped, and setup binds no texture, where Minecraft's shard
            // binds it with those filter settings.
            super("texture", "texture[" + texture + "]", () -> {}, () -> {});
            this.texture = texture;
        }

        public ResourceLocation texture() {
            return texture;
        }
    }
}
