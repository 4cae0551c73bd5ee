// Plain stand-in for Minecraft's TargetGoal: keeps a chosen target while it stays valid and in range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.m_21051_(Attributes.f_22277_) == null ? 16.0D : mob.getAttributeValue(Attributes.f_22277_);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) t = targetMob;
        // Unlike Minecraft, no team check is made here, so a target on the mob's own team is kept.
        if (t == null || !canAttack(t)) return false;
        double r = getFollowDistance();
        if (mob.m_20280_(t) > r * r) return false;
        if (mustSee) {
            if (mob.m_21574_().m_148306_(t)) unseenTicks = 0;
            else if (++unseenTicks > reducedTickDelay(60)) return false;
        }
        mob.m_6710_(t);
        return true;
    }

    @Override
    public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity t) {
        if (t == null || t == mob || !t.m_6084_() || !mob.m_6779_(t)) return false;
        if (t instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        return mob.isWithinRestriction(t.m_20183_());
    }
}
