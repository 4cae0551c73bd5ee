// Plain stand-in for Forge's TierSortingRegistry: harvest-level check of a tier against a block's needs-tool tags.
package net.minecraftforge.common;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    /** True if the tier's level reaches the level the block's NEEDS_*_TOOL tag asks for (stone 1, iron 2, diamond 3). */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        // Compares levels only; Forge checks sorted modded tiers against their own tags.
        int level = tier.m_6604_();
        if (level < 3 && state.m_204336_(BlockTags.NEEDS_DIAMOND_TOOL)) return false;
        if (level < 2 && state.m_204336_(BlockTags.NEEDS_IRON_TOOL)) return false;
        return level >= 1 || !state.m_204336_(BlockTags.NEEDS_STONE_TOOL);
    }
}
