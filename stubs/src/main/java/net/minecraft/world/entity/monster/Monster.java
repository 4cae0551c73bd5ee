// Plain stand-in for Minecraft's Monster: a hostile pathfinder mob.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's, this does not favour dark walk targets.
 */
public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    /** createMonsterAttributes */
    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().add(Attributes.f_22281_);
    }

    @Override
    protected boolean m_8028_() { return true; }

    @Override
    public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
