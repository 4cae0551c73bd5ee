// Plain stand-in for Mojang's GlStateManager.
package com.mojang.blaze3d.platform;

public class GlStateManager {
}
