// Plain stand-in for Mojang's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
