// Plain stand-in for Minecraft's Resource.
package net.minecraft.server.packs.resources;

public class Resource {
}
