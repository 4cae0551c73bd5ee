// Plain stand-in for Minecraft's AnimationState: whether a client animation runs and how long it has run.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void start(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }

    public void startIfStopped(int tickCount) { if (!m_216984_()) start(tickCount); }

    /** animateWhen */
    public void m_246184_(boolean condition, int tickCount) {
        if (condition) startIfStopped(tickCount); else stop();
    }

    public void stop() { lastTime = Long.MAX_VALUE; }

    /** isStarted */
    public boolean m_216984_() { return lastTime != Long.MAX_VALUE; }

    /** updateTime */
    public void m_216974_(float ageInTicks, float speed) {
        if (m_216984_()) {
            long now = (long) (ageInTicks * 1000.0F / 20.0F);
            accumulatedTime += (long) ((now - lastTime) * speed);
            lastTime = now;
        }
    }

    /** getAccumulatedTime (ms) */
    public long m_216981_() { return accumulatedTime; }
}
