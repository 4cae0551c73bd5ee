/*
 * Declares the mod's settings as one Forge config spec. A static initializer runs every definition
 * through one shared builder and groups them into four sections (structures, entities, multipliers
 * and misc) with paired push and pop calls. It then builds SPEC from the result. Each public field
 * is a handle that other code reads the current value from. The definitions fix the key names,
 * defaults and allowed ranges that a loaded config file is checked against.
 */
package com.torvovan.theaurorian.registry;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Aurorian config.
 * <p>
 * Values are declared with hardcoded defaults and per-value descriptions.
 */
public class ModConfig {
    /**
     * Shared by every definition in the static block and declared before it, so it is ready when
     * that block runs. It tracks the current section path, so each push must be matched by a pop
     * before build is called, or later keys would land inside the wrong section.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // --- Structure generation ----------------------------------------------

    public static final ForgeConfigSpec.BooleanValue GENERATE_RUNESTONE_DUNGEON;
    /** Chunk spacing between Runestone Dungeon (tower) structure starts. Range allows 4-chunk spacing for ultra-dense towers. */
    public static final ForgeConfigSpec.IntValue DUNGEON_DENSITY;
    /** Number of floors generated in the Runestone Dungeon. NOTE: the tower uses a complete pre-built template, so this value is informational only. */
    public static final ForgeConfigSpec.IntValue RUNESTONE_DUNGEON_FLOORS;
    /**
     * Like GENERATE_RUNESTONE_DUNGEON, each structure flag from here down is defined with a
     * default of true, so every structure type generates unless its flag is set false in the file.
     */
    public static final ForgeConfigSpec.BooleanValue GENERATE_RUINS;
    public static final ForgeConfigSpec.BooleanValue GENERATE_MOON_TEMPLE;
    public static final ForgeConfigSpec.BooleanValue GENERATE_MOON_TEMPLE_PATH;
    public static final ForgeConfigSpec.BooleanValue GENERATE_DARKSTONE_DUNGEON;
    public static final ForgeConfigSpec.BooleanValue GENERATE_UMBRA_TOWER;
    public static final ForgeConfigSpec.BooleanValue GENERATE_GRAVEYARDS;

    // --- Gameplay ----------------------------------------------------------

    public static final ForgeConfigSpec.BooleanValue NIGHTMARE_MODE;

    // --- 挑战模式 ----------------------------------------------------------

    /** Challenge mode: when on, the Spider Mother boss spawner in the Darkstone Dungeon spawns the harder New Spider Mother instead. */
    public static final ForgeConfigSpec.BooleanValue CHALLENGE_MODE;

    // --- 盟友女王友伤 ----------------------------------------------------

    /** 盟友女王的友伤：关闭（默认）时玩家与盟友女王互不造成伤害；开启后会被主人误伤。 */
    public static final ForgeConfigSpec.BooleanValue ALLY_FRIENDLY_FIRE;

    // --- Boss multipliers ----------------------------------------------------

    public static final ForgeConfigSpec.DoubleValue RUNESTONE_KEEPER_HEALTH_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue RUNESTONE_KEEPER_DAMAGE_MULTIPLIER;

    /**
     * These Moon Queen handles belong to the entities section. MOON_QUEEN_BREAKS_BLOCKS is defined
     * last there, after the Spider Mother values, so the generated file lists it apart from the
     * other Moon Queen entries.
     */
    public static final ForgeConfigSpec.DoubleValue MOON_QUEEN_HEALTH_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MOON_QUEEN_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue MOON_QUEEN_BREAKS_BLOCKS;

    public static final ForgeConfigSpec.DoubleValue SPIDER_MOTHER_HEALTH_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SPIDER_MOTHER_DAMAGE_MULTIPLIER;

    // --- Tool & misc multipliers -------------------------------------------

    public static final ForgeConfigSpec.DoubleValue SILENTWOOD_MULTIPLIER_SPEED;
    public static final ForgeConfigSpec.DoubleValue SILENTWOOD_MULTIPLIER_DURABILITY;
    /**
     * Harvest levels are plain ints in 0 to 500. Their defaults climb 0, 1, 2, 3, 3 from
     * Silentwood through Aurorian Stone, Moonstone, Aurorianite and Aurorian Steel.
     */
    public static final ForgeConfigSpec.IntValue SILENTWOOD_HARVEST_LEVEL;

    public static final ForgeConfigSpec.DoubleValue AURORIAN_STONE_MULTIPLIER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue AURORIAN_STONE_MULTIPLIER_SPEED;
    public static final ForgeConfigSpec.DoubleValue AURORIAN_STONE_MULTIPLIER_DURABILITY;
    public static final ForgeConfigSpec.IntValue AURORIAN_STONE_HARVEST_LEVEL;

    public static final ForgeConfigSpec.DoubleValue MOONSTONE_MULTIPLIER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue MOONSTONE_MULTIPLIER_SPEED;
    public static final ForgeConfigSpec.DoubleValue MOONSTONE_MULTIPLIER_DURABILITY;
    public static final ForgeConfigSpec.IntValue MOONSTONE_HARVEST_LEVEL;

    public static final ForgeConfigSpec.DoubleValue AURORIANITE_MULTIPLIER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue AURORIANITE_MULTIPLIER_SPEED;
    public static final ForgeConfigSpec.DoubleValue AURORIANITE_MULTIPLIER_DURABILITY;
    public static final ForgeConfigSpec.IntValue AURORIANITE_HARVEST_LEVEL;

    public static final ForgeConfigSpec.DoubleValue AURORIAN_STEEL_MULTIPLIER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue AURORIAN_STEEL_MULTIPLIER_SPEED;
    public static final ForgeConfigSpec.DoubleValue AURORIAN_STEEL_MULTIPLIER_DURABILITY;
    public static final ForgeConfigSpec.IntValue AURORIAN_STEEL_HARVEST_LEVEL;

    /**
     * Cerulean has only a durability factor; no damage, speed or harvest level is defined for it.
     */
    public static final ForgeConfigSpec.DoubleValue CERULEAN_MULTIPLIER_DURABILITY;

    public static final ForgeConfigSpec.DoubleValue TEA_EFFECT_DURATION_MULTIPLIER;

    // --- Misc ---------------------------------------------------------------

    /** Items (by item registry name) that can light the Aurorian Portal. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PORTAL_LIGHTER;
    public static final ForgeConfigSpec.BooleanValue STICKS_MAKE_FIRE;
    public static final ForgeConfigSpec.IntValue CRYSTAL_STACK_SIZE;

    /** Lightning enchantment: extra damage per non-leather armour piece = multiplier x pieces. */
    public static final ForgeConfigSpec.DoubleValue LIGHTNING_ENCHANTMENT_MULTIPLIER;

    /**
     * Assigned once, as the last step of the static block, from everything defined before it; a
     * value defined after build would not belong to this spec.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // Opens the structures section, so these keys are stored under that section name. The
        // matching pop follows the last structure flag.
        BUILDER.push("structures");
        // The string passed to define is the key stored in the file. Renaming it makes an existing
        // file's entry stop matching, and the default true would then apply instead of the
        // player's setting.
        GENERATE_RUNESTONE_DUNGEON = BUILDER
                .comment("Generate the Runestone Dungeon (tower) in the Aurorian dimension")
                .define("GenerateRunestoneDungeon", true);
        // With the default 32 chunks the spacing is 32 × 16 = 512 blocks. The floor of 4 gives 64
        // blocks, and the ceiling of 1000 gives 16000 blocks.
        DUNGEON_DENSITY = BUILDER
                .comment("Chunk spacing between Runestone Dungeon towers (lower = more towers, e.g. 16 = one every 256 blocks)")
                .defineInRange("DungeonDensity", 32, 4, 1000);
        // Still defined with range 1 to 10 and default 4, so the key stays in the file and its
        // handle can be read even though its description marks it informational.
        RUNESTONE_DUNGEON_FLOORS = BUILDER
                .comment("Number of floors in the Runestone Dungeon. NOTE: the tower now uses a complete pre-built template, so this value is informational only.")
                .defineInRange("RunestoneDungeonFloors", 4, 1, 10);
        GENERATE_RUINS = BUILDER
                .comment("Generate ruins in the Aurorian dimension")
                .define("GenerateRuins", true);
        GENERATE_MOON_TEMPLE = BUILDER
                .comment("Generate the Moon Temple in the Aurorian dimension")
                .define("GenerateMoonTemple", true);
        GENERATE_MOON_TEMPLE_PATH = BUILDER
                .comment("Generate the floating path leading to the Moon Temple")
                .define("GenerateMoonTemplePath", true);
        GENERATE_DARKSTONE_DUNGEON = BUILDER
                .comment("Generate the Darkstone Dungeon in the Aurorian dimension")
                .define("GenerateDarkstoneDungeon", true);
        GENERATE_UMBRA_TOWER = BUILDER
                .comment("Generate Umbra Towers in the Aurorian dimension")
                .define("GenerateUmbraTower", true);
        GENERATE_GRAVEYARDS = BUILDER
                .comment("Generate graveyards in the Aurorian dimension")
                .define("GenerateGraveyards", true);
        // Closes structures; without it the entities section would be nested inside it.
        BUILDER.pop();

        // Entities holds the three mode toggles, the six boss multipliers and the Moon Queen
        // terrain flag, stored in this definition order.
        BUILDER.push("entities");
        NIGHTMARE_MODE = BUILDER
                .comment("Nightmare mode (increases dungeon mob density). Not yet wired in the port.")
                .define("NightmareMode", false);
        // The description is Chinese text split into lines by embedded newlines. It only documents
        // the key in the file, and the value itself defaults to false.
        CHALLENGE_MODE = BUILDER
                .comment("挑战模式（Challenge Mode）\n"
                        + "开启后，暗石地牢里原本会刷「蛛母」的 boss 刷怪笼改为刷更强的新蛛母（New Spider Mother），"
                        + "它拥有半血狂暴（二阶段）与全套技能（强力震击/扑击/刃气连发/蛛网喷射/召唤幼蛛/蛛丝掌控）。\n"
                        + "默认关闭。")
                .define("ChallengeMode", false);
        // Defaults to false, so damage between players and the ally queen stays off until a player
        // sets AllyFriendlyFire to true.
        ALLY_FRIENDLY_FIRE = BUILDER
                .comment("盟友女王的友伤（Ally Friendly Fire）\n"
                        + "关闭（默认）时，玩家与盟友女王之间互不造成伤害：主人打不动她。\n"
                        + "开启后就当普通宠物，会被主人误伤（调试她的战斗/死亡流程时有用）。")
                .define("AllyFriendlyFire", false);
        // Each boss multiplier shares the range 0.01 to 100 with 1.0 as the default. The lower
        // bound keeps every factor above zero, so an entry of 0 in the file is outside the allowed
        // range and fails validation.
        RUNESTONE_KEEPER_HEALTH_MULTIPLIER = BUILDER
                .comment("Health multiplier for the Runestone Keeper boss")
                .defineInRange("RunestoneKeeperHealthMultiplier", 1.0D, 0.01D, 100.0D);
        RUNESTONE_KEEPER_DAMAGE_MULTIPLIER = BUILDER
                .comment("Damage multiplier for the Runestone Keeper boss")
                .defineInRange("RunestoneKeeperDamageMultiplier", 1.0D, 0.01D, 100.0D);
        MOON_QUEEN_HEALTH_MULTIPLIER = BUILDER
                .comment("Health multiplier for the Moon Queen boss")
                .defineInRange("MoonQueenHealthMultiplier", 1.0D, 0.01D, 100.0D);
        MOON_QUEEN_DAMAGE_MULTIPLIER = BUILDER
                .comment("Damage multiplier for the Moon Queen boss")
                .defineInRange("MoonQueenDamageMultiplier", 1.0D, 0.01D, 100.0D);
        SPIDER_MOTHER_HEALTH_MULTIPLIER = BUILDER
                .comment("Health multiplier for the Spider Mother boss")
                .defineInRange("SpiderMotherHealthMultiplier", 1.0D, 0.01D, 100.0D);
        SPIDER_MOTHER_DAMAGE_MULTIPLIER = BUILDER
                .comment("Damage multiplier for the Spider Mother boss")
                .defineInRange("SpiderMotherDamageMultiplier", 1.0D, 0.01D, 100.0D);
        // Defined after the Spider Mother entries, so it appears last in the entities section. It
        // defaults to true, and like the other text, its Chinese description only documents the
        // key.
        MOON_QUEEN_BREAKS_BLOCKS = BUILDER
                .comment("皎月女王的大招是否破坏地形（月华奔流的碗坑 / 流光剑斩的沟 / 次元斩的破碎盘 / 领域的铲地皮）。\n"
                        + "默认开启。关掉后招式威力不变，只是不再改地形 —— 用来保护建筑。\n"
                        + "另外还会再叠一层原版 mobGriefing gamerule：两个都开才生效。\n"
                        + "不可破坏方块（基岩/屏障/命令方块等）永远不受影响。")
                .define("MoonQueenBreaksBlocks", true);
        // Closes entities before the multipliers section opens, keeping the boss values apart from
        // the tool values.
        BUILDER.pop();

        // Every double in this section uses the range 0.01 to 100 with 1.0 as its default, and
        // every harvest level uses 0 to 500.
        BUILDER.push("multipliers");
        SILENTWOOD_MULTIPLIER_SPEED = BUILDER
                .comment("Mining speed multiplier for Silentwood tools")
                .defineInRange("Silentwood_Multiplier_Speed", 1.0D, 0.01D, 100.0D);
        SILENTWOOD_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Silentwood tools")
                .defineInRange("Silentwood_Multiplier_Durability", 1.0D, 0.01D, 100.0D);
        // Silentwood gets speed and durability factors and a harvest level but no damage factor,
        // unlike the four materials that follow.
        SILENTWOOD_HARVEST_LEVEL = BUILDER
                .comment("Harvest level for Silentwood tools")
                .defineInRange("Silentwood_HarvestLevel", 0, 0, 500);

        AURORIAN_STONE_MULTIPLIER_DAMAGE = BUILDER
                .comment("Damage multiplier for Aurorian Stone tools")
                .defineInRange("AurorianStone_Multiplier_Damage", 1.0D, 0.01D, 100.0D);
        AURORIAN_STONE_MULTIPLIER_SPEED = BUILDER
                .comment("Mining speed multiplier for Aurorian Stone tools")
                .defineInRange("AurorianStone_Multiplier_Speed", 1.0D, 0.01D, 100.0D);
        AURORIAN_STONE_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Aurorian Stone tools")
                .defineInRange("AurorianStone_Multiplier_Durability", 1.0D, 0.01D, 100.0D);
        AURORIAN_STONE_HARVEST_LEVEL = BUILDER
                .comment("Harvest level for Aurorian Stone tools")
                .defineInRange("AurorianStone_HarvestLevel", 1, 0, 500);

        MOONSTONE_MULTIPLIER_DAMAGE = BUILDER
                .comment("Damage multiplier for Moonstone tools")
                .defineInRange("Moonstone_Multiplier_Damage", 1.0D, 0.01D, 100.0D);
        MOONSTONE_MULTIPLIER_SPEED = BUILDER
                .comment("Mining speed multiplier for Moonstone tools")
                .defineInRange("Moonstone_Multiplier_Speed", 1.0D, 0.01D, 100.0D);
        MOONSTONE_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Moonstone tools")
                .defineInRange("Moonstone_Multiplier_Durability", 1.0D, 0.01D, 100.0D);
        MOONSTONE_HARVEST_LEVEL = BUILDER
                .comment("Harvest level for Moonstone tools")
                .defineInRange("Moonstone_HarvestLevel", 2, 0, 500);

        AURORIANITE_MULTIPLIER_DAMAGE = BUILDER
                .comment("Damage multiplier for Aurorianite tools")
                .defineInRange("Aurorianite_Multiplier_Damage", 1.0D, 0.01D, 100.0D);
        AURORIANITE_MULTIPLIER_SPEED = BUILDER
                .comment("Mining speed multiplier for Aurorianite tools")
                .defineInRange("Aurorianite_Multiplier_Speed", 1.0D, 0.01D, 100.0D);
        AURORIANITE_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Aurorianite tools")
                .defineInRange("Aurorianite_Multiplier_Durability", 1.0D, 0.01D, 100.0D);
        AURORIANITE_HARVEST_LEVEL = BUILDER
                .comment("Harvest level for Aurorianite tools")
                .defineInRange("Aurorianite_HarvestLevel", 3, 0, 500);

        // Aurorian Steel gets the same default harvest level, 3, as Aurorianite, and the same
        // neutral 1.0 defaults for its three factors.
        AURORIAN_STEEL_MULTIPLIER_DAMAGE = BUILDER
                .comment("Damage multiplier for Aurorian Steel tools")
                .defineInRange("AurorianSteel_Multiplier_Damage", 1.0D, 0.01D, 100.0D);
        AURORIAN_STEEL_MULTIPLIER_SPEED = BUILDER
                .comment("Mining speed multiplier for Aurorian Steel tools")
                .defineInRange("AurorianSteel_Multiplier_Speed", 1.0D, 0.01D, 100.0D);
        AURORIAN_STEEL_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Aurorian Steel tools")
                .defineInRange("AurorianSteel_Multiplier_Durability", 1.0D, 0.01D, 100.0D);
        AURORIAN_STEEL_HARVEST_LEVEL = BUILDER
                .comment("Harvest level for Aurorian Steel tools")
                .defineInRange("AurorianSteel_HarvestLevel", 3, 0, 500);

        CERULEAN_MULTIPLIER_DURABILITY = BUILDER
                .comment("Durability multiplier for Cerulean tools")
                .defineInRange("Cerulean_Multiplier_Durability", 1.0D, 0.01D, 100.0D);

        // The tea factor sits in the multipliers section with the tool values and follows the same
        // 0.01 to 100 range with 1.0 as its default.
        TEA_EFFECT_DURATION_MULTIPLIER = BUILDER
                .comment("Multiplier for tea potion effect duration")
                .defineInRange("Tea_EffectDuration_Multiplier", 1.0D, 0.01D, 100.0D);
        // Closes multipliers; the remaining settings go into misc.
        BUILDER.pop();

        // Misc holds the portal lighter list, the stick fire flag, the crystal stack size and the
        // lightning factor.
        BUILDER.push("misc");
        // defineList stores a list whose elements are checked by the lambda. Any String element
        // passes and any other type is rejected, but the check does not confirm that the name is a
        // registered item. The default holds the flint and steel and fire charge ids.
        PORTAL_LIGHTER = BUILDER
                .comment("Items that can light the Aurorian Portal (item registry names)")
                .defineList("PortalLighter",
                        Arrays.asList("minecraft:flint_and_steel", "minecraft:fire_charge"),
                        o -> o instanceof String);
        // Defaults to true, so Silentwood Sticks may make fire unless a player turns this off.
        STICKS_MAKE_FIRE = BUILDER
                .comment("Allow Silentwood Sticks to make fire / light the portal")
                .define("SticksMakeFire", true);
        // Bounded 1 to 64 with default 16; the upper bound of 64 matches the largest stack size
        // vanilla items use.
        CRYSTAL_STACK_SIZE = BUILDER
                .comment("Stack size of Crystals")
                .defineInRange("CrystalStackSize", 16, 1, 64);
        // Unlike the other factors, this one may be 0.0, and its upper bound is 10.0. For example,
        // with the default 0.2 and four non-leather pieces the extra damage is 0.2 × 4 = 0.8, and
        // with three such pieces plus one leather piece it is 0.6.
        LIGHTNING_ENCHANTMENT_MULTIPLIER = BUILDER
                .comment("Extra damage per non-leather armour piece the Lightning enchantment adds (multiplied by the number of such pieces)")
                .defineInRange("LightningEnchantmentMultiplier", 0.2D, 0.0D, 10.0D);
        // The last pop empties the section path, so build starts from the top level.
        BUILDER.pop();

        // Turns all definitions and their sections into SPEC; it comes after the final pop so that
        // no section is left open.
        SPEC = BUILDER.build();
    }
}
