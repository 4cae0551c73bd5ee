// Plain stand-in for Minecraft's Blocks: the vanilla blocks the tree references, registered under minecraft: in ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sand, water, dandelion, red mushroom, torch, fire, furnace, cobweb, grass block, oak sapling,
 * tall grass and both huge-mushroom entries are plain Block instances here. They therefore lack
 * the falling, fluid, flower, burning, block-entity, spreading and growing behaviour that the
 * game's own classes give those blocks. Water in particular is no LiquidBlock. Polished andesite
 * stairs take stone's default state and properties rather than polished andesite's.
 */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_222994_().air().replaceable()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(stone(1.5F, 6.0F)));
    /** COBBLESTONE */
    public static final Block f_50652_ = register("cobblestone", new Block(stone(2.0F, 6.0F)));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.GRAVEL)));
    /** GRASS_BLOCK */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.GRASS)));
    /** OAK_PLANKS */
    public static final Block f_50705_ = register("oak_planks", new Block(wood(2.0F, 3.0F)));
    /** OAK_SAPLING */
    public static final Block f_50746_ = register("oak_sapling", new Block(plant().m_60977_()));
    /** WATER */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().liquid().replaceable()));
    /** SAND */
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.SAND)));
    /** IRON_ORE */
    public static final Block f_49996_ = register("iron_ore", new Block(stone(3.0F, 3.0F)));
    /** COAL_ORE */
    public static final Block f_49997_ = register("coal_ore", new Block(stone(3.0F, 3.0F)));
    /** OAK_LOG */
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(wood(2.0F, 2.0F)));
    /** OAK_LEAVES */
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.GRASS).m_60955_()));
    /** GLASS */
    public static final Block f_50058_ = register("glass", new GlassBlock(Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_()));
    /** RED_MUSHROOM */
    public static final Block f_50073_ = register("red_mushroom", new Block(plant().m_60977_().m_60953_(s -> 1)));
    /** IRON_BLOCK */
    public static final Block f_50075_ = register("iron_block", new Block(stone(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    /** TORCH */
    public static final Block f_50081_ = register("torch", new Block(Properties.m_284310_().m_60910_().instabreak().m_60953_(s -> 14).m_60918_(SoundType.WOOD)));
    /** FIRE */
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().replaceable().m_60910_().instabreak().m_60953_(s -> 15).m_222994_()));
    /** OAK_STAIRS */
    public static final Block f_50086_ = register("oak_stairs", new StairBlock(() -> Blocks.f_50705_.m_49966_(), Properties.m_60926_(Blocks.f_50705_)));
    /** CHEST */
    public static final Block f_50087_ = register("chest", new ChestBlock(wood(2.5F, 2.5F), () -> BlockEntityType.CHEST));
    /** CRAFTING_TABLE */
    public static final Block f_50091_ = register("crafting_table", new CraftingTableBlock(wood(2.5F, 2.5F)));
    /** WHEAT */
    public static final Block f_50092_ = register("wheat", new CropBlock(plant().m_60977_()));
    /** FURNACE */
    public static final Block f_50094_ = register("furnace", new Block(Properties.m_284310_().m_60999_().m_60978_(3.5F)));
    /** DANDELION */
    public static final Block f_50111_ = register("dandelion", new Block(plant()));
    /** OAK_FENCE */
    public static final Block f_50132_ = register("oak_fence", new FenceBlock(wood(2.0F, 3.0F)));
    /** LADDER */
    public static final Block f_50155_ = register("ladder", new LadderBlock(Properties.m_284310_().m_60978_(0.4F).m_60955_()));
    /** COBBLESTONE_STAIRS */
    public static final Block f_50157_ = register("cobblestone_stairs", new StairBlock(() -> Blocks.f_50652_.m_49966_(), Properties.m_60926_(Blocks.f_50652_)));
    /** RED_MUSHROOM_BLOCK */
    public static final Block f_50181_ = register("red_mushroom_block", new Block(wood(0.2F, 0.2F)));
    /** MUSHROOM_STEM */
    public static final Block f_50182_ = register("mushroom_stem", new Block(wood(0.2F, 0.2F)));
    /** IRON_BARS */
    public static final Block f_50183_ = register("iron_bars", new IronBarsBlock(stone(5.0F, 6.0F).m_60918_(SoundType.f_56743_).m_60955_()));
    /** STONE_BRICKS */
    public static final Block f_50222_ = register("stone_bricks", new Block(stone(1.5F, 6.0F)));
    /** STONE_BRICK_STAIRS */
    public static final Block f_50194_ = register("stone_brick_stairs", new StairBlock(() -> Blocks.f_50222_.m_49966_(), Properties.m_60926_(Blocks.f_50222_)));
    /** COBBLESTONE_WALL */
    public static final Block f_50274_ = register("cobblestone_wall", new WallBlock(Properties.m_60926_(Blocks.f_50652_)));
    /** COAL_BLOCK */
    public static final Block f_50353_ = register("coal_block", new Block(stone(5.0F, 6.0F)));
    /** OAK_SLAB */
    public static final Block f_50398_ = register("oak_slab", new SlabBlock(wood(2.0F, 3.0F)));
    /** COBBLESTONE_SLAB */
    public static final Block f_50409_ = register("cobblestone_slab", new SlabBlock(stone(2.0F, 6.0F)));
    /** TALL_GRASS */
    public static final Block f_50359_ = register("tall_grass", new Block(plant().replaceable()));
    /** POLISHED_ANDESITE_STAIRS */
    public static final Block f_50635_ = register("polished_andesite_stairs", new StairBlock(() -> Blocks.f_50069_.m_49966_(), Properties.m_60926_(Blocks.f_50069_)));
    /** DEEPSLATE */
    public static final Block f_152550_ = register("deepslate", new RotatedPillarBlock(stone(3.0F, 6.0F)));
    /** COBWEB */
    public static final Block f_50033_ = register("cobweb", new Block(Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)));
    public static final Block WHEAT = f_50092_;
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(stone(5.0F, 6.0F)));

    private static Properties stone(float hardness, float resistance) {
        return Properties.m_284310_().m_60999_().m_60913_(hardness, resistance);
    }

    private static Properties wood(float hardness, float resistance) {
        return Properties.m_284310_().m_60913_(hardness, resistance).m_60918_(SoundType.WOOD);
    }

    private static Properties plant() {
        return Properties.m_284310_().m_60910_().instabreak().m_60918_(SoundType.GRASS);
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
