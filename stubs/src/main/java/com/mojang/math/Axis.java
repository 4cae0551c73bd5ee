// Plain stand-in for Mojang's Axis: a rotation axis that turns angles into JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = r -> new Quaternionf().rotationX(r);
    /** YP */
    Axis f_252436_ = r -> new Quaternionf().rotationY(r);
    Axis ZP = r -> new Quaternionf().rotationZ(r);

    /** rotation (radians) */
    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation(degrees * ((float) Math.PI / 180F));
    }

    static Axis of(Vector3f axis) {
        return r -> new Quaternionf().rotationAxis(r, axis);
    }
}
