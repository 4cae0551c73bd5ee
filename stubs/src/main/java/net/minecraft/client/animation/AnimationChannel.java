// Plain stand-in for Minecraft's AnimationChannel: the keyframes of one property (position, rotation, scale) of a part.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public static class Targets {
        /** POSITION */
        public static final Target f_232250_ = ModelPart::offsetPos;
        /** ROTATION */
        public static final Target f_232251_ = ModelPart::offsetRotation;
        public static final Target SCALE = ModelPart::offsetScale;
    }

    /** Writes into dest the value at progress t between keyframes[from] and keyframes[to], times scale. */
    public interface Interpolation {
        Vector3f apply(Vector3f dest, float t, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Interpolations {
        /** LINEAR */
        public static final Interpolation f_232229_ = (dest, t, k, from, to, scale) ->
                k[from].target().lerp(k[to].target(), t, dest).mul(scale);
        public static final Interpolation CATMULLROM = (dest, t, k, from, to, scale) -> {
            Vector3f p0 = k[Math.max(0, from - 1)].target(), p1 = k[from].target();
            Vector3f p2 = k[to].target(), p3 = k[Math.min(k.length - 1, to + 1)].target();
            return dest.set(catmull(t, p0.x, p1.x, p2.x, p3.x), catmull(t, p0.y, p1.y, p2.y, p3.y), catmull(t, p0.z, p1.z, p2.z, p3.z)).mul(scale);
        };

        private static float catmull(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2F * p1 + (p2 - p0) * t + (2F * p0 - 5F * p1 + 4F * p2 - p3) * t * t + (3F * p1 - p0 - 3F * p2 + p3) * t * t * t);
        }
    }
}
