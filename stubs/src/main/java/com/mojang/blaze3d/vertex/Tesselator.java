// Plain stand-in for Mojang's Tesselator.
package com.mojang.blaze3d.vertex;

public class Tesselator {
}
