/*
 * A block with a BossSpawnerBlockEntity, whose ticking goes to BossSpawnerBlockEntity.tick. Each
 * m_214162_ call emits two particle types at one random point inside the block. Its properties
 * take -1.0 and 3600000.0 in m_60913_, MapColor f_283947_ and sound f_56742_.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

public class BossSpawnerBlock extends BaseEntityBlock {

    public BossSpawnerBlock() {
        super(Properties.m_284310_().m_284180_(MapColor.f_283947_)
                .m_60913_(-1.0F, 3600000.0F)
                .m_222994_()
                .m_60955_()
                .m_60918_(SoundType.f_56742_));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // This overrides the BaseEntityBlock default so that the block model is drawn.
        return RenderShape.MODEL;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        double rx = pos.m_123341_() + random.m_188501_();
        double ry = pos.m_123342_() + random.m_188501_();
        double rz = pos.m_123343_() + random.m_188501_();
        // Both particles share the same point, which is pos plus offsets in [0, 1), so it lies
        // inside the block cube, and both have zero speed.
        level.m_7106_(ParticleTypes.f_123762_, rx, ry, rz, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, rx, ry, rz, 0.0D, 0.0D, 0.0D);
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BossSpawnerBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Unlike the furnace ticker, this one checks no side, so it is returned on client and
        // server whenever type is BOSS_SPAWNER; the cast relies on that match.
        return m_152132_(type, ModBlockEntities.BOSS_SPAWNER.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> BossSpawnerBlockEntity.tick(tickLevel, tickPos, tickState, (BossSpawnerBlockEntity) tickEntity));
    }
}
