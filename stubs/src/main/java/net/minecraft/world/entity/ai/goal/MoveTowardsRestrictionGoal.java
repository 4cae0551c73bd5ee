// Plain stand-in for Minecraft's MoveTowardsRestrictionGoal: walks back toward the mob's restriction centre.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 wanted;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speedModifier = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.isWithinRestriction(mob.m_20183_())) return false;
        BlockPos c = mob.getRestrictCenter();
        wanted = DefaultRandomPos.m_148412_(mob, 16, 7, new Vec3(c.m_123341_() + 0.5D, c.m_123342_(), c.m_123343_() + 0.5D), Math.PI / 2.0D);
        return wanted != null;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() { mob.m_21573_().moveTo(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier); }
}
