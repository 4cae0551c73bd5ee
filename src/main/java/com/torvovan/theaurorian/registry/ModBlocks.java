/*
 * Declares the mod's blocks as static RegistryObject fields, all handed out by one
 * DeferredRegister under the "theaurorian" namespace. Each register call stores only a name and a
 * supplier. The supplier runs when the block registry fires, so other classes can hold these
 * fields at once but get() on them works only after that point. Stairs, keyhole gates and flowers
 * reach other entries, items or effects through nested lambdas, so each lookup happens only when
 * the built block asks for it. Most blocks pass Properties.m_60926_ a vanilla Blocks field and
 * chain small changes, while the dungeon sets share a helper that applies one fixed -1.0F and
 * 3,600,000 pair.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.block.AurorianFurnaceBlock;
import com.torvovan.theaurorian.block.AurorianPortalBlock;
import com.torvovan.theaurorian.block.AurorianPortalFrameBlock;
import com.torvovan.theaurorian.block.BossSpawnerBlock;
import com.torvovan.theaurorian.block.CrystalBlock;
import com.torvovan.theaurorian.block.DungeonStoneGateKeyholeBlock;
import com.torvovan.theaurorian.block.LavenderCropBlock;
import com.torvovan.theaurorian.block.MoonLightForgeBlock;
import com.torvovan.theaurorian.block.MysticalBarrierBlock;
import com.torvovan.theaurorian.block.ScrapperBlock;
import com.torvovan.theaurorian.block.SilentwoodChestBlock;
import com.torvovan.theaurorian.block.SilentwoodCraftingTableBlock;
import com.torvovan.theaurorian.block.SilentwoodTreeGrower;
import com.torvovan.theaurorian.block.SilkberryCropBlock;
import com.torvovan.theaurorian.block.WeepingWillowTreeGrower;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no instance state. Every member is static and is created in written order when the class
 * first loads, which only queues registrations and builds nothing.
 */
public class ModBlocks {

    /**
     * Collects every supplier below under the "theaurorian" namespace, and nothing is built until
     * this register is attached to an event bus and the block registry fires. Each name must be a
     * valid lowercase path and must be unique here, since registering a name twice makes register
     * throw.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "theaurorian");

    /** Boss spawners */
    public static final RegistryObject<Block> BOSS_SPAWNER_KEEPER            = BLOCKS.register("bossspawnerkeeper", BossSpawnerBlock::new);
    public static final RegistryObject<Block> BOSS_SPAWNER_MOON_QUEEN        = BLOCKS.register("bossspawnermoonqueen", BossSpawnerBlock::new);
    public static final RegistryObject<Block> BOSS_SPAWNER_SPIDER            = BLOCKS.register("bossspawnerspider", BossSpawnerBlock::new);
    public static final RegistryObject<Block> BOSS_SPAWNER_TRIAL_MOON_QUEEN  = BLOCKS.register("bossspawnertrialmoonqueen", BossSpawnerBlock::new);

    /** Structures */
    public static final RegistryObject<Block> MYSTICAL_BARRIER = BLOCKS.register("mystical_barrier", MysticalBarrierBlock::new);

    /** Stone */
    public static final RegistryObject<Block> AURORIAN_COBBLESTONE        = BLOCKS.register("aurorian_cobblestone", () -> new Block(Properties.m_60926_(Blocks.f_50652_)));
    /**
     * The base state is passed as a lambda, so AURORIAN_COBBLESTONE.get() runs only when the stair
     * asks for it, not while this supplier builds the stair. The stair's Properties come from a
     * different vanilla field than the cobblestone's.
     */
    public static final RegistryObject<Block> AURORIAN_COBBLESTONE_STAIRS = BLOCKS.register("aurorian_cobblestone_stairs", () -> new StairBlock(() -> ModBlocks.AURORIAN_COBBLESTONE.get().m_49966_(), Properties.m_60926_(Blocks.f_50157_)));
    /**
     * The slab and wall take their Properties from their own vanilla fields, not from
     * AURORIAN_COBBLESTONE, so changes to that entry do not carry over to them.
     */
    public static final RegistryObject<Block> AURORIAN_COBBLESTONE_SLAB   = BLOCKS.register("aurorian_cobblestone_slab", () -> new SlabBlock(Properties.m_60926_(Blocks.f_50409_)));
    public static final RegistryObject<Block> AURORIAN_COBBLESTONE_WALL   = BLOCKS.register("aurorian_cobblestone_wall", () -> new WallBlock(Properties.m_60926_(Blocks.f_50274_)));
    public static final RegistryObject<Block> AURORIAN_STONE              = BLOCKS.register("aurorian_stone", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> AURORIAN_DEEPSLATE          = BLOCKS.register("aurorian_deepslate", () -> new Block(Properties.m_60926_(Blocks.f_152550_)));
    public static final RegistryObject<Block> AURORIAN_DIRT               = BLOCKS.register("aurorian_dirt", () -> new Block(Properties.m_60926_(Blocks.f_50493_)));

    /** Grass */
    public static final RegistryObject<Block> AURORIAN_GRASS = BLOCKS.register("aurorian_grass", () -> new Block(Properties.m_60926_(Blocks.f_50440_).m_60977_()));

    /** Silentwood */
    public static final RegistryObject<Block> SILENTWOOD_LOG          = BLOCKS.register("silentwood_log", () -> new RotatedPillarBlock(Properties.m_60926_(Blocks.f_49999_)));
    public static final RegistryObject<Block> SILENTWOOD_PLANKS       = BLOCKS.register("silentwood_planks", () -> new Block(Properties.m_60926_(Blocks.f_50705_)));
    /**
     * Uses the same deferred base-state lambda as the cobblestone stairs, pointed at
     * SILENTWOOD_PLANKS.
     */
    public static final RegistryObject<Block> SILENTWOOD_STAIRS       = BLOCKS.register("silentwood_stairs", () -> new StairBlock(() -> ModBlocks.SILENTWOOD_PLANKS.get().m_49966_(), Properties.m_60926_(Blocks.f_50086_)));
    public static final RegistryObject<Block> SILENTWOOD_SLAB         = BLOCKS.register("silentwood_slab", () -> new SlabBlock(Properties.m_60926_(Blocks.f_50398_)));
    public static final RegistryObject<Block> SILENTWOOD_FENCE        = BLOCKS.register("silentwood_fence", () -> new FenceBlock(Properties.m_60926_(Blocks.f_50132_)));
    public static final RegistryObject<Block> SILENTWOOD_LEAVES       = BLOCKS.register("silentwood_leaves", () -> new LeavesBlock(Properties.m_60926_(Blocks.f_50050_)));
    /**
     * A new SilentwoodTreeGrower is created inside the supplier, so the grower is made only when
     * the sapling block itself is built.
     */
    public static final RegistryObject<Block> SILENTWOOD_SAPLING      = BLOCKS.register("silentwood_sapling", () -> new SaplingBlock(new SilentwoodTreeGrower(), Properties.m_60926_(Blocks.f_50746_)));

    /** Ore */
    public static final RegistryObject<Block> AURORIAN_COAL_ORE = BLOCKS.register("aurorian_coal_ore", () -> new Block(Properties.m_60926_(Blocks.f_49997_)));
    public static final RegistryObject<Block> CERULEAN_ORE      = BLOCKS.register("cerulean_ore", () -> new Block(Properties.m_60926_(Blocks.f_49996_)));
    public static final RegistryObject<Block> MOONSTONE_ORE     = BLOCKS.register("moonstone_ore", () -> new Block(Properties.m_60926_(Blocks.f_49996_)));
    public static final RegistryObject<Block> GEODE_ORE         = BLOCKS.register("geode_ore", () -> new Block(Properties.m_60926_(Blocks.f_49996_)));

    /** Metals */
    public static final RegistryObject<Block> AURORIAN_STEEL_BLOCK  = BLOCKS.register("aurorian_steel_block", () -> new Block(Properties.m_60926_(Blocks.f_50075_).m_60918_(SoundType.f_56725_)));
    public static final RegistryObject<Block> CERULEAN_BLOCK        = BLOCKS.register("cerulean_block", () -> new Block(Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> MOONSTONE_BLOCK       = BLOCKS.register("moonstone_block", () -> new Block(Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> AURORIAN_COAL_BLOCK   = BLOCKS.register("aurorian_coal_block", () -> new Block(Properties.m_60926_(Blocks.f_50353_)));

    /** Plants */
    public static final RegistryObject<Block> AURORIAN_TALLGRASS  = BLOCKS.register("aurorian_tallgrass", () -> new TallGrassBlock(Properties.m_60926_(Blocks.f_50359_)));
    /**
     * FlowerBlock gets the effect through a supplier, so the MobEffects field is read lazily. The
     * number after it is the effect duration: 5 here and for petunia, 2 for silkberry.
     */
    public static final RegistryObject<Block> LAVENDER_BLOCK      = BLOCKS.register("lavender_block", () -> new FlowerBlock(() -> MobEffects.f_19617_, 5, Properties.m_60926_(Blocks.f_50111_)));
    public static final RegistryObject<Block> PETUNIA_BLOCK       = BLOCKS.register("petunia_block", () -> new FlowerBlock(() -> MobEffects.f_19596_, 5, Properties.m_60926_(Blocks.f_50111_)));
    public static final RegistryObject<Block> SILKBERRY_BLOCK     = BLOCKS.register("silkberry_block", () -> new FlowerBlock(() -> MobEffects.f_19605_, 2, Properties.m_60926_(Blocks.f_50111_)));

    /** Crystals */
    public static final RegistryObject<Block> MOON_GEM = BLOCKS.register("moon_gem", () -> new Block(Properties.m_60926_(Blocks.f_50069_).m_60955_()));
    /**
     * Every builder call acts in sequence on one Properties object before CrystalBlock receives
     * it. The light lambda ignores its state argument, so each state gets 15.
     */
    public static final RegistryObject<Block> CRYSTAL_BLOCK = BLOCKS.register("crystal_block", () -> new CrystalBlock(Properties.m_60926_(Blocks.f_50069_)
            .m_60955_()
            .m_60953_(state -> 15)
            .m_60918_(SoundType.f_56744_)
            .m_60999_()
    ));

    /** Glass */
    public static final RegistryObject<Block> AURORIAN_GLASS      = BLOCKS.register("aurorian_glass", () -> new GlassBlock(Properties.m_60926_(Blocks.f_50058_)));
    /**
     * Both panes are IronBarsBlock instances and pass the same vanilla field as the full glass, so
     * each pane shares its glass block's settings.
     */
    public static final RegistryObject<Block> AURORIAN_GLASS_PANE = BLOCKS.register("aurorian_glass_pane", () -> new IronBarsBlock(Properties.m_60926_(Blocks.f_50058_)));
    public static final RegistryObject<Block> MOON_GLASS          = BLOCKS.register("moon_glass", () -> new GlassBlock(Properties.m_60926_(Blocks.f_50058_)));
    public static final RegistryObject<Block> MOON_GLASS_PANE     = BLOCKS.register("moon_glass_pane", () -> new IronBarsBlock(Properties.m_60926_(Blocks.f_50058_)));

    /** Misc */
    public static final RegistryObject<Block> AURORIAN_GRASS_LIGHT             = BLOCKS.register("aurorian_grass_light", () -> new Block(Properties.m_60926_(Blocks.f_50440_)));
    public static final RegistryObject<Block> AURORIAN_PERIDOTITE              = BLOCKS.register("aurorian_peridotite", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> AURORIAN_PERIDOTITE_SMOOTH       = BLOCKS.register("aurorian_peridotite_smooth", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    /**
     * Takes its base state lazily from AURORIAN_PERIDOTITE_SMOOTH. The umbra roof tile stairs pass
     * the same vanilla Properties field.
     */
    public static final RegistryObject<Block> AURORIAN_PERIDOTITE_SMOOTH_STAIRS = BLOCKS.register("aurorian_peridotite_smooth_stairs", () -> new StairBlock(() -> ModBlocks.AURORIAN_PERIDOTITE_SMOOTH.get().m_49966_(), Properties.m_60926_(Blocks.f_50635_)));
    public static final RegistryObject<Block> AURORIAN_STONE_BRICK             = BLOCKS.register("aurorian_stone_brick", () -> new Block(Properties.m_60926_(Blocks.f_50222_)));
    public static final RegistryObject<Block> AURORIAN_STONE_BRICK_STAIRS      = BLOCKS.register("aurorian_stone_brick_stairs", () -> new StairBlock(() -> ModBlocks.AURORIAN_STONE_BRICK.get().m_49966_(), Properties.m_60926_(Blocks.f_50194_)));
    /**
     * Matches AURORIAN_TALLGRASS except for the chained lambda, which returns 10 for every state.
     */
    public static final RegistryObject<Block> AURORIAN_TALLGRASS_LIGHT         = BLOCKS.register("aurorian_tallgrass_light", () -> new TallGrassBlock(Properties.m_60926_(Blocks.f_50359_).m_60953_(state -> 10)));

    /** Mushrooms */
    public static final RegistryObject<Block> INDIGO_MUSHROOM         = BLOCKS.register("indigo_mushroom", () -> new Block(Properties.m_60926_(Blocks.f_50181_)));
    /**
     * Uses FlowerBlock rather than a plain Block, with a duration of 5 like lavender. Its
     * Properties come from a different vanilla field than the large mushroom's.
     */
    public static final RegistryObject<Block> INDIGO_MUSHROOM_SMALL   = BLOCKS.register("indigo_mushroom_small", () -> new FlowerBlock(() -> MobEffects.f_19611_, 5, Properties.m_60926_(Blocks.f_50073_)));
    /**
     * Built from m_284310_() rather than from a copied block, so only the chained settings apply.
     * These are 1.5F to m_60978_, the crystal block's SoundType, and a lambda returning 12 for
     * every state.
     */
    public static final RegistryObject<Block> INDIGO_MUSHROOM_CRYSTAL  = BLOCKS.register("indigo_mushroom_crystal", () -> new Block(Properties.m_284310_().m_60978_(1.5F).m_60918_(SoundType.f_56744_).m_60953_((state) -> 12)));
    public static final RegistryObject<Block> INDIGO_MUSHROOM_STEM     = BLOCKS.register("indigo_mushroom_stem", () -> new RotatedPillarBlock(Properties.m_60926_(Blocks.f_50182_)));

    /** Surfaces */
    public static final RegistryObject<Block> MOON_SAND  = BLOCKS.register("moon_sand", () -> new SandBlock(16775399, Properties.m_60926_(Blocks.f_49992_)));

    /** Functional */
    public static final RegistryObject<Block> MOON_TORCH                = BLOCKS.register("moon_torch", () -> new TorchBlock(Properties.m_60926_(Blocks.f_50081_).m_60953_(state -> 14), ParticleTypes.f_123744_));
    public static final RegistryObject<Block> SILENTWOOD_TORCH          = BLOCKS.register("silentwood_torch", () -> new TorchBlock(Properties.m_60926_(Blocks.f_50081_).m_60953_(state -> 14), ParticleTypes.f_123744_));
    public static final RegistryObject<Block> SILENTWOOD_LADDER         = BLOCKS.register("silentwood_ladder", () -> new LadderBlock(Properties.m_60926_(Blocks.f_50155_)));
    /**
     * This crafting table passes a different vanilla field than the chest below, which shares the
     * SILENTWOOD_PLANKS field.
     */
    public static final RegistryObject<Block> SILENTWOOD_CRAFTING_TABLE = BLOCKS.register("silentwood_crafting_table", () -> new SilentwoodCraftingTableBlock(Properties.m_60926_(Blocks.f_50091_)));
    public static final RegistryObject<Block> AURORIAN_FURNACE          = BLOCKS.register("aurorian_furnace", () -> new AurorianFurnaceBlock(Properties.m_60926_(Blocks.f_50094_)));
    public static final RegistryObject<Block> AURORIAN_FURNACE_CHIMNEY  = BLOCKS.register("aurorian_furnace_chimney", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> SILENTWOOD_CHEST          = BLOCKS.register("silentwood_chest", () -> new SilentwoodChestBlock(Properties.m_60926_(Blocks.f_50705_)));
    /**
     * The scrapper and the forge pass the same vanilla field as the plain stone entries.
     */
    public static final RegistryObject<Block> SCRAPPER                  = BLOCKS.register("scrapper", () -> new ScrapperBlock(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> MOON_LIGHT_FORGE          = BLOCKS.register("moon_light_forge", () -> new MoonLightForgeBlock(Properties.m_60926_(Blocks.f_50069_)));

    /** Umbra stone */
    public static final RegistryObject<Block> UMBRA_STONE                 = BLOCKS.register("umbra_stone", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> UMBRA_STONE_CRACKED         = BLOCKS.register("umbra_stone_cracked", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> UMBRA_STONE_ROOF_TILES      = BLOCKS.register("umbra_stone_roof_tiles", () -> new Block(Properties.m_60926_(Blocks.f_50069_)));
    /**
     * Takes its base state lazily from UMBRA_STONE_ROOF_TILES and passes the same Properties field
     * as the smooth peridotite stairs.
     */
    public static final RegistryObject<Block> UMBRA_STONE_ROOF_TILES_STAIRS      = BLOCKS.register("umbra_stone_roof_tiles_stairs", () -> new StairBlock(() -> ModBlocks.UMBRA_STONE_ROOF_TILES.get().m_49966_(), Properties.m_60926_(Blocks.f_50635_)));

    /**
     * Like INDIGO_MUSHROOM_CRYSTAL, this starts from m_284310_(), here with 0.5F and no state
     * lambda.
     */
    public static final RegistryObject<Block> URN = BLOCKS.register("urn", () -> new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56744_)));

    /** Weeping willow */
    public static final RegistryObject<Block> WEEPING_WILLOW_LEAVES = BLOCKS.register("weeping_willow_leaves", () -> new LeavesBlock(Properties.m_60926_(Blocks.f_50050_)));
    public static final RegistryObject<Block> WEEPING_WILLOW_LOG   = BLOCKS.register("weeping_willow_log", () -> new RotatedPillarBlock(Properties.m_60926_(Blocks.f_49999_)));

    public static final RegistryObject<Block> WEEPING_WILLOW_PLANKS = BLOCKS.register("weeping_willow_planks", () -> new Block(Properties.m_60926_(Blocks.f_50705_)));
    /**
     * Takes its base state lazily from WEEPING_WILLOW_PLANKS and passes the same Properties field
     * as SILENTWOOD_STAIRS.
     */
    public static final RegistryObject<Block> WEEPING_WILLOW_PLANKS_STAIRS = BLOCKS.register("weeping_willow_planks_stairs", () -> new StairBlock(() -> ModBlocks.WEEPING_WILLOW_PLANKS.get().m_49966_(), Properties.m_60926_(Blocks.f_50086_)));

    /**
     * A new WeepingWillowTreeGrower is made inside the supplier, as for the silentwood sapling.
     */
    public static final RegistryObject<Block> WEEPING_WILLOW_SAPLING = BLOCKS.register("weeping_willow_sapling", () -> new SaplingBlock(new WeepingWillowTreeGrower(), Properties.m_60926_(Blocks.f_50746_)));

    /** Crops */
    public static final RegistryObject<Block> LAVENDER_CROP = BLOCKS.register("lavender_crop", LavenderCropBlock::new);
    public static final RegistryObject<Block> SILKBERRY_CROP = BLOCKS.register("silkberry_crop", SilkberryCropBlock::new);

    /** Misc */
    public static final RegistryObject<Block> AURORIAN_PORTAL = BLOCKS.register("aurorian_portal", AurorianPortalBlock::new);
    public static final RegistryObject<Block> AURORIAN_PORTAL_FRAME = BLOCKS.register("aurorian_portal_frame", AurorianPortalFrameBlock::new);

    /** Dungeon unbreakable base */
    private static Properties dungeonProps() {
        // Returns a new Properties object on each call, so an extra setting chained onto it, as
        // the lamps do, changes only that block. The -1.0F and 3,600,000 pair is the heading's
        // unbreakable base. The bars and stairs repeat the pair inline because they pass other
        // vanilla fields.
        return Properties.m_60926_(Blocks.f_50069_)
                .m_60913_(-1.0F, 3_600_000.0F);
    }

    /** Darkstone */
    public static final RegistryObject<Block> DARKSTONE_BRICKS          = BLOCKS.register("darkstone_bricks", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> DARKSTONE_FANCY           = BLOCKS.register("darkstone_fancy", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> DARKSTONE_LAYERS          = BLOCKS.register("darkstone_layers", () -> new Block(dungeonProps()));
    /**
     * The extra m_60953_ lambda returns 15 for every state and applies only to this lamp's own
     * Properties.
     */
    public static final RegistryObject<Block> DARKSTONE_LAMP            = BLOCKS.register("darkstone_lamp", () -> new Block(dungeonProps().m_60953_(s -> 15)));
    public static final RegistryObject<Block> DARKSTONE_GATE            = BLOCKS.register("darkstone_gate", () -> new Block(dungeonProps()));
    /**
     * The gate block and the key item are both passed as suppliers, so DARKSTONE_GATE and
     * ModItems.DARKSTONE_KEY are looked up only when the keyhole calls them. All five keyholes
     * pass 2, and only the runestone gate keyhole passes true.
     */
    public static final RegistryObject<Block> DARKSTONE_GATE_KEYHOLE    = BLOCKS.register("darkstone_gate_keyhole", () -> new DungeonStoneGateKeyholeBlock(() -> DARKSTONE_GATE.get(), () -> ModItems.DARKSTONE_KEY.get(), false, 2));
    /**
     * Stairs pass a stair-type vanilla field, so they cannot use dungeonProps(), and the same
     * -1.0F and 3,600,000 pair is chained here by hand. Keep this pair matched to the helper's
     * values if the helper changes.
     */
    public static final RegistryObject<Block> DARKSTONE_STAIRS          = BLOCKS.register("darkstone_stairs", () -> new StairBlock(() -> DARKSTONE_BRICKS.get().m_49966_(), Properties.m_60926_(Blocks.f_50194_).m_60913_(-1.0F, 3_600_000.0F)));

    /** Runestone */
    public static final RegistryObject<Block> RUNESTONE                 = BLOCKS.register("runestone", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> RUNESTONE_SMOOTH          = BLOCKS.register("runestone_smooth", () -> new Block(dungeonProps()));
    /**
     * The bars pass a vanilla bars field and chain the same pair by hand, as MOONTEMPLE_BARS does.
     */
    public static final RegistryObject<Block> RUNESTONE_BARS            = BLOCKS.register("runestone_bars", () -> new IronBarsBlock(Properties.m_60926_(Blocks.f_50183_).m_60913_(-1.0F, 3_600_000.0F)));
    public static final RegistryObject<Block> RUNESTONE_LAMP            = BLOCKS.register("runestone_lamp", () -> new Block(dungeonProps().m_60953_(s -> 15)));
    public static final RegistryObject<Block> RUNESTONE_GATE            = BLOCKS.register("runestone_gate", () -> new Block(dungeonProps()));
    /**
     * Pairs RUNESTONE_GATE with RUNESTONE_KEY and is the only keyhole that passes true.
     */
    public static final RegistryObject<Block> RUNESTONE_GATE_KEYHOLE    = BLOCKS.register("runestone_gate_keyhole", () -> new DungeonStoneGateKeyholeBlock(() -> RUNESTONE_GATE.get(), () -> ModItems.RUNESTONE_KEY.get(), true, 2));
    public static final RegistryObject<Block> RUNESTONE_LOOT_GATE       = BLOCKS.register("runestone_loot_gate", () -> new Block(dungeonProps()));
    /**
     * Pairs RUNESTONE_LOOT_GATE with its own key item, so each gate and key pair has its own
     * entry.
     */
    public static final RegistryObject<Block> RUNESTONE_LOOT_GATE_KEYHOLE = BLOCKS.register("runestone_loot_gate_keyhole", () -> new DungeonStoneGateKeyholeBlock(() -> RUNESTONE_LOOT_GATE.get(), () -> ModItems.RUNESTONE_LOOT_KEY.get(), false, 2));
    /**
     * Takes its base state lazily from RUNESTONE and repeats the pair by hand.
     */
    public static final RegistryObject<Block> RUNESTONE_STAIRS          = BLOCKS.register("runestone_stairs", () -> new StairBlock(() -> RUNESTONE.get().m_49966_(), Properties.m_60926_(Blocks.f_50194_).m_60913_(-1.0F, 3_600_000.0F)));

    /** Moon Temple */
    public static final RegistryObject<Block> MOONTEMPLE_BRICKS         = BLOCKS.register("moontemple_bricks", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> MOONTEMPLE_BRICKS_SMOOTH  = BLOCKS.register("moontemple_bricks_smooth", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> MOONTEMPLE_BARS           = BLOCKS.register("moontemple_bars", () -> new IronBarsBlock(Properties.m_60926_(Blocks.f_50183_).m_60913_(-1.0F, 3_600_000.0F)));
    public static final RegistryObject<Block> MOONTEMPLE_LAMP           = BLOCKS.register("moontemple_lamp", () -> new Block(dungeonProps().m_60953_(s -> 15)));
    public static final RegistryObject<Block> MOONTEMPLE_GATE           = BLOCKS.register("moontemple_gate", () -> new Block(dungeonProps()));
    /**
     * The main gate and the cell gate each have their own keyhole and their own key item.
     */
    public static final RegistryObject<Block> MOONTEMPLE_GATE_KEYHOLE   = BLOCKS.register("moontemple_gate_keyhole", () -> new DungeonStoneGateKeyholeBlock(() -> MOONTEMPLE_GATE.get(), () -> ModItems.MOON_TEMPLE_KEY.get(), false, 2));
    public static final RegistryObject<Block> MOONTEMPLE_CELL_GATE      = BLOCKS.register("moontemple_cell_gate", () -> new Block(dungeonProps()));
    public static final RegistryObject<Block> MOONTEMPLE_CELL_GATE_KEYHOLE = BLOCKS.register("moontemple_cell_gate_keyhole", () -> new DungeonStoneGateKeyholeBlock(() -> MOONTEMPLE_CELL_GATE.get(), () -> ModItems.MOON_TEMPLE_CELL_KEY.get(), false, 2));
    /**
     * Takes its base state lazily from MOONTEMPLE_BRICKS and repeats the pair by hand.
     */
    public static final RegistryObject<Block> MOONTEMPLE_STAIRS         = BLOCKS.register("moontemple_stairs", () -> new StairBlock(() -> MOONTEMPLE_BRICKS.get().m_49966_(), Properties.m_60926_(Blocks.f_50194_).m_60913_(-1.0F, 3_600_000.0F)));

}
