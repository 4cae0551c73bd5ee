// Plain stand-in for Minecraft's RenderType: a named render state with a vertex format; instances key the buffers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Render types here carry only the shards named at creation. Unset slots stay empty instead of
 * taking Minecraft's defaults, and setup or clear changes no GL state.
 */
public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> NAMED = new ConcurrentHashMap<>();
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_173292_(f_173091_).m_110687_(f_110115_).m_110685_(f_110135_).m_110691_(false));

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.sortOnUpload = sortOnUpload;
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    private static RenderType entity(String name, ResourceLocation texture, RenderStateShard transparency, RenderStateShard cull) {
        return NAMED.computeIfAbsent(name + "[" + texture + "]", key -> {
            // Entity types get only texture, overlay and the given transparency and cull, with no
            // shader or lightmap shard as Minecraft's have.
            CompositeStateBuilder b = CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110677_(f_110154_);
            if (transparency != null) b.m_110685_(transparency);
            if (cull != null) b.m_110661_(cull);
            // Every entity type here is built with outline false, while in Minecraft several, such
            // as entityTranslucent, affect outlines.
            return m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, transparency != null, b.m_110691_(false));
        });
    }

    /** lightning */
    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return entity("entity_cutout_no_cull", texture, null, f_110110_);
    }

    /** itemEntityTranslucentCull */
    public static RenderType m_110467_(ResourceLocation texture) {
        return entity("item_entity_translucent_cull", texture, f_110139_, null);
    }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) {
        return entity("entity_translucent", texture, f_110139_, f_110110_);
    }

    /** outline */
    public static RenderType m_110491_(ResourceLocation texture) {
        // Built like an entity type with the entity vertex format, unlike Minecraft's outline
        // type, which has its own shader and a position-colour-texture format.
        return entity("outline", texture, null, f_110110_);
    }

    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation texture) {
        return entity("entity_translucent_emissive", texture, f_110139_, f_110110_);
    }

    public VertexFormat format() {
        return format;
    }

    public VertexFormat.Mode mode() {
        return mode;
    }

    public int bufferSize() {
        return bufferSize;
    }

    public boolean sortOnUpload() {
        return sortOnUpload;
    }

    /** The composite state, for render types built from one. */
    public Optional<CompositeState> state() {
        return Optional.empty();
    }

    static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.shards.values().forEach(RenderStateShard::setupRenderState),
                    () -> state.shards.values().forEach(RenderStateShard::clearRenderState));
            this.state = state;
        }

        @Override
        public Optional<CompositeState> state() {
            return Optional.of(state);
        }

        @Override
        public String toString() {
            return "RenderType[" + name + ":" + state + "]";
        }
    }

    public static final class CompositeState {
        final Map<String, RenderStateShard> shards;
        final boolean outline;

        CompositeState(Map<String, RenderStateShard> shards, boolean outline) {
            this.shards = Map.copyOf(shards);
            this.outline = outline;
        }

        /** builder */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        /** The shard set for a slot ("shader", "texture", "transparency", "depth_test", "cull", "write_mask", "overlay"). */
        public Optional<RenderStateShard> get(String slot) {
            return Optional.ofNullable(shards.get(slot));
        }

        public boolean outline() {
            return outline;
        }

        @Override
        public String toString() {
            return shards.values().toString();
        }
    }

    public static final class CompositeStateBuilder {
        private final Map<String, RenderStateShard> shards = new LinkedHashMap<>();

        private CompositeStateBuilder set(RenderStateShard shard) {
            // Every setter stores the shard under its own slot, so a shard passed to the wrong
            // setter is still kept, unlike Minecraft's typed setters.
            shards.put(shard.slot, shard);
            return this;
        }

        /** setTextureState */
        public CompositeStateBuilder m_173290_(RenderStateShard s) {
            return set(s);
        }

        /** setShaderState */
        public CompositeStateBuilder m_173292_(RenderStateShard s) {
            return set(s);
        }

        /** setTransparencyState */
        public CompositeStateBuilder m_110685_(RenderStateShard s) {
            return set(s);
        }

        /** setDepthTestState */
        public CompositeStateBuilder m_110663_(RenderStateShard s) {
            return set(s);
        }

        /** setCullState */
        public CompositeStateBuilder m_110661_(RenderStateShard s) {
            return set(s);
        }

        /** setOverlayState */
        public CompositeStateBuilder m_110677_(RenderStateShard s) {
            return set(s);
        }

        /** setWriteMaskState */
        public CompositeStateBuilder m_110687_(RenderStateShard s) {
            return set(s);
        }

        /** createCompositeState */
        public CompositeState m_110691_(boolean outline) {
            return new CompositeState(shards, outline);
        }
    }
}
