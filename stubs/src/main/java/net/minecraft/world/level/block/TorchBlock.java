// Plain stand-in for Minecraft's TorchBlock: a torch that shows its flame particle.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TorchBlock extends Block {
    protected final ParticleOptions flameParticle;

    public TorchBlock(Properties properties, ParticleOptions flame) {
        super(properties);
        this.flameParticle = flame;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Minecraft adds a smoke particle too; this stub spawns only the flame.
        level.m_7106_(flameParticle, pos.m_123341_() + 0.5, pos.m_123342_() + 0.7, pos.m_123343_() + 0.5, 0.0, 0.0, 0.0);
    }
}
