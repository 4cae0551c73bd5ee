// Plain stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;


public final class Ingredient {
}
