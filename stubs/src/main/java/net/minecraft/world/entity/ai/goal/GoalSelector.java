// Plain stand-in for Minecraft's GoalSelector: runs goals in insertion order, a flag held by one goal at a time, lower priority numbers taking over.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        // A goal added twice runs as two entries here, while Minecraft's set of goals skips the
        // repeat.
        goals.add(new WrappedGoal(priority, goal));
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.goal.m_8041_();
        lockedFlags.values().removeIf(h -> h == w);
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag f : w.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && (!holder.goal.m_6767_() || holder.priority <= w.priority)) return false;
        }
        return true;
    }

    /** tick: stops goals that may not continue, then starts the usable ones, then ticks the running ones */
    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.m_8045_()) stop(w);
        }
        lockedFlags.values().removeIf(h -> !h.running);
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running || !flagsFree(w) || !w.goal.m_8036_()) continue;
            for (Goal.Flag f : w.goal.getFlags()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && holder.running) stop(holder);
                lockedFlags.put(f, w);
            }
            w.running = true;
            w.goal.m_8056_();
        }
        tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running && (all || w.goal.m_183429_())) w.goal.m_8037_();
        }
    }

    /** getRunningGoals: the running goals */
    public Stream<Goal> getRunningGoals() { return goals.stream().filter(w -> w.running).map(w -> w.goal); }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
