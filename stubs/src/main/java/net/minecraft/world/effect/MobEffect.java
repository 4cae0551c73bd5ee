// Plain stand-in for Minecraft's MobEffect: a status effect kind; subclasses act on each due tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** Does the effect's work on a due tick. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }

    /** Whether applyEffectTick runs with this much duration left. */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }
}
