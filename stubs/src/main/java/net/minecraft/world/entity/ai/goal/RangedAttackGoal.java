// Plain stand-in for Minecraft's RangedAttackGoal.
package net.minecraft.world.entity.ai.goal;

public class RangedAttackGoal extends Goal {
}
