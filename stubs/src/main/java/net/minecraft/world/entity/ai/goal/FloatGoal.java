// Plain stand-in for Minecraft's FloatGoal: jumps to keep the mob afloat in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP));
    }

    /**
     * Minecraft's also floats in lava and needs water deeper than the mob's jump threshold.
     */
    @Override
    public boolean m_8036_() { return mob.isInWater(); }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) mob.setJumping(true);
    }
}
