// Plain stand-in for Minecraft's LevelAccessor: a level that can also be written, ticked and queried for entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    /** setBlock */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean removeBlock(BlockPos pos, boolean isMoving);

    /** destroyBlock */
    boolean m_46961_(BlockPos pos, boolean drop);

    /** addFreshEntity */
    boolean m_7967_(Entity entity);

    /** getRandom */
    RandomSource m_213780_();

    /** getServer */
    MinecraftServer m_7654_();

    Difficulty getDifficulty();

    /** getCurrentDifficultyAt */
    DifficultyInstance m_6436_(BlockPos pos);

    /** getChunkSource */
    ChunkSource m_7726_();

    void scheduleTick(BlockPos pos, Block block, int delay);

    void scheduleTick(BlockPos pos, Fluid fluid, int delay);

    List<? extends Player> players();

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntities */
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

    /** levelEvent */
    void m_46796_(int type, BlockPos pos, int data);
}
