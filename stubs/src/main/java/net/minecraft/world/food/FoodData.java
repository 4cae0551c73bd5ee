// Plain stand-in for Minecraft's FoodData: a player's food level, saturation and exhaustion (tick(Player) once per player tick).
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    /** eat(nutrition, saturationModifier) */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public void tick(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // The game also heals every ten ticks at full food with saturation, obeys the natural
        // regeneration rule and starves at zero food; this stub does none of these.
        if (foodLevel >= 18 && player.m_21223_() < player.m_21233_()) {
            if (++tickTimer >= 80) {
                player.m_5634_(1.0F);
                addExhaustion(6.0F);
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public int getFoodLevel() { return foodLevel; }

    public boolean needsFood() { return foodLevel < 20; }

    public void addExhaustion(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
}
