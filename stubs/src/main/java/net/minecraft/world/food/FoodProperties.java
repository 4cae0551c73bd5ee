// Plain stand-in for Minecraft's FoodProperties: nutrition, saturation and the effects eating may give.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat, canAlwaysEat, fastFood;
    private final List<Effect> effects;

    FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.meat = b.meat;
        this.canAlwaysEat = b.canAlwaysEat;
        this.fastFood = b.fastFood;
        this.effects = List.copyOf(b.effects);
    }

    public int getNutrition() { return nutrition; }

    public float getSaturationModifier() { return saturationModifier; }

    public boolean canAlwaysEat() { return canAlwaysEat; }

    public boolean isFastFood() { return fastFood; }

    public List<Effect> getEffects() { return effects; }

    /** An effect given on eating with the given chance; the supplier makes a fresh instance each time. */
    public record Effect(Supplier<MobEffectInstance> effect, float chance) {}

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        /**
         * Unlike the game's builder, which has methods setting meat and always-edible, nothing
         * here sets these, so every built food has both false.
         */
        private boolean meat, canAlwaysEat, fastFood;
        private final List<Effect> effects = new ArrayList<>();

        /** nutrition */
        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }

        /** saturationMod */
        public Builder m_38758_(float saturation) { this.saturationModifier = saturation; return this; }

        /** fast */
        public Builder m_38766_() { this.fastFood = true; return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new Effect(effect, chance));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() { return new FoodProperties(this); }
    }
}
