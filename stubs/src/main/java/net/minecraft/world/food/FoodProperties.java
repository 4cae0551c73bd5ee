// Plain stand-in for Minecraft's FoodProperties.
package net.minecraft.world.food;

public class FoodProperties {
}
