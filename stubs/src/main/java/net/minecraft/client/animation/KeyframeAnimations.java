// Plain stand-in for Minecraft's KeyframeAnimations: samples an AnimationDefinition at a time and adds it to the parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;

import org.joml.Vector3f;

public class KeyframeAnimations {

    /** animate: elapsedMillis into the definition (wrapped when looping), values times scale */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition def, long elapsedMillis, float scale, Vector3f cache) {
        float seconds = elapsedMillis / 1000F;
        if (def.looping() && def.lengthInSeconds() > 0F) seconds %= def.lengthInSeconds();
        for (Map.Entry<String, List<AnimationChannel>> e : def.boneAnimations().entrySet()) {
            final float time = seconds;
            model.getAnyDescendantWithName(e.getKey()).ifPresent(part -> e.getValue().forEach(channel -> {
                Keyframe[] k = channel.keyframes();
                int from = 0;
                while (from + 1 < k.length && k[from + 1].timestamp() <= time) from++;
                int to = Math.min(k.length - 1, from + 1);
                float span = k[to].timestamp() - k[from].timestamp();
                float t = span > 0F ? Math.min(1F, Math.max(0F, (time - k[from].timestamp()) / span)) : 0F;
                k[to].interpolation().apply(cache, t, k, from, to, scale);
                channel.target().apply(part, cache);
            }));
        }
    }

    /** posVec: model y points down */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    /** degreeVec */
    public static Vector3f m_253186_(float x, float y, float z) {
        float r = (float) Math.PI / 180F;
        return new Vector3f(x * r, y * r, z * r);
    }
}
