// Plain stand-in for Minecraft's Camera: the viewer's position and facing.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    public Quaternionf rotation() {
        return rotation;
    }

    public void setRotation(Quaternionf rotation) {
        this.rotation.set(rotation);
    }
}
