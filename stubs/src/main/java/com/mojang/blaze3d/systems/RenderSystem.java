// Plain stand-in for Mojang's RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
