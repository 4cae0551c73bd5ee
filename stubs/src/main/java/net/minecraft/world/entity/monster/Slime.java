// Plain stand-in for Minecraft's Slime.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

public class Slime extends Mob {
}
