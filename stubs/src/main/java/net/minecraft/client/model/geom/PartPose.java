// Plain stand-in for Minecraft's PartPose.
package net.minecraft.client.model.geom;

public class PartPose {
}
