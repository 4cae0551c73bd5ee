/*
 * Declares every item the mod adds and queues each one for registration with Forge under the
 * theaurorian namespace. Each public field calls ITEMS.register with a registry name and a
 * supplier. The returned RegistryObject is how other code reaches the item once registries are
 * filled, and calling get() on one before then throws. The private helpers prop, basicItem,
 * basicItemBurn and makeBlockItem build suppliers for the common cases. Block items look up their
 * blocks from ModBlocks only inside those suppliers, so the blocks must be registered before the
 * item suppliers run. Field order matters only because ITEMS must be initialized before any field
 * that registers through it.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.item.AbsorptionOrbItem;
import com.torvovan.theaurorian.item.AmuletItem;
import com.torvovan.theaurorian.item.AurorianShieldItem;
import com.torvovan.theaurorian.item.AurorianSteelAxeItem;
import com.torvovan.theaurorian.item.AurorianSteelHoeItem;
import com.torvovan.theaurorian.item.AurorianSteelPickaxeItem;
import com.torvovan.theaurorian.item.AurorianSteelShovelItem;
import com.torvovan.theaurorian.item.AurorianSteelSwordItem;
import com.torvovan.theaurorian.item.AurorianStoneAxeItem;
import com.torvovan.theaurorian.item.AurorianStonePickaxeItem;
import com.torvovan.theaurorian.item.AurorianiteAxeItem;
import com.torvovan.theaurorian.item.AurorianitePickaxeItem;
import com.torvovan.theaurorian.item.AurorianiteSwordItem;
import com.torvovan.theaurorian.item.BaseAurorianArmor;
import com.torvovan.theaurorian.item.BaseAurorianHoe;
import com.torvovan.theaurorian.item.BaseAurorianItem;
import com.torvovan.theaurorian.item.BaseAurorianShield;
import com.torvovan.theaurorian.item.BaseAurorianShovel;
import com.torvovan.theaurorian.item.BaseAurorianSword;
import com.torvovan.theaurorian.item.BepsiItem;
import com.torvovan.theaurorian.item.CeruleanArrowItem;
import com.torvovan.theaurorian.item.CeruleanBucketItem;
import com.torvovan.theaurorian.item.CrystalArrowItem;
import com.torvovan.theaurorian.item.CrystalBlockItem;
import com.torvovan.theaurorian.item.CrystallinePickaxeItem;
import com.torvovan.theaurorian.item.CrystallineShieldItem;
import com.torvovan.theaurorian.item.CrystallineSwordItem;
import com.torvovan.theaurorian.item.DungeonLocatorItem;
import com.torvovan.theaurorian.item.KeepersBow;
import com.torvovan.theaurorian.item.LivingDiviningRodItem;
import com.torvovan.theaurorian.item.MoonstoneAxeItem;
import com.torvovan.theaurorian.item.MoonstoneHoeItem;
import com.torvovan.theaurorian.item.MoonstonePickaxeItem;
import com.torvovan.theaurorian.item.MoonstoneShovelItem;
import com.torvovan.theaurorian.item.MoonstoneSword;
import com.torvovan.theaurorian.item.QueensChipperItem;
import com.torvovan.theaurorian.item.QueensCovenantItem;
import com.torvovan.theaurorian.item.ReturnCharmItem;
import com.torvovan.theaurorian.item.SickleItem;
import com.torvovan.theaurorian.item.SilentwoodAxeItem;
import com.torvovan.theaurorian.item.SilentwoodBow;
import com.torvovan.theaurorian.item.SilentwoodPickaxeItem;
import com.torvovan.theaurorian.item.SilentwoodStickItem;
import com.torvovan.theaurorian.item.SlimeBootsItem;
import com.torvovan.theaurorian.item.SpectralArmorItem;
import com.torvovan.theaurorian.item.SpikedChestplateItem;
import com.torvovan.theaurorian.item.StickySpikerItem;
import com.torvovan.theaurorian.item.StrangeMeatItem;
import com.torvovan.theaurorian.item.TeaItem;
import com.torvovan.theaurorian.item.TestDiamondSwordItem;
import com.torvovan.theaurorian.item.TrialKeyItem;
import com.torvovan.theaurorian.item.UmbraPickaxeItem;
import com.torvovan.theaurorian.item.UmbraShieldItem;
import com.torvovan.theaurorian.item.UmbraSwordItem;
import com.torvovan.theaurorian.item.WebbingItem;
import com.torvovan.theaurorian.item.WeepingWillowSapItem;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no instance state. Everything is static and is set up when the class is first initialized,
 * and that initialization is what queues every registration below. The class therefore has to be
 * loaded, for example by touching ITEMS, before the item registry event fires, or none of these
 * entries exist.
 */
public class ModItems {

    /**
     * Deferred register for the item registry in the theaurorian namespace, so a name such as
     * "cup" becomes the id theaurorian:cup. It is declared before every RegistryObject field
     * because static fields initialize top to bottom. If it were moved below them, it would still
     * be null when the first register call runs, and class initialization would fail. It only
     * takes effect once it is registered on the mod event bus, and registering the same name twice
     * is rejected.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "theaurorian");

    /**
     * Returns a fresh Item.Properties on every call, so builder calls chained onto one item's
     * properties never leak into another item's. It is equivalent to the direct new
     * Item.Properties() that a few entries below use instead.
     */
    private static Item.Properties prop() {
        return new Item.Properties();
    }

    /**
     * Wraps a plain BaseAurorianItem in a supplier. The caller builds props right away, during
     * class initialization, and only the item itself is created later, when the registry calls the
     * supplier. The lambda captures that single props instance, so if the supplier were called
     * more than once, every resulting item would receive the same properties object.
     */
    private static Supplier<Item> basicItem(Item.Properties props) {
        return () -> new BaseAurorianItem(props);
    }

    /**
     * Shorthand for a BaseAurorianItem with default properties. Each call gets its own object from
     * prop(), so two basicItem() entries never share properties.
     */
    private static Supplier<Item> basicItem() {
        return basicItem(prop());
    }

    /**
     * Same as basicItem, but it also hands burnTime to the two-argument BaseAurorianItem
     * constructor. The props object is likewise built eagerly by the caller and captured once by
     * the lambda.
     */
    private static Supplier<Item> basicItemBurn(int burnTime, Item.Properties props) {
        return () -> new BaseAurorianItem(props, burnTime);
    }

    //Basic Items
    public static final RegistryObject<Item> AURORIAN_COAL = ITEMS.register("aurorian_coal", basicItemBurn(1600, prop()));
    /**
     * The coal above passes 1600 as burnTime and this nugget passes 200, so one nugget carries one
     * eighth of the coal's value (1600 / 8 = 200). The cup further down passes 100, half a
     * nugget's.
     */
    public static final RegistryObject<Item> AURORIAN_COAL_NUGGET = ITEMS.register("aurorian_coal_nugget", basicItemBurn(200, prop()));
    /**
     * Entries written as basicItem(prop().m_41497_(...)) build and chain their properties during
     * class initialization, while the lambda entries further down build theirs only when the
     * registry calls the supplier. Both forms still give exactly one item per registry name.
     * Rarity.EPIC is shared in this group by the steel ingot, the smithing template, and the
     * aurorianite, crystalline and umbra ingots.
     */
    public static final RegistryObject<Item> AURORIAN_STEEL_INGOT = ITEMS.register("aurorian_steel_ingot", basicItem(prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_NUGGET = ITEMS.register("aurorian_steel_nugget", basicItem());
    public static final RegistryObject<Item> AURORIAN_STEEL_SMITHING_TEMPLATE = ITEMS.register("aurorian_steel_smithing_template", basicItem(prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIANITE_INGOT = ITEMS.register("aurorianite_ingot", basicItem(prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIANITE_SCRAP = ITEMS.register("aurorianite_scrap", basicItem());
    public static final RegistryObject<Item> CERULEAN_INGOT = ITEMS.register("cerulean_ingot", basicItem());
    public static final RegistryObject<Item> CERULEAN_NUGGET = ITEMS.register("cerulean_nugget", basicItem());
    public static final RegistryObject<Item> CRYSTALLINE_INGOT = ITEMS.register("crystalline_ingot", basicItem(prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> CRYSTALLINE_SCRAP = ITEMS.register("crystalline_scrap", basicItem());
    public static final RegistryObject<Item> CUP = ITEMS.register("cup", basicItemBurn(100, prop()));
    public static final RegistryObject<Item> LAVENDER = ITEMS.register("lavender", basicItem());
    public static final RegistryObject<Item> MOONSTONE_INGOT = ITEMS.register("moonstone_ingot", basicItem());
    public static final RegistryObject<Item> MOONSTONE_NUGGET = ITEMS.register("moonstone_nugget", basicItem());
    public static final RegistryObject<Item> PLANT_FIBER = ITEMS.register("plant_fiber", basicItem());
    /**
     * The silentwood stick is the only entry in this group with its own item class. Every other
     * entry here is a BaseAurorianItem made through basicItem or basicItemBurn.
     */
    public static final RegistryObject<Item> SILENTWOOD_STICK = ITEMS.register("silentwood_stick", () -> new SilentwoodStickItem(prop()));
    /**
     * Spectral silk is the only basic material in this group given Rarity.UNCOMMON rather than
     * EPIC or nothing.
     */
    public static final RegistryObject<Item> SPECTRAL_SILK = ITEMS.register("spectral_silk", basicItem(prop().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> UMBRA_INGOT = ITEMS.register("umbra_ingot", basicItem(prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> UMBRA_SCRAP = ITEMS.register("umbra_scrap", basicItem());

    //Foods
    public static final RegistryObject<Item> LAVENDER_BREAD = ITEMS.register("lavender_bread", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.2f).m_38766_().m_38767_())));
    /**
     * This one item is a BlockItem for SILKBERRY_CROP that also carries food properties, so the
     * same stack both places the crop and can be eaten. ModBlocks.SILKBERRY_CROP.get() sits inside
     * the lambda because calling it during class initialization would throw, as the block is not
     * registered yet. The effect is passed as a supplier that builds a new MobEffectInstance with
     * duration 20 ticks and amplifier 0, applied with chance 0.5f.
     */
    public static final RegistryObject<Item> SILKBERRY = ITEMS.register("silkberry", () -> new BlockItem(ModBlocks.SILKBERRY_CROP.get(), prop().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).effect(() -> new MobEffectInstance(MobEffects.f_19605_, 20, 0), 0.5f).m_38767_())));
    /**
     * Same effect supplier as the silkberry, but with chance 1 instead of 0.5f, so the jam applies
     * its effect every time it is eaten.
     */
    public static final RegistryObject<Item> SILKBERRY_JAM = ITEMS.register("silkberry_jam", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.2f).effect(() -> new MobEffectInstance(MobEffects.f_19605_, 20, 0), 1).m_38767_())));
    /**
     * Each food builds its own FoodProperties inside the lambda from a new Builder that ends with
     * m_38767_(), so foods share no builder state. Only the lavender bread above adds the extra
     * no-argument m_38766_() call before that final call.
     */
    public static final RegistryObject<Item> SILKBERRY_JAM_SANDWICH = ITEMS.register("silkberry_jam_sandwich", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(7).m_38758_(0.4f).m_38767_())));
    /**
     * Strange meat gets no FoodProperties builder in this file. Its properties receive only
     * m_41503_(10), and StrangeMeatItem is constructed with them.
     */
    public static final RegistryObject<Item> STRANGE_MEAT = ITEMS.register("strange_meat", () -> new StrangeMeatItem(prop().m_41503_(10)));
    public static final RegistryObject<Item> AURORIAN_BACON = ITEMS.register("aurorian_bacon", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6f).m_38767_())));
    public static final RegistryObject<Item> AURORIAN_PORK = ITEMS.register("aurorian_pork", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38767_())));
    /**
     * The value 1 passed to m_41487_ here also appears on the silkshroom stew, locator, queen's
     * chipper, cerulean bucket, trial key, return charm and covenant. The teas pass 8 and the
     * sticky spiker and webbing pass 16.
     */
    public static final RegistryObject<Item> BEPSI = ITEMS.register("bepsi", () -> new BepsiItem(prop().m_41487_(1)));

    /**
     * All four teas share the TeaItem class and m_41487_(8). Only the TeaItem.TeaType constant
     * passed as the second argument tells them apart.
     */
    public static final RegistryObject<Item> LAVENDER_TEA = ITEMS.register("lavender_tea", () -> new TeaItem(prop().m_41487_(8), TeaItem.TeaType.LAVENDER));
    public static final RegistryObject<Item> SILKBERRY_TEA = ITEMS.register("silkberry_tea", () -> new TeaItem(prop().m_41487_(8), TeaItem.TeaType.SILKBERRY));
    public static final RegistryObject<Item> SEEDY_TEA = ITEMS.register("seedy_tea", () -> new TeaItem(prop().m_41487_(8), TeaItem.TeaType.SEEDY));
    public static final RegistryObject<Item> PETUNIA_TEA = ITEMS.register("petunia_tea", () -> new TeaItem(prop().m_41487_(8), TeaItem.TeaType.PETUNIA));

    public static final RegistryObject<Item> AURORIAN_SLIMEBALL = ITEMS.register("aurorian_slimeball", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38767_())));
    /**
     * Here m_41487_(1) is chained onto the outer Item.Properties after m_41489_, not onto the
     * FoodProperties builder. That is why it follows the builder's closing m_38767_() and the
     * closing parenthesis.
     */
    public static final RegistryObject<Item> SILKSHROOM_STEW = ITEMS.register("silkshroom_stew", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.5f).m_38767_()).m_41487_(1)));
    public static final RegistryObject<Item> SOULLESS_FLESH = ITEMS.register("soulless_flesh", () -> new BaseAurorianItem(prop().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38767_())));

    /**
     * Lavender seeds place LAVENDER_CROP through a plain BlockItem with no food properties, unlike
     * the silkberry, which both plants and feeds. As with every block lookup in this file, get()
     * runs only when the supplier is called.
     */
    public static final RegistryObject<Item> LAVENDER_SEEDS = ITEMS.register("lavender_seeds", () -> new BlockItem(ModBlocks.LAVENDER_CROP.get(), prop()));

    public static final RegistryObject<Item> WEEPING_WILLOW_SAP = ITEMS.register("weeping_willow_sap", () -> new WeepingWillowSapItem(prop()));

    //DarkStone Stuff
    public static final RegistryObject<Item> MOON_TEMPLE_KEY_FRAGMENT = ITEMS.register("moon_temple_key_fragment", basicItem());

    /**
     * Both amulets use AmuletItem with Rarity.UNCOMMON. They differ only in the translation key
     * passed as the second argument, and both keys start with string.theaurorian.tooltip.
     */
    public static final RegistryObject<Item> DARK_AMULET = ITEMS.register("dark_amulet", () -> new AmuletItem(prop().m_41497_(Rarity.UNCOMMON), "string.theaurorian.tooltip.amuletdark"));
    public static final RegistryObject<Item> KEEPER_AMULET = ITEMS.register("keeper_amulet", () -> new AmuletItem(prop().m_41497_(Rarity.UNCOMMON), "string.theaurorian.tooltip.amuletkeeper"));

    /**
     * Each key is a plain basicItem with Rarity.UNCOMMON. The darkstone, moon temple and runestone
     * keys pass 3 to m_41503_, while the moon temple cell key and runestone loot key pass 1.
     * Because these properties are built eagerly, the chain runs during class initialization.
     */
    public static final RegistryObject<Item> DARKSTONE_KEY = ITEMS.register("darkstone_key", basicItem(prop().m_41503_(3).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MOON_TEMPLE_KEY = ITEMS.register("moon_temple_key", basicItem(prop().m_41503_(3).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MOON_TEMPLE_CELL_KEY = ITEMS.register("moon_temple_cell_key", basicItem(prop().m_41503_(1).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> RUNESTONE_KEY = ITEMS.register("runestone_key", basicItem(prop().m_41503_(3).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> RUNESTONE_LOOT_KEY = ITEMS.register("runestone_loot_key", basicItem(prop().m_41503_(1).m_41497_(Rarity.UNCOMMON)));

    //Tools
    public static final RegistryObject<Item> LIVING_DIVINING_ROD = ITEMS.register("living_divining_rod", () -> new LivingDiviningRodItem(prop().m_41503_(100).m_41497_(Rarity.RARE)));
    /**
     * The locator chains Rarity.UNCOMMON and then m_41487_(1) onto fresh properties before
     * DungeonLocatorItem receives them.
     */
    public static final RegistryObject<Item> LOCATOR = ITEMS.register("locator", () -> new DungeonLocatorItem(prop().m_41497_(Rarity.UNCOMMON).m_41487_(1)));
    public static final RegistryObject<Item> LOCKPICKS = ITEMS.register("lockpicks", basicItem(prop().m_41503_(16)));
    /**
     * Built on ModTiers.AURORIAN_STEEL with the same 3 and -2.4F that every sword in this file
     * receives, plus Rarity.RARE and m_41487_(1).
     */
    public static final RegistryObject<Item> QUEENS_CHIPPER = ITEMS.register("queens_chipper", () -> new QueensChipperItem(ModTiers.AURORIAN_STEEL, 3, -2.4F, prop().m_41497_(Rarity.RARE).m_41487_(1)));
    /**
     * The sticky spiker and webbing both pass 16 to m_41487_, and each uses its own item class.
     */
    public static final RegistryObject<Item> STICKY_SPIKER = ITEMS.register("sticky_spiker", () -> new StickySpikerItem(prop().m_41487_(16)));
    public static final RegistryObject<Item> WEBBING = ITEMS.register("webbing", () -> new WebbingItem(prop().m_41487_(16)));
    /**
     * The debugger is a plain BaseAurorianItem whose only property is Rarity.EPIC. Nothing in this
     * file gives it a dedicated class.
     */
    public static final RegistryObject<Item> DEBUGGER = ITEMS.register("debugger", basicItem(prop().m_41497_(Rarity.EPIC)));

    //Trophies
    public static final RegistryObject<Item> TROPHY_KEEPER = ITEMS.register("trophy_keeper", basicItem(prop().m_41497_(Rarity.RARE)));
    /**
     * All three trophies are plain basic items with Rarity.RARE. Only their registry names differ.
     */
    public static final RegistryObject<Item> TROPHY_MOON_QUEEN = ITEMS.register("trophy_moon_queen", basicItem(prop().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> TROPHY_SPIDER = ITEMS.register("trophy_spider", basicItem(prop().m_41497_(Rarity.RARE)));

    //Armor
    public static final RegistryObject<Item> AURORIAN_SLIME_BOOTS = ITEMS.register("aurorian_slime_boots", () -> new SlimeBootsItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.BOOTS, prop()));

    // Misc Items Silentwood
    public static final RegistryObject<Item> SILENTWOOD_AXE = ITEMS.register("silentwood_axe", () -> new SilentwoodAxeItem(ModTiers.SILENTWOOD, 6, -3.2F, prop(), 200));
    /**
     * The Silentwood tools are the only tier-based tools that pass a trailing 200 after their
     * properties. The sickle and bow in this group take no tier and no such value.
     */
    public static final RegistryObject<Item> SILENTWOOD_HOE = ITEMS.register("silentwood_hoe", () -> new BaseAurorianHoe(ModTiers.SILENTWOOD, 0, -3.0F, prop(), 200));
    /**
     * Every pickaxe in this file passes 1 and -2.8F whatever its tier: Silentwood, Aurorian Stone,
     * Moonstone, Aurorian Steel, Aurorianite, Umbra and Crystalline. What sets them apart is the
     * tier and the item class.
     */
    public static final RegistryObject<Item> SILENTWOOD_PICKAXE = ITEMS.register("silentwood_pickaxe", () -> new SilentwoodPickaxeItem(ModTiers.SILENTWOOD, 1, -2.8F, prop(), 200));
    /**
     * Shovels take a float as their first number, not an int. Every shovel here passes 1.5F and
     * -3.0F.
     */
    public static final RegistryObject<Item> SILENTWOOD_SHOVEL = ITEMS.register("silentwood_shovel", () -> new BaseAurorianShovel(ModTiers.SILENTWOOD, 1.5F, -3.0F, prop(), 200));
    /**
     * Sickles take no tier and are told apart only by the value passed to m_41503_: 50 here, 131
     * for Aurorian Stone and 250 for Moonstone.
     */
    public static final RegistryObject<Item> SILENTWOOD_SICKLE = ITEMS.register("silentwood_sickle", () -> new SickleItem(prop().m_41503_(50)));
    /**
     * Every sword here, and the queen's chipper, passes 3 and -2.4F. The Silentwood sword also
     * adds the trailing 200 shared by the Silentwood tools.
     */
    public static final RegistryObject<Item> SILENTWOOD_SWORD = ITEMS.register("silentwood_sword", () -> new BaseAurorianSword(ModTiers.SILENTWOOD, 3, -2.4F, prop(), 200));

    /**
     * Builds its properties with new Item.Properties() directly, which is the same as prop(), and
     * passes 59 to m_41503_.
     */
    public static final RegistryObject<Item> SILENTWOOD_BOW = ITEMS.register("silentwood_bow", () -> new SilentwoodBow(new Item.Properties().m_41503_(59)));

    // Aurorian Stone
    public static final RegistryObject<Item> AURORIAN_STONE_AXE = ITEMS.register("aurorian_stone_axe", () -> new AurorianStoneAxeItem(ModTiers.AURORIAN_STONE, 7, -3.2F, prop()));
    /**
     * The Aurorian Stone tools pass no trailing value after their properties, unlike the
     * Silentwood set above. The hoe is the only one whose numbers are negative and non-standard,
     * -1 and -2.0F.
     */
    public static final RegistryObject<Item> AURORIAN_STONE_HOE = ITEMS.register("aurorian_stone_hoe", () -> new BaseAurorianHoe(ModTiers.AURORIAN_STONE, -1, -2.0F, prop()));
    public static final RegistryObject<Item> AURORIAN_STONE_PICKAXE = ITEMS.register("aurorian_stone_pickaxe", () -> new AurorianStonePickaxeItem(ModTiers.AURORIAN_STONE, 1, -2.8F, prop()));
    public static final RegistryObject<Item> AURORIAN_STONE_SHOVEL = ITEMS.register("aurorian_stone_shovel", () -> new BaseAurorianShovel(ModTiers.AURORIAN_STONE, 1.5F, -3.0F, prop()));
    /**
     * The Aurorian Stone sickle passes 131 to m_41503_, which lies between the Silentwood sickle's
     * 50 and the Moonstone sickle's 250.
     */
    public static final RegistryObject<Item> AURORIAN_STONE_SICKLE = ITEMS.register("aurorian_stone_sickle", () -> new SickleItem(prop().m_41503_(131)));
    public static final RegistryObject<Item> AURORIAN_STONE_SWORD = ITEMS.register("aurorian_stone_sword", () -> new BaseAurorianSword(ModTiers.AURORIAN_STONE, 3, -2.4F, prop()));

    // Moonstone Stuff
    public static final RegistryObject<Item> MOONSTONE_SWORD = ITEMS.register("moonstone_sword", () -> new MoonstoneSword(ModTiers.MOONSTONE, 3, -2.4F, new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * The axes do not share one pair of numbers. Silentwood passes 6 and -3.2F, Aurorian Stone 7
     * and -3.2F, Moonstone 6 and -3.1F, and Aurorian Steel and Aurorianite both 5 and -3.0F.
     */
    public static final RegistryObject<Item> MOONSTONE_AXE = ITEMS.register("moonstone_axe", () -> new MoonstoneAxeItem(ModTiers.MOONSTONE, 6, -3.1F, prop()));
    /**
     * Across the hoes, the int steps down by one and the float up by one per tier. Silentwood
     * passes 0 and -3.0F, Aurorian Stone -1 and -2.0F, this Moonstone hoe -2 and -1.0F, and
     * Aurorian Steel -3 and 0.0F.
     */
    public static final RegistryObject<Item> MOONSTONE_HOE = ITEMS.register("moonstone_hoe", () -> new MoonstoneHoeItem(ModTiers.MOONSTONE, -2, -1.0F, prop()));
    public static final RegistryObject<Item> MOONSTONE_PICKAXE = ITEMS.register("moonstone_pickaxe", () -> new MoonstonePickaxeItem(ModTiers.MOONSTONE, 1, -2.8F, prop()));
    /**
     * Registered through a constructor reference, so TestDiamondSwordItem needs a no-argument
     * constructor and supplies its own properties. It is the only entry that receives nothing from
     * this file.
     */
    public static final RegistryObject<Item> TEST_DIAMOND_SWORD = ITEMS.register("test_diamond_sword", TestDiamondSwordItem::new);
    /**
     * The moonstone shield uses AurorianShieldItem with an extra 10 after its properties. The
     * Umbra and Crystalline shields use their own classes and take only properties. All three pass
     * Rarity.RARE and 512 to m_41503_.
     */
    public static final RegistryObject<Item> MOONSTONE_SHIELD = ITEMS.register("moonstone_shield", () -> new AurorianShieldItem(new Item.Properties().m_41497_(Rarity.RARE).m_41503_(512), 10));
    public static final RegistryObject<Item> MOONSTONE_SHOVEL = ITEMS.register("moonstone_shovel", () -> new MoonstoneShovelItem(ModTiers.MOONSTONE, 1.5F, -3.0F, prop()));
    /**
     * The Moonstone sickle passes 250 to m_41503_, the largest of the three sickles.
     */
    public static final RegistryObject<Item> MOONSTONE_SICKLE = ITEMS.register("moonstone_sickle", () -> new SickleItem(prop().m_41503_(250)));

    // Cerulean Stuff
    public static final RegistryObject<Item> CERULEAN_HELMET = ITEMS.register("cerulean_helmet", () -> new BaseAurorianArmor(ModArmorMaterials.CERULEAN, ArmorItem.Type.HELMET, prop()));
    /**
     * Each Cerulean piece is a plain BaseAurorianArmor with ModArmorMaterials.CERULEAN. Only the
     * ArmorItem.Type slot differs from one entry to the next.
     */
    public static final RegistryObject<Item> CERULEAN_CHESTPLATE = ITEMS.register("cerulean_chestplate", () -> new BaseAurorianArmor(ModArmorMaterials.CERULEAN, ArmorItem.Type.CHESTPLATE, prop()));
    public static final RegistryObject<Item> CERULEAN_LEGGINGS = ITEMS.register("cerulean_leggings", () -> new BaseAurorianArmor(ModArmorMaterials.CERULEAN, ArmorItem.Type.LEGGINGS, prop()));
    public static final RegistryObject<Item> CERULEAN_BOOTS = ITEMS.register("cerulean_boots", () -> new BaseAurorianArmor(ModArmorMaterials.CERULEAN, ArmorItem.Type.BOOTS, prop()));
    /**
     * The Cerulean shield uses BaseAurorianShield with 150 passed to m_41503_, and no rarity,
     * unlike the 512 shields further down.
     */
    public static final RegistryObject<Item> CERULEAN_SHIELD = ITEMS.register("cerulean_shield", () -> new BaseAurorianShield(prop().m_41503_(150)));
    /**
     * Both arrows take fresh properties with nothing chained, and each uses its own class.
     */
    public static final RegistryObject<Item> CERULEAN_ARROW = ITEMS.register("cerulean_arrow", () -> new CeruleanArrowItem(new Item.Properties()));
    public static final RegistryObject<Item> CRYSTAL_ARROW = ITEMS.register("crystal_arrow", () -> new CrystalArrowItem(new Item.Properties()));

    /**
     * ModFluids.MOON_WATER_SOURCE is passed as it stands, with no get() call here. Items.f_42446_
     * goes to m_41495_, and m_41487_(1) is chained after it.
     */
    public static final RegistryObject<Item> CERULEAN_BUCKET = ITEMS.register("cerulean_bucket", () -> new CeruleanBucketItem(ModFluids.MOON_WATER_SOURCE, prop().m_41495_(Items.f_42446_).m_41487_(1)));

    // Aurorian Steel
    public static final RegistryObject<Item> AURORIAN_STEEL_AXE = ITEMS.register("aurorian_steel_axe", () -> new AurorianSteelAxeItem(ModTiers.AURORIAN_STEEL, 5, -3.0F, prop().m_41497_(Rarity.EPIC)));
    /**
     * Completes the hoe pattern: -3 and 0.0F. Like every Aurorian Steel piece in this group, it
     * carries Rarity.EPIC.
     */
    public static final RegistryObject<Item> AURORIAN_STEEL_HOE = ITEMS.register("aurorian_steel_hoe", () -> new AurorianSteelHoeItem(ModTiers.AURORIAN_STEEL, -3, 0.0F, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_PICKAXE = ITEMS.register("aurorian_steel_pickaxe", () -> new AurorianSteelPickaxeItem(ModTiers.AURORIAN_STEEL, 1, -2.8F, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_SHOVEL = ITEMS.register("aurorian_steel_shovel", () -> new AurorianSteelShovelItem(ModTiers.AURORIAN_STEEL, 1.5F, -3.0F, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_SWORD = ITEMS.register("aurorian_steel_sword", () -> new AurorianSteelSwordItem(ModTiers.AURORIAN_STEEL, 3, -2.4F, prop().m_41497_(Rarity.EPIC)));
    /**
     * The Aurorian Steel armor uses the same BaseAurorianArmor class as the Cerulean set. It
     * differs only in ModArmorMaterials.AURORIAN_STEEL and Rarity.EPIC.
     */
    public static final RegistryObject<Item> AURORIAN_STEEL_HELMET = ITEMS.register("aurorian_steel_helmet", () -> new BaseAurorianArmor(ModArmorMaterials.AURORIAN_STEEL, ArmorItem.Type.HELMET, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_CHESTPLATE = ITEMS.register("aurorian_steel_chestplate", () -> new BaseAurorianArmor(ModArmorMaterials.AURORIAN_STEEL, ArmorItem.Type.CHESTPLATE, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_LEGGINGS = ITEMS.register("aurorian_steel_leggings", () -> new BaseAurorianArmor(ModArmorMaterials.AURORIAN_STEEL, ArmorItem.Type.LEGGINGS, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> AURORIAN_STEEL_BOOTS = ITEMS.register("aurorian_steel_boots", () -> new BaseAurorianArmor(ModArmorMaterials.AURORIAN_STEEL, ArmorItem.Type.BOOTS, prop().m_41497_(Rarity.EPIC)));

    //Aurorianite
    public static final RegistryObject<Item> AURORIANITE_AXE = ITEMS.register("aurorianite_axe", () -> new AurorianiteAxeItem(ModTiers.AURORIANITE, 5, -3.0F, prop().m_41497_(Rarity.RARE)));
    /**
     * The Aurorianite set uses Rarity.RARE throughout. Its shovel is the shared BaseAurorianShovel
     * rather than a tier-specific class.
     */
    public static final RegistryObject<Item> AURORIANITE_PICKAXE = ITEMS.register("aurorianite_pickaxe", () -> new AurorianitePickaxeItem(ModTiers.AURORIANITE, 1, -2.8F, prop().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> AURORIANITE_SHOVEL = ITEMS.register("aurorianite_shovel", () -> new BaseAurorianShovel(ModTiers.AURORIANITE, 1.5F, -3.0F, prop().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> AURORIANITE_SWORD = ITEMS.register("aurorianite_sword", () -> new AurorianiteSwordItem(ModTiers.AURORIANITE, 3, -2.4F, prop().m_41497_(Rarity.RARE)));

    // Umbra Stuff
    public static final RegistryObject<Item> UMBRA_PICKAXE = ITEMS.register("umbra_pickaxe", () -> new UmbraPickaxeItem(ModTiers.UMBRA, 1, -2.8F, prop().m_41497_(Rarity.RARE)));
    /**
     * The Umbra shield takes only properties, Rarity.RARE followed by 512 passed to m_41503_, with
     * no extra constructor argument.
     */
    public static final RegistryObject<Item> UMBRA_SHIELD = ITEMS.register("umbra_shield", () -> new UmbraShieldItem(prop().m_41497_(Rarity.RARE).m_41503_(512)));
    public static final RegistryObject<Item> UMBRA_SWORD = ITEMS.register("umbra_sword", () -> new UmbraSwordItem(ModTiers.UMBRA, 3, -2.4F, prop().m_41497_(Rarity.RARE)));

    //Crystalline
    public static final RegistryObject<Item> CRYSTALLINE_PICKAXE = ITEMS.register("crystalline_pickaxe", () -> new CrystallinePickaxeItem(ModTiers.CRYSTALLINE, 1, -2.8F, prop().m_41497_(Rarity.RARE)));
    /**
     * The Crystalline shield chains Rarity.RARE and 512 in the same order as the Umbra shield.
     */
    public static final RegistryObject<Item> CRYSTALLINE_SHIELD = ITEMS.register("crystalline_shield", () -> new CrystallineShieldItem(prop().m_41497_(Rarity.RARE).m_41503_(512)));
    public static final RegistryObject<Item> CRYSTALLINE_SWORD = ITEMS.register("crystalline_sword", () -> new CrystallineSwordItem(ModTiers.CRYSTALLINE, 3, -2.4F, prop().m_41497_(Rarity.RARE)));

    /**
     * Registered as crystalline_sprite, a plain basic item separate from
     * crystalline_sprite_spawn_egg further down. The two names must stay distinct, or the second
     * registration is rejected.
     */
    public static final RegistryObject<Item> CRYSTALLINE_SPRITE_ITEM = ITEMS.register("crystalline_sprite", basicItem(prop().m_41497_(Rarity.RARE)));
    /**
     * The absorption orb passes 250 to m_41503_ before Rarity.RARE. The order of the two chained
     * calls does not matter, since each sets a different property.
     */
    public static final RegistryObject<Item> ABSORPTION_ORB = ITEMS.register("absorption_orb", () -> new AbsorptionOrbItem(prop().m_41503_(250).m_41497_(Rarity.RARE)));

    // Spectral Stuff
    public static final RegistryObject<Item> SPECTRAL_HELMET = ITEMS.register("spectral_helmet", () -> new SpectralArmorItem(ModArmorMaterials.SPECTRAL, ArmorItem.Type.HELMET, prop().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SPECTRAL_CHESTPLATE = ITEMS.register("spectral_chestplate", () -> new SpectralArmorItem(ModArmorMaterials.SPECTRAL, ArmorItem.Type.CHESTPLATE, prop().m_41497_(Rarity.UNCOMMON)));
    /**
     * The spiked chestplate uses ModArmorMaterials.SPIKED and Rarity.EPIC, unlike the UNCOMMON
     * Spectral pieces around it. Its position between them only affects the order of static
     * initialization.
     */
    public static final RegistryObject<Item> SPIKED_CHESTPLATE = ITEMS.register("spiked_chestplate", () -> new SpikedChestplateItem(ModArmorMaterials.SPIKED, ArmorItem.Type.CHESTPLATE, prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> SPECTRAL_LEGGINGS = ITEMS.register("spectral_leggings", () -> new SpectralArmorItem(ModArmorMaterials.SPECTRAL, ArmorItem.Type.LEGGINGS, prop().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SPECTRAL_BOOTS = ITEMS.register("spectral_boots", () -> new SpectralArmorItem(ModArmorMaterials.SPECTRAL, ArmorItem.Type.BOOTS, prop().m_41497_(Rarity.UNCOMMON)));

    // Knight Items
    public static final RegistryObject<Item> KNIGHT_HELMET = ITEMS.register("knighthelmet", () -> new ArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The knight pieces use vanilla ArmorItem directly, with fresh Item.Properties and
     * ModArmorMaterials.KNIGHT. That is the same material the Aurorian slime boots pass to
     * SlimeBootsItem. Their registry names have no underscores, as in knighthelmet. The name
     * string, not the field name, is the stored id, so changing it leaves anything saved under the
     * old id unresolved.
     */
    public static final RegistryObject<Item> KNIGHT_CHESTPLATE = ITEMS.register("knightchestplate", () -> new ArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> KNIGHT_LEGGINGS = ITEMS.register("knightleggings", () -> new ArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> KNIGHT_BOOTS = ITEMS.register("knightboots", () -> new ArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.BOOTS, new Item.Properties()));

    //Weapons
    public static final RegistryObject<Item> KEEPERS_BOW = ITEMS.register("keepers_bow", () -> new KeepersBow(new Item.Properties().m_41497_(Rarity.RARE).m_41503_(512)));

    //Spawn Eggs
    public static final RegistryObject<Item> KEEPER_SPAWN_EGG = ITEMS.register("runestonedungeonkeeper_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.KEEPER, 0x1A2B3C, 0x5C8AAC, new Item.Properties()));
    /**
     * ForgeSpawnEggItem takes the entity type as a supplier, so ModEntities.MOON_QUEEN and the
     * rest are passed without get() and resolved after entities are registered. The two ints are
     * the egg's background and highlight colors as 0xRRGGBB values. The keeper egg above is named
     * runestonedungeonkeeper_spawn_egg, not keeper_spawn_egg.
     */
    public static final RegistryObject<Item> MOON_QUEEN_SPAWN_EGG = ITEMS.register("moonqueen_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MOON_QUEEN, 0xD4A0C8, 0xF0E0F0, new Item.Properties()));
    public static final RegistryObject<Item> NEW_MOON_QUEEN_SPAWN_EGG = ITEMS.register("new_moonqueen_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.NEW_MOON_QUEEN, 0x8A74C0, 0xE4E0F0, new Item.Properties()));
    /**
     * The NPC moon queen egg passes exactly the same two colors as the new moon queen egg above,
     * so the two eggs are tinted alike.
     */
    public static final RegistryObject<Item> NPC_MOON_QUEEN_SPAWN_EGG = ITEMS.register("npc_moonqueen_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.NPC_MOON_QUEEN, 0x8A74C0, 0xE4E0F0, new Item.Properties()));
    public static final RegistryObject<Item> AURORIAN_SLIME_SPAWN_EGG = ITEMS.register("aurorian_slime_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AURORIAN_SLIME, 0x5C8AAC, 0x8CD0E3, new Item.Properties()));
    public static final RegistryObject<Item> HOLLOW_SPAWN_EGG = ITEMS.register("hollow_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.HOLLOW, 0x3D4A2F, 0xA0A080, new Item.Properties()));
    public static final RegistryObject<Item> UNDEAD_KNIGHT_SPAWN_EGG = ITEMS.register("undead_knight_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.UNDEAD_KNIGHT, 0x5A5A5A, 0x8B8B8B, new Item.Properties()));
    public static final RegistryObject<Item> AURORIAN_PIG_SPAWN_EGG = ITEMS.register("aurorian_pig_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AURORIAN_PIG, 0xF0A0B0, 0xD08090, new Item.Properties()));
    public static final RegistryObject<Item> AURORIAN_RABBIT_SPAWN_EGG = ITEMS.register("aurorian_rabbit_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AURORIAN_RABBIT, 0xCCBBAA, 0x887766, new Item.Properties()));
    public static final RegistryObject<Item> AURORIAN_SHEEP_SPAWN_EGG = ITEMS.register("aurorian_sheep_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AURORIAN_SHEEP, 0xE0E0E0, 0xB0B0B0, new Item.Properties()));
    public static final RegistryObject<Item> CRYSTALLINE_SPRITE_SPAWN_EGG = ITEMS.register("crystalline_sprite_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CRYSTALLINE_SPRITE, 0xE0A0FF, 0x80D0FF, new Item.Properties()));
    public static final RegistryObject<Item> SPIRIT_SPAWN_EGG = ITEMS.register("spirit_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SPIRIT, 0x8AC48A, 0x6AAA6A, new Item.Properties()));
    public static final RegistryObject<Item> SPIDERLING_SPAWN_EGG = ITEMS.register("spiderling_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SPIDERLING, 0x342D2A, 0xA80E0E, new Item.Properties()));
    /**
     * Each spider egg has its own pair of colors. The spiderling, spider mother and new spider
     * mother are separate entity types with separate eggs.
     */
    public static final RegistryObject<Item> SPIDER_MOTHER_SPAWN_EGG = ITEMS.register("spider_mother_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SPIDER_MOTHER, 0x1A0F0D, 0x8B0000, new Item.Properties()));
    public static final RegistryObject<Item> NEW_SPIDER_MOTHER_SPAWN_EGG = ITEMS.register("new_spider_mother_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.NEW_SPIDER_MOTHER, 0x23282B, 0xF0564A, new Item.Properties()));

    //Boss Spawners
    public static final RegistryObject<Item> BOSS_SPAWNER_KEEPER_ITEM = ITEMS.register("bossspawnerkeeper", () -> new BlockItem(ModBlocks.BOSS_SPAWNER_KEEPER.get(), prop().m_41497_(Rarity.EPIC)));
    /**
     * Each boss spawner item is a BlockItem for its ModBlocks spawner with Rarity.EPIC, so using
     * the item places that spawner block.
     */
    public static final RegistryObject<Item> BOSS_SPAWNER_MOON_QUEEN_ITEM = ITEMS.register("bossspawnermoonqueen", () -> new BlockItem(ModBlocks.BOSS_SPAWNER_MOON_QUEEN.get(), prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> BOSS_SPAWNER_SPIDER_ITEM = ITEMS.register("bossspawnerspider", () -> new BlockItem(ModBlocks.BOSS_SPAWNER_SPIDER.get(), prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> BOSS_SPAWNER_TRIAL_MOON_QUEEN_ITEM = ITEMS.register("bossspawnertrialmoonqueen", () -> new BlockItem(ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get(), prop().m_41497_(Rarity.EPIC)));

    // Trial Keys / Items
    public static final RegistryObject<Item> MOONQUEEN_TRIAL_KEY = ITEMS.register("moonqueen_trial_key", () -> new TrialKeyItem(prop().m_41487_(1).m_41497_(Rarity.RARE)));
    /**
     * The trial key, return charm and covenant all chain m_41487_(1) before their rarity, each on
     * its own class. Only the covenant is EPIC.
     */
    public static final RegistryObject<Item> RETURN_CHARM = ITEMS.register("return_charm", () -> new ReturnCharmItem(prop().m_41487_(1).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> QUEENS_COVENANT = ITEMS.register("queens_covenant", () -> new QueensCovenantItem(prop().m_41487_(1).m_41497_(Rarity.EPIC)));
    /**
     * The soul token is a plain basic item with Rarity.RARE.
     */
    public static final RegistryObject<Item> SOUL_TOKEN = ITEMS.register("soul_token", basicItem(prop().m_41497_(Rarity.RARE)));
    /**
     * The soul star is the only entry that chains the no-argument m_41486_() onto its properties,
     * after Rarity.EPIC.
     */
    public static final RegistryObject<Item> SOUL_STAR = ITEMS.register("soul_star", basicItem(prop().m_41497_(Rarity.EPIC).m_41486_()));


    //Block Items
    public static final RegistryObject<Item> AURORIAN_COBBLESTONE_ITEM = ITEMS.register("aurorian_cobblestone", () -> new BlockItem(ModBlocks.AURORIAN_COBBLESTONE.get(), prop()));
    /**
     * These long-form BlockItem registrations build exactly what makeBlockItem builds, a BlockItem
     * with fresh prop() and the block looked up inside the supplier. The long form is needed only
     * where rarity is added or another class is used.
     */
    public static final RegistryObject<Item> AURORIAN_COBBLESTONE_STAIRS_ITEM = ITEMS.register("aurorian_cobblestone_stairs", () -> new BlockItem(ModBlocks.AURORIAN_COBBLESTONE_STAIRS.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_COBBLESTONE_SLAB_ITEM = ITEMS.register("aurorian_cobblestone_slab", () -> new BlockItem(ModBlocks.AURORIAN_COBBLESTONE_SLAB.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_COBBLESTONE_WALL_ITEM = ITEMS.register("aurorian_cobblestone_wall", () -> new BlockItem(ModBlocks.AURORIAN_COBBLESTONE_WALL.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_STONE_ITEM = ITEMS.register("aurorian_stone", () -> new BlockItem(ModBlocks.AURORIAN_STONE.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_DIRT_ITEM = ITEMS.register("aurorian_dirt", () -> new BlockItem(ModBlocks.AURORIAN_DIRT.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_GRASS_ITEM = ITEMS.register("aurorian_grass", () -> new BlockItem(ModBlocks.AURORIAN_GRASS.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_LOG_ITEM = ITEMS.register("silentwood_log", () -> new BlockItem(ModBlocks.SILENTWOOD_LOG.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_PLANKS_ITEM = ITEMS.register("silentwood_planks", () -> new BlockItem(ModBlocks.SILENTWOOD_PLANKS.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_STAIRS_ITEM = ITEMS.register("silentwood_stairs", () -> new BlockItem(ModBlocks.SILENTWOOD_STAIRS.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_SLAB_ITEM = ITEMS.register("silentwood_slab", () -> new BlockItem(ModBlocks.SILENTWOOD_SLAB.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_FENCE_ITEM = ITEMS.register("silentwood_fence", () -> new BlockItem(ModBlocks.SILENTWOOD_FENCE.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_LEAVES_ITEM = ITEMS.register("silentwood_leaves", () -> new BlockItem(ModBlocks.SILENTWOOD_LEAVES.get(), prop()));
    public static final RegistryObject<Item> SILENTWOOD_SAPLING_ITEM = ITEMS.register("silentwood_sapling", () -> new BlockItem(ModBlocks.SILENTWOOD_SAPLING.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_COAL_ORE_ITEM = ITEMS.register("aurorian_coal_ore", () -> new BlockItem(ModBlocks.AURORIAN_COAL_ORE.get(), prop()));
    public static final RegistryObject<Item> CERULEAN_ORE_ITEM = ITEMS.register("cerulean_ore", () -> new BlockItem(ModBlocks.CERULEAN_ORE.get(), prop()));
    public static final RegistryObject<Item> MOONSTONE_ORE_ITEM = ITEMS.register("moonstone_ore", () -> new BlockItem(ModBlocks.MOONSTONE_ORE.get(), prop()));
    public static final RegistryObject<Item> GEODE_ORE_ITEM = ITEMS.register("geode_ore", () -> new BlockItem(ModBlocks.GEODE_ORE.get(), prop()));
    /**
     * The Aurorian Steel block item adds Rarity.EPIC, matching the steel ingot and steel gear.
     */
    public static final RegistryObject<Item> AURORIAN_STEEL_BLOCK_ITEM = ITEMS.register("aurorian_steel_block", () -> new BlockItem(ModBlocks.AURORIAN_STEEL_BLOCK.get(), prop().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> CERULEAN_BLOCK_ITEM = ITEMS.register("cerulean_block", () -> new BlockItem(ModBlocks.CERULEAN_BLOCK.get(), prop()));
    public static final RegistryObject<Item> MOONSTONE_BLOCK_ITEM = ITEMS.register("moonstone_block", () -> new BlockItem(ModBlocks.MOONSTONE_BLOCK.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_COAL_BLOCK_ITEM = ITEMS.register("aurorian_coal_block", () -> new BlockItem(ModBlocks.AURORIAN_COAL_BLOCK.get(), prop()));
    public static final RegistryObject<Item> AURORIAN_TALLGRASS_ITEM = ITEMS.register("aurorian_tallgrass", () -> new BlockItem(ModBlocks.AURORIAN_TALLGRASS.get(), prop()));
    public static final RegistryObject<Item> LAVENDER_BLOCK_ITEM = ITEMS.register("lavender_block", () -> new BlockItem(ModBlocks.LAVENDER_BLOCK.get(), prop()));
    public static final RegistryObject<Item> PETUNIA_BLOCK_ITEM = ITEMS.register("petunia_block", () -> new BlockItem(ModBlocks.PETUNIA_BLOCK.get(), prop()));
    public static final RegistryObject<Item> SILKBERRY_BLOCK_ITEM = ITEMS.register("silkberry_block", () -> new BlockItem(ModBlocks.SILKBERRY_BLOCK.get(), prop()));
    public static final RegistryObject<Item> MOON_GEM_ITEM = ITEMS.register("moon_gem", () -> new BlockItem(ModBlocks.MOON_GEM.get(), prop()));
    /**
     * The crystal block uses CrystalBlockItem instead of BlockItem, still with its block resolved
     * inside the lambda, plus Rarity.RARE.
     */
    public static final RegistryObject<Item> CRYSTAL_BLOCK_ITEM = ITEMS.register("crystal_block", () -> new CrystalBlockItem(ModBlocks.CRYSTAL_BLOCK.get(), prop().m_41497_(Rarity.RARE)));
    /**
     * The mystical barrier item carries Rarity.EPIC, which is why it uses the long form instead of
     * makeBlockItem.
     */
    public static final RegistryObject<Item> MYSTICAL_BARRIER_ITEM = ITEMS.register("mystical_barrier", () -> new BlockItem(ModBlocks.MYSTICAL_BARRIER.get(), prop().m_41497_(Rarity.EPIC)));

    /**
     * makeBlockItem is declared at the bottom of the class but can be called here, because methods
     * have no declaration order the way fields do. It depends only on ITEMS, which is already set
     * by the time this field initializes.
     */
    public static final RegistryObject<Item> AURORIAN_GLASS_ITEM = makeBlockItem("aurorian_glass", ModBlocks.AURORIAN_GLASS);
    public static final RegistryObject<Item> AURORIAN_GLASS_PANE_ITEM = makeBlockItem("aurorian_glass_pane", ModBlocks.AURORIAN_GLASS_PANE);
    public static final RegistryObject<Item> AURORIAN_GRASS_LIGHT_ITEM = makeBlockItem("aurorian_grass_light", ModBlocks.AURORIAN_GRASS_LIGHT);
    public static final RegistryObject<Item> AURORIAN_PERIDOTITE_ITEM = makeBlockItem("aurorian_peridotite", ModBlocks.AURORIAN_PERIDOTITE);
    public static final RegistryObject<Item> AURORIAN_PERIDOTITE_SMOOTH_ITEM = makeBlockItem("aurorian_peridotite_smooth", ModBlocks.AURORIAN_PERIDOTITE_SMOOTH);
    public static final RegistryObject<Item> AURORIAN_PERIDOTITE_SMOOTH_STAIRS_ITEM = makeBlockItem("aurorian_peridotite_smooth_stairs", ModBlocks.AURORIAN_PERIDOTITE_SMOOTH_STAIRS);
    public static final RegistryObject<Item> AURORIAN_STONE_BRICK_ITEM = makeBlockItem("aurorian_stone_brick", ModBlocks.AURORIAN_STONE_BRICK);
    public static final RegistryObject<Item> AURORIAN_DEEPSLATE_ITEM = makeBlockItem("aurorian_deepslate", ModBlocks.AURORIAN_DEEPSLATE);
    public static final RegistryObject<Item> AURORIAN_STONE_BRICK_STAIRS_ITEM = makeBlockItem("aurorian_stone_brick_stairs", ModBlocks.AURORIAN_STONE_BRICK_STAIRS);
    public static final RegistryObject<Item> AURORIAN_TALLGRASS_LIGHT_ITEM = makeBlockItem("aurorian_tallgrass_light", ModBlocks.AURORIAN_TALLGRASS_LIGHT);
    public static final RegistryObject<Item> INDIGO_MUSHROOM_ITEM = makeBlockItem("indigo_mushroom", ModBlocks.INDIGO_MUSHROOM);
    public static final RegistryObject<Item> INDIGO_MUSHROOM_SMALL_ITEM = makeBlockItem("indigo_mushroom_small", ModBlocks.INDIGO_MUSHROOM_SMALL);
    public static final RegistryObject<Item> INDIGO_MUSHROOM_CRYSTAL_ITEM = makeBlockItem("indigo_mushroom_crystal", ModBlocks.INDIGO_MUSHROOM_CRYSTAL);
    public static final RegistryObject<Item> INDIGO_MUSHROOM_STEM_ITEM = makeBlockItem("indigo_mushroom_stem", ModBlocks.INDIGO_MUSHROOM_STEM);
    public static final RegistryObject<Item> MOON_GLASS_ITEM = makeBlockItem("moon_glass", ModBlocks.MOON_GLASS);
    public static final RegistryObject<Item> MOON_GLASS_PANE_ITEM = makeBlockItem("moon_glass_pane", ModBlocks.MOON_GLASS_PANE);
    public static final RegistryObject<Item> MOON_SAND_ITEM = makeBlockItem("moon_sand", ModBlocks.MOON_SAND);
    public static final RegistryObject<Item> MOON_TORCH_ITEM = makeBlockItem("moon_torch", ModBlocks.MOON_TORCH);
    public static final RegistryObject<Item> SILENTWOOD_LADDER_ITEM = makeBlockItem("silentwood_ladder", ModBlocks.SILENTWOOD_LADDER);
    public static final RegistryObject<Item> SILENTWOOD_TORCH_ITEM = makeBlockItem("silentwood_torch", ModBlocks.SILENTWOOD_TORCH);
    public static final RegistryObject<Item> SILENTWOOD_CRAFTING_TABLE_ITEM = makeBlockItem("silentwood_crafting_table", ModBlocks.SILENTWOOD_CRAFTING_TABLE);
    public static final RegistryObject<Item> UMBRA_STONE_ITEM = makeBlockItem("umbra_stone", ModBlocks.UMBRA_STONE);
    public static final RegistryObject<Item> UMBRA_STONE_CRACKED_ITEM = makeBlockItem("umbra_stone_cracked", ModBlocks.UMBRA_STONE_CRACKED);
    public static final RegistryObject<Item> UMBRA_STONE_ROOF_TILES_ITEM = makeBlockItem("umbra_stone_roof_tiles", ModBlocks.UMBRA_STONE_ROOF_TILES);
    public static final RegistryObject<Item> UMBRA_STONE_ROOF_TILES_STAIRS_ITEM = makeBlockItem("umbra_stone_roof_tiles_stairs", ModBlocks.UMBRA_STONE_ROOF_TILES_STAIRS);
    public static final RegistryObject<Item> URN_ITEM = makeBlockItem("urn", ModBlocks.URN);
    public static final RegistryObject<Item> WEEPING_WILLOW_LEAVES_ITEM = makeBlockItem("weeping_willow_leaves", ModBlocks.WEEPING_WILLOW_LEAVES);
    public static final RegistryObject<Item> WEEPING_WILLOW_LOG_ITEM = makeBlockItem("weeping_willow_log", ModBlocks.WEEPING_WILLOW_LOG);
    public static final RegistryObject<Item> WEEPING_WILLOW_PLANKS_ITEM = makeBlockItem("weeping_willow_planks", ModBlocks.WEEPING_WILLOW_PLANKS);
    public static final RegistryObject<Item> WEEPING_WILLOW_PLANKS_STAIRS_ITEM = makeBlockItem("weeping_willow_planks_stairs", ModBlocks.WEEPING_WILLOW_PLANKS_STAIRS);
    public static final RegistryObject<Item> WEEPING_WILLOW_SAPLING_ITEM = makeBlockItem("weeping_willow_sapling", ModBlocks.WEEPING_WILLOW_SAPLING);

    /**
     * Written in the long form with no extra properties, so it is equivalent to a makeBlockItem
     * call.
     */
    public static final RegistryObject<Item> AURORIAN_PORTAL_FRAME_ITEM = ITEMS.register("aurorian_portal_frame", () -> new BlockItem(ModBlocks.AURORIAN_PORTAL_FRAME.get(), prop()));
    /**
     * The furnace, chimney, chest, scrapper and forge items are plain BlockItems for their blocks.
     * Nothing in this file gives them a special item class.
     */
    public static final RegistryObject<Item> AURORIAN_FURNACE_ITEM = makeBlockItem("aurorian_furnace", ModBlocks.AURORIAN_FURNACE);
    public static final RegistryObject<Item> AURORIAN_FURNACE_CHIMNEY_ITEM = makeBlockItem("aurorian_furnace_chimney", ModBlocks.AURORIAN_FURNACE_CHIMNEY);
    public static final RegistryObject<Item> SILENTWOOD_CHEST_ITEM = makeBlockItem("silentwood_chest", ModBlocks.SILENTWOOD_CHEST);
    public static final RegistryObject<Item> SCRAPPER_ITEM = makeBlockItem("scrapper", ModBlocks.SCRAPPER);
    public static final RegistryObject<Item> MOON_LIGHT_FORGE_ITEM = makeBlockItem("moon_light_forge", ModBlocks.MOON_LIGHT_FORGE);

    /**
     * Each gate and its keyhole variant are registered as separate block items with separate
     * names.
     */
    public static final RegistryObject<Item> DARKSTONE_BRICKS_ITEM = makeBlockItem("darkstone_bricks", ModBlocks.DARKSTONE_BRICKS);
    public static final RegistryObject<Item> DARKSTONE_FANCY_ITEM = makeBlockItem("darkstone_fancy", ModBlocks.DARKSTONE_FANCY);
    public static final RegistryObject<Item> DARKSTONE_LAYERS_ITEM = makeBlockItem("darkstone_layers", ModBlocks.DARKSTONE_LAYERS);
    public static final RegistryObject<Item> DARKSTONE_LAMP_ITEM = makeBlockItem("darkstone_lamp", ModBlocks.DARKSTONE_LAMP);
    public static final RegistryObject<Item> DARKSTONE_GATE_ITEM = makeBlockItem("darkstone_gate", ModBlocks.DARKSTONE_GATE);
    public static final RegistryObject<Item> DARKSTONE_GATE_KEYHOLE_ITEM = makeBlockItem("darkstone_gate_keyhole", ModBlocks.DARKSTONE_GATE_KEYHOLE);
    public static final RegistryObject<Item> DARKSTONE_STAIRS_ITEM = makeBlockItem("darkstone_stairs", ModBlocks.DARKSTONE_STAIRS);

    /**
     * The runestone group registers both a gate and a loot gate, each with its own keyhole
     * variant.
     */
    public static final RegistryObject<Item> RUNESTONE_ITEM = makeBlockItem("runestone", ModBlocks.RUNESTONE);
    public static final RegistryObject<Item> RUNESTONE_SMOOTH_ITEM = makeBlockItem("runestone_smooth", ModBlocks.RUNESTONE_SMOOTH);
    public static final RegistryObject<Item> RUNESTONE_BARS_ITEM = makeBlockItem("runestone_bars", ModBlocks.RUNESTONE_BARS);
    public static final RegistryObject<Item> RUNESTONE_LAMP_ITEM = makeBlockItem("runestone_lamp", ModBlocks.RUNESTONE_LAMP);
    public static final RegistryObject<Item> RUNESTONE_GATE_ITEM = makeBlockItem("runestone_gate", ModBlocks.RUNESTONE_GATE);
    public static final RegistryObject<Item> RUNESTONE_GATE_KEYHOLE_ITEM = makeBlockItem("runestone_gate_keyhole", ModBlocks.RUNESTONE_GATE_KEYHOLE);
    public static final RegistryObject<Item> RUNESTONE_LOOT_GATE_ITEM = makeBlockItem("runestone_loot_gate", ModBlocks.RUNESTONE_LOOT_GATE);
    public static final RegistryObject<Item> RUNESTONE_LOOT_GATE_KEYHOLE_ITEM = makeBlockItem("runestone_loot_gate_keyhole", ModBlocks.RUNESTONE_LOOT_GATE_KEYHOLE);
    public static final RegistryObject<Item> RUNESTONE_STAIRS_ITEM = makeBlockItem("runestone_stairs", ModBlocks.RUNESTONE_STAIRS);

    /**
     * The moon temple group mirrors the runestone layout, with a cell gate and keyhole in place of
     * the loot gate.
     */
    public static final RegistryObject<Item> MOONTEMPLE_BRICKS_ITEM = makeBlockItem("moontemple_bricks", ModBlocks.MOONTEMPLE_BRICKS);
    public static final RegistryObject<Item> MOONTEMPLE_BRICKS_SMOOTH_ITEM = makeBlockItem("moontemple_bricks_smooth", ModBlocks.MOONTEMPLE_BRICKS_SMOOTH);
    public static final RegistryObject<Item> MOONTEMPLE_BARS_ITEM = makeBlockItem("moontemple_bars", ModBlocks.MOONTEMPLE_BARS);
    public static final RegistryObject<Item> MOONTEMPLE_LAMP_ITEM = makeBlockItem("moontemple_lamp", ModBlocks.MOONTEMPLE_LAMP);
    public static final RegistryObject<Item> MOONTEMPLE_GATE_ITEM = makeBlockItem("moontemple_gate", ModBlocks.MOONTEMPLE_GATE);
    public static final RegistryObject<Item> MOONTEMPLE_GATE_KEYHOLE_ITEM = makeBlockItem("moontemple_gate_keyhole", ModBlocks.MOONTEMPLE_GATE_KEYHOLE);
    public static final RegistryObject<Item> MOONTEMPLE_CELL_GATE_ITEM = makeBlockItem("moontemple_cell_gate", ModBlocks.MOONTEMPLE_CELL_GATE);
    public static final RegistryObject<Item> MOONTEMPLE_CELL_GATE_KEYHOLE_ITEM = makeBlockItem("moontemple_cell_gate_keyhole", ModBlocks.MOONTEMPLE_CELL_GATE_KEYHOLE);
    public static final RegistryObject<Item> MOONTEMPLE_STAIRS_ITEM = makeBlockItem("moontemple_stairs", ModBlocks.MOONTEMPLE_STAIRS);


    /**
     * Registers a plain BlockItem under name for the block held by b. The call b.get() runs inside
     * the supplier, so the block only has to exist when the registry builds the items, not when
     * this class initializes; calling it directly here would throw. It returns the RegistryObject
     * from ITEMS.register, so a repeated name is rejected like any other.
     */
    private static RegistryObject<Item> makeBlockItem(String name, RegistryObject<Block> b) {
        return ITEMS.register(name, () -> new BlockItem(b.get(), prop()));
    }

}
