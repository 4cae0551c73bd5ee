package com.torvovan.theaurorian.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class OreHelper {
    // checks if the block is some type of ore
    public static boolean isOre(BlockState state) {
        // Matches on the registry path alone; the namespace is ignored.
        ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(state.m_60734_());

        if (blockKey != null) {
            String blockPath = blockKey.m_135815_();
            // Ore blocks are named "<material>_ore", such as "iron_ore" or "deepslate_iron_ore".
            return blockPath.endsWith("_ore");
        } else {
            return false;
        }
    }
}
