// Plain stand-in for Minecraft's MultiBufferSource: hands out one vertex buffer per RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** A source whose buffers, one per RenderType, record the vertices they are given. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> {
                BufferBuilder b = new BufferBuilder(t.bufferSize());
                b.m_166779_(t.mode(), t.format());
                return b;
            });
        }

        public Map<RenderType, BufferBuilder> buffers() {
            return Collections.unmodifiableMap(buffers);
        }

        /** endBatch: drops what was recorded */
        public void endBatch() {
            // Minecraft draws each buffer instead.
            buffers.clear();
        }
    }
}
