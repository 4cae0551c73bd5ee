// Plain stand-in for Minecraft's Goal: one AI behaviour with the control flags it holds while running.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }

    /** isInterruptable */
    public boolean m_6767_() { return true; }

    /** start */
    public void m_8056_() {
    }

    /** stop */
    public void m_8041_() {
    }

    /** requiresUpdateEveryTick */
    public boolean m_183429_() { return false; }

    /** tick */
    public void m_8037_() {
    }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> set) {
        flags.clear();
        flags.addAll(set);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    /** adjustedTickDelay: goals that tick every other tick wait half as many ticks */
    protected int m_183277_(int ticks) { return m_183429_() ? ticks : reducedTickDelay(ticks); }

    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
