// Plain stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
}
