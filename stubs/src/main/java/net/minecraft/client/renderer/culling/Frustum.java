// Plain stand-in for Minecraft's Frustum: the view volume (JOML) against which boxes are tested, relative to the camera.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class Frustum {
    private final FrustumIntersection intersection;
    /**
     * Stay zero: this stub lacks Minecraft's prepare.
     */
    private double camX, camY, camZ;

    public Frustum(Matrix4f view, Matrix4f projection) {
        intersection = new FrustumIntersection(new Matrix4f(projection).mul(view));
    }

    public boolean isVisible(AABB box) {
        return intersection.testAab((float) (box.f_82288_ - camX), (float) (box.f_82289_ - camY), (float) (box.f_82290_ - camZ),
                (float) (box.f_82291_ - camX), (float) (box.f_82292_ - camY), (float) (box.f_82293_ - camZ));
    }
}
