// Plain stand-in for Minecraft's MoveTowardsRestrictionGoal.
package net.minecraft.world.entity.ai.goal;

public class MoveTowardsRestrictionGoal extends Goal {
}
