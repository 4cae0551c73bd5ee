// Plain stand-in for Minecraft's StructureProcessor: rewrites or drops template blocks as they are placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/**
 * Abstract here; Minecraft's default returns current.
 */
public abstract class StructureProcessor {
    /** The block to place instead of current (null: place nothing); original has the template-relative position. */
    public abstract StructureTemplate.StructureBlockInfo processBlock(LevelReader level, BlockPos offset, BlockPos pivot, StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings);
}
