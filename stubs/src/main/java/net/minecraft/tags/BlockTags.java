// Plain stand-in for Minecraft's BlockTags: the vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
    /** LOGS */
    public static final TagKey<Block> f_13106_ = tag("logs");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = tag("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_AXE = tag("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = tag("mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_HOE = tag("mineable/hoe");
    public static final TagKey<Block> NEEDS_STONE_TOOL = tag("needs_stone_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = tag("needs_iron_tool");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = tag("needs_diamond_tool");

    private static TagKey<Block> tag(String name) { return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("minecraft", name)); }
}
