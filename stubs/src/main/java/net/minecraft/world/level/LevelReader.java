// Plain stand-in for Minecraft's LevelReader: block reads plus heightmaps, sky visibility and side.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    /** getHeight(type, x, z): one above the highest block matching the heightmap type */
    int m_6924_(Heightmap.Types type, int x, int z);

    boolean isClientSide();

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** canSeeSky */
    boolean m_45527_(BlockPos pos);

    /** registryAccess */
    RegistryAccess m_9598_();
}
