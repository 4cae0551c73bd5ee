// Plain stand-in for Minecraft's WaterAvoidingRandomStrollGoal: a random stroll over dry ground.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Does not avoid water, unlike Minecraft's.
 */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }
}
