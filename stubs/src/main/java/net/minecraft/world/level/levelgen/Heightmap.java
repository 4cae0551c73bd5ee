// Plain stand-in for Minecraft's Heightmap: the heightmap kinds, each a test on block states.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR(Types::blocksMotion),
        MOTION_BLOCKING(s -> blocksMotion(s) || s.m_278721_()),
        MOTION_BLOCKING_NO_LEAVES(s -> (blocksMotion(s) || s.m_278721_()) && !(s.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) {
            this.opaque = opaque;
        }

        private static boolean blocksMotion(BlockState s) {
            return !s.m_60795_() && !s.m_278721_() && s.m_60734_().properties().hasCollision();
        }

        public Predicate<BlockState> isOpaque() {
            return opaque;
        }
    }
}
