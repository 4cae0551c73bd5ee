// Plain stand-in for Minecraft's BlockGetter: read access to block states, fluid states and block entities, with build height.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    /** getBlockEntity */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    /** getMinBuildHeight */
    default int m_141937_() {
        // Fixed here; Minecraft takes the height range from each level.
        return -64;
    }

    default int getHeight() {
        return 384;
    }

    /** getMaxBuildHeight */
    default int m_151558_() {
        return m_141937_() + getHeight();
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < m_141937_() || y >= m_151558_();
    }
}
