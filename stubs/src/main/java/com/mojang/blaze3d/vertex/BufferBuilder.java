// Plain stand-in for Mojang's BufferBuilder.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
}
