/*
 * Static helpers for placing this mod's structure templates and probing terrain. Each placement
 * method looks up a template by path under the "theaurorian" namespace and places it at pos with
 * the given rotation and random, returning false only when the template is not found. The loot
 * variant then sets a loot table on the template's chests and merges them, and the merged-chests
 * variant only merges them. anyBlockNear scans a box for given blocks, and findGroundPos walks a
 * column down to find a surface.
 */
package com.torvovan.theaurorian.world;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructureGenerator {

    /**
     * Scans a (2*radius+1) square footprint from yFrom to yTo relative to center and returns true
     * at the first match; radius 1 with yFrom 0 and yTo 2 checks 27 cells, and an empty blocks
     * array always gives false.
     */
    public static boolean anyBlockNear(ServerLevelAccessor level, BlockPos center, int radius, int yFrom, int yTo, Block... blocks) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = yFrom; dy <= yTo; dy++) {
                    p.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState st = level.m_8055_(p);
                    for (Block b : blocks) if (st.m_60713_(b)) return true;
                }
            }
        }
        return false;
    }

    public static boolean placeTemplate(ServerLevelAccessor level, BlockPos pos, String templatePath, Rotation rotation, RandomSource random) {
        return placeTemplate(level, pos, templatePath, rotation, random, null);
    }

    public static boolean placeTemplate(ServerLevelAccessor level, BlockPos pos, String templatePath, Rotation rotation, RandomSource random, @Nullable StructureProcessor processor) {
        StructureTemplateManager tm = level.m_6018_().m_215082_();
        ResourceLocation loc = new ResourceLocation("theaurorian", templatePath);
        // An empty result means no template for that path, which becomes the false return.
        Optional<StructureTemplate> opt = tm.m_230407_(loc);

        if (opt.isPresent()) {
            StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_230324_(random);
            if (processor != null) settings.m_74383_(processor);
            // pos serves as both the origin and the pivot, so a rotation turns the template about
            // its own corner; UPDATE_CLIENTS sends updates to clients without neighbour updates.
            opt.get().m_230328_(level, pos, pos, settings, random, Block.UPDATE_CLIENTS);
            return true;
        }
        return false;
    }

    public static boolean placeTemplateWithLoot(ServerLevelAccessor level, BlockPos pos, String templatePath, Rotation rotation, RandomSource random, String lootTable) {
        return placeTemplateWithLoot(level, pos, templatePath, rotation, random, lootTable, null);
    }

    public static boolean placeTemplateWithLoot(ServerLevelAccessor level, BlockPos pos, String templatePath, Rotation rotation, RandomSource random, String lootTable, @Nullable StructureProcessor processor) {
        StructureTemplateManager tm = level.m_6018_().m_215082_();
        ResourceLocation loc = new ResourceLocation("theaurorian", templatePath);
        Optional<StructureTemplate> opt = tm.m_230407_(loc);
        if (opt.isEmpty()) return false;

        StructureTemplate template = opt.get();
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_230324_(random);
        if (processor != null) settings.m_74383_(processor);
        template.m_230328_(level, pos, pos, settings, random, Block.UPDATE_CLIENTS);

        // A table name containing a colon is used as a full id; otherwise it is put under
        // theaurorian, so "chests/tower" becomes theaurorian:chests/tower.
        ResourceLocation lootLoc = lootTable.contains(":") ? new ResourceLocation(lootTable) : new ResourceLocation("theaurorian", lootTable);

        // Passes the same pos and settings used for placement, so the chests found line up with
        // the blocks just placed.
        List<StructureTemplate.StructureBlockInfo> chests = template.m_230335_(pos, settings, Blocks.f_50087_, true);
        for (StructureTemplate.StructureBlockInfo info : chests) {
            // Each chest gets its loot table before it is merged with its neighbours.
            GenerationHelper.setChestLoot(level, info.f_74675_(), lootLoc);
            GenerationHelper.mergeAdjacentChests(level, info.f_74675_());
        }
        return true;
    }

    /**
     * Works like placeTemplateWithLoot without a processor or loot tables, only merging chests
     * after placement.
     */
    public static boolean placeTemplateWithMergedChests(ServerLevelAccessor level, BlockPos pos, String templatePath, Rotation rotation, RandomSource random) {
        StructureTemplateManager tm = level.m_6018_().m_215082_();
        ResourceLocation loc = new ResourceLocation("theaurorian", templatePath);
        Optional<StructureTemplate> opt = tm.m_230407_(loc);
        if (opt.isEmpty()) return false;

        StructureTemplate template = opt.get();
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_230324_(random);
        template.m_230328_(level, pos, pos, settings, random, Block.UPDATE_CLIENTS);

        List<StructureTemplate.StructureBlockInfo> chests = template.m_230335_(pos, settings, Blocks.f_50087_, true);
        for (StructureTemplate.StructureBlockInfo info : chests) {
            GenerationHelper.mergeAdjacentChests(level, info.f_74675_());
        }
        return true;
    }

    /**
     * Ignores the start's y and walks down from 128 to 41, returning the cell above the first
     * position whose state and whose block's default state both fail m_60795_ while the cell above
     * passes it; if none is found it falls back to y 64.
     */
    public static BlockPos findGroundPos(ServerLevelAccessor level, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.m_123341_(), 128, start.m_123343_());
        while (pos.m_123342_() > 40) {
            if (!level.m_8055_(pos).m_60795_() && !level.m_8055_(pos).m_60734_().m_49966_().m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()) {
                return pos.m_7494_();
            }
            pos.m_122184_(0, -1, 0);
        }
        return new BlockPos(start.m_123341_(), 64, start.m_123343_());
    }
}
