/*
 * Registers one creative-inventory tab under the "theaurorian" namespace through a Forge
 * DeferredRegister and fills it with the mod's items and block items. The work is deferred in two
 * layers. The supplier given to register runs only when Forge performs registration. The
 * item-listing lambda inside it runs only when its body is invoked, so no ModItems lookup happens
 * when this class loads. Items are handed to pOutput one call at a time, and their position in the
 * tab follows that call order, so moving a line moves the item in the inventory.
 */
package com.torvovan.theaurorian.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry handles, set when the class loads; the DeferredRegister has to be
 * registered on the mod event bus before creative tabs are registered, or the tab entry below is
 * never created.
 */
public class ModCreativeTab {

    /**
     * Item ordering is set by the order registered here
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "theaurorian");

    /**
     * The RegistryObject stays empty until Forge registers the tab, so calling get() on it earlier
     * throws; the icon lambda builds a new one-item ItemStack of the Silentwood sapling whenever
     * it is called, which needs that sapling item already registered by then.
     */
    public static final RegistryObject<CreativeModeTab> THE_AURORIAN_TAB = CREATIVE_MODE_TABS.register("the_aurorian_tab", () -> CreativeModeTab.builder()

            .m_257737_(() -> new ItemStack(ModItems.SILENTWOOD_SAPLING_ITEM.get()))

            .m_257941_(Component.m_237115_("itemGroup.theaurorian")).m_257501_((pParameters, pOutput) ->
            {
                // Items ordered for use in game(ish)
                pOutput.m_246326_(ModItems.AURORIAN_COAL.get());
                // Each get() resolves a ModItems RegistryObject at the moment the listing lambda
                // runs; if an entry was never registered, that get() throws and the listing stops
                // at that line.
                pOutput.m_246326_(ModItems.AURORIAN_COAL_NUGGET.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_INGOT.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_NUGGET.get());
                pOutput.m_246326_(ModItems.AURORIANITE_INGOT.get());
                pOutput.m_246326_(ModItems.AURORIANITE_SCRAP.get());
                pOutput.m_246326_(ModItems.CERULEAN_INGOT.get());
                pOutput.m_246326_(ModItems.CERULEAN_NUGGET.get());
                pOutput.m_246326_(ModItems.CRYSTALLINE_INGOT.get());
                pOutput.m_246326_(ModItems.CRYSTALLINE_SCRAP.get());
                // Position follows call count: AURORIAN_COAL is the first call and so the first
                // stack, which makes CUP, the eleventh call, the eleventh stack in the tab.
                pOutput.m_246326_(ModItems.CUP.get());
                pOutput.m_246326_(ModItems.LAVENDER.get());
                // The seeds and LAVENDER_BLOCK_ITEM under Plants are separate registry objects, so
                // each needs its own line and they land far apart in the tab.
                pOutput.m_246326_(ModItems.LAVENDER_SEEDS.get());
                pOutput.m_246326_(ModItems.MOONSTONE_INGOT.get());
                pOutput.m_246326_(ModItems.MOONSTONE_NUGGET.get());
                pOutput.m_246326_(ModItems.PLANT_FIBER.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_STICK.get());
                pOutput.m_246326_(ModItems.SPECTRAL_SILK.get());
                pOutput.m_246326_(ModItems.UMBRA_INGOT.get());
                pOutput.m_246326_(ModItems.UMBRA_SCRAP.get());
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_SAP.get());
                // The key fragment sits with the raw materials rather than with the keys further
                // down; the section comments in this lambda have no effect on the tab, only the
                // order of calls does.
                pOutput.m_246326_(ModItems.MOON_TEMPLE_KEY_FRAGMENT.get());

                //crystalline
                pOutput.m_246326_(ModItems.CRYSTALLINE_SPRITE_ITEM.get());

                //food
                pOutput.m_246326_(ModItems.LAVENDER_BREAD.get());
                // Food follows the single crystalline sprite item, so inserting a new food line
                // here shifts every later entry, tools and blocks included, one slot further
                // along.
                pOutput.m_246326_(ModItems.SILKBERRY.get());
                pOutput.m_246326_(ModItems.SILKBERRY_JAM.get());
                pOutput.m_246326_(ModItems.SILKBERRY_JAM_SANDWICH.get());
                pOutput.m_246326_(ModItems.STRANGE_MEAT.get());
                pOutput.m_246326_(ModItems.AURORIAN_BACON.get());
                pOutput.m_246326_(ModItems.AURORIAN_PORK.get());
                pOutput.m_246326_(ModItems.BEPSI.get());
                pOutput.m_246326_(ModItems.LAVENDER_TEA.get());
                pOutput.m_246326_(ModItems.SILKBERRY_TEA.get());
                pOutput.m_246326_(ModItems.SEEDY_TEA.get());
                pOutput.m_246326_(ModItems.PETUNIA_TEA.get());
                // AURORIAN_SLIMEBALL is among the food entries purely by position; nothing in this
                // list decides what an item does.
                pOutput.m_246326_(ModItems.AURORIAN_SLIMEBALL.get());
                pOutput.m_246326_(ModItems.SILKSHROOM_STEW.get());
                pOutput.m_246326_(ModItems.SOULLESS_FLESH.get());

                // Weapons, armor, ammo, tools + templates
                pOutput.m_246326_(ModItems.SILENTWOOD_SWORD.get());
                // Each material set lists, where present, sword, pickaxe, axe, shovel, hoe and
                // sickle in that order; keeping it when adding a set keeps the sets looking alike
                // in the tab.
                pOutput.m_246326_(ModItems.SILENTWOOD_PICKAXE.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_AXE.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_SHOVEL.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_HOE.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_SICKLE.get());
                // The bow closes the Silentwood set, while arrows come later with the Cerulean
                // armour, so bows and arrows are not next to each other in the tab.
                pOutput.m_246326_(ModItems.SILENTWOOD_BOW.get());

                pOutput.m_246326_(ModItems.AURORIAN_STONE_SWORD.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_PICKAXE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_AXE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_SHOVEL.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_HOE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_SICKLE.get());

                // Moonstone repeats the stone layout and adds a shield at the end, making seven
                // entries where the stone set has six.
                pOutput.m_246326_(ModItems.MOONSTONE_SWORD.get());
                pOutput.m_246326_(ModItems.MOONSTONE_PICKAXE.get());
                pOutput.m_246326_(ModItems.MOONSTONE_AXE.get());
                pOutput.m_246326_(ModItems.MOONSTONE_SHOVEL.get());
                pOutput.m_246326_(ModItems.MOONSTONE_HOE.get());
                pOutput.m_246326_(ModItems.MOONSTONE_SICKLE.get());
                pOutput.m_246326_(ModItems.MOONSTONE_SHIELD.get());

                pOutput.m_246326_(ModItems.CERULEAN_HELMET.get());
                pOutput.m_246326_(ModItems.CERULEAN_CHESTPLATE.get());
                pOutput.m_246326_(ModItems.CERULEAN_LEGGINGS.get());
                pOutput.m_246326_(ModItems.CERULEAN_BOOTS.get());
                pOutput.m_246326_(ModItems.CERULEAN_SHIELD.get());
                pOutput.m_246326_(ModItems.CERULEAN_ARROW.get());
                pOutput.m_246326_(ModItems.CRYSTAL_ARROW.get());

                // The smithing template comes first in the Aurorian Steel group, so it shows up
                // ahead of the steel sword and tools that follow it.
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_SMITHING_TEMPLATE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_SWORD.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_PICKAXE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_AXE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_SHOVEL.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_HOE.get());

                // The steel armour comes after the steel tools, whereas the Cerulean group above
                // puts armour before its shield and arrows.
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_HELMET.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_CHESTPLATE.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_LEGGINGS.get());
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_BOOTS.get());

                pOutput.m_246326_(ModItems.AURORIANITE_SWORD.get());
                pOutput.m_246326_(ModItems.AURORIANITE_PICKAXE.get());
                pOutput.m_246326_(ModItems.AURORIANITE_AXE.get());
                pOutput.m_246326_(ModItems.AURORIANITE_SHOVEL.get());

                pOutput.m_246326_(ModItems.UMBRA_SWORD.get());
                pOutput.m_246326_(ModItems.UMBRA_PICKAXE.get());
                pOutput.m_246326_(ModItems.UMBRA_SHIELD.get());

                pOutput.m_246326_(ModItems.CRYSTALLINE_SWORD.get());
                pOutput.m_246326_(ModItems.CRYSTALLINE_PICKAXE.get());
                pOutput.m_246326_(ModItems.CRYSTALLINE_SHIELD.get());

                // ABSORPTION_ORB stands alone between the crystalline set and the spectral armour;
                // only this call's position fixes its slot.
                pOutput.m_246326_(ModItems.ABSORPTION_ORB.get());

                pOutput.m_246326_(ModItems.SPECTRAL_HELMET.get());
                pOutput.m_246326_(ModItems.SPECTRAL_CHESTPLATE.get());
                // SPIKED_CHESTPLATE sits between the spectral chestplate and leggings, so the
                // spectral pieces are not contiguous in the tab; moving it changes display order
                // only.
                pOutput.m_246326_(ModItems.SPIKED_CHESTPLATE.get());
                pOutput.m_246326_(ModItems.SPECTRAL_LEGGINGS.get());
                pOutput.m_246326_(ModItems.SPECTRAL_BOOTS.get());
                pOutput.m_246326_(ModItems.KNIGHT_HELMET.get());
                pOutput.m_246326_(ModItems.KNIGHT_CHESTPLATE.get());
                pOutput.m_246326_(ModItems.KNIGHT_LEGGINGS.get());
                pOutput.m_246326_(ModItems.KNIGHT_BOOTS.get());
                // KEEPERS_BOW follows the knight armour and is listed apart from the Silentwood
                // bow.
                pOutput.m_246326_(ModItems.KEEPERS_BOW.get());

                pOutput.m_246326_(ModItems.AURORIAN_SLIME_BOOTS.get());

                //amulets + keys
                pOutput.m_246326_(ModItems.DARK_AMULET.get());
                // Amulets come before the keys, and the keys run darkstone, moon temple, then
                // runestone, matching the order of the gate blocks in the temple decorations at
                // the end.
                pOutput.m_246326_(ModItems.KEEPER_AMULET.get());
                pOutput.m_246326_(ModItems.DARKSTONE_KEY.get());
                pOutput.m_246326_(ModItems.MOON_TEMPLE_KEY.get());
                pOutput.m_246326_(ModItems.MOON_TEMPLE_CELL_KEY.get());
                pOutput.m_246326_(ModItems.RUNESTONE_KEY.get());
                pOutput.m_246326_(ModItems.RUNESTONE_LOOT_KEY.get());

                // Tools + charms + misc mechanical items
                pOutput.m_246326_(ModItems.LIVING_DIVINING_ROD.get());
                // Everything in this group is an ordinary entry, listed the same way as the gear
                // above it.
                pOutput.m_246326_(ModItems.LOCATOR.get());
                pOutput.m_246326_(ModItems.LOCKPICKS.get());
                pOutput.m_246326_(ModItems.QUEENS_CHIPPER.get());
                pOutput.m_246326_(ModItems.STICKY_SPIKER.get());
                pOutput.m_246326_(ModItems.WEBBING.get());
                pOutput.m_246326_(ModItems.DEBUGGER.get());
                pOutput.m_246326_(ModItems.TEST_DIAMOND_SWORD.get());

                //trophies
                pOutput.m_246326_(ModItems.TROPHY_KEEPER.get());
                // Trophies follow the same keeper, moon queen, spider order as the boss spawners
                // further down.
                pOutput.m_246326_(ModItems.TROPHY_MOON_QUEEN.get());
                pOutput.m_246326_(ModItems.TROPHY_SPIDER.get());

                //spawn eggs
                pOutput.m_246326_(ModItems.KEEPER_SPAWN_EGG.get());
                // MOON_QUEEN_SPAWN_EGG, NEW_MOON_QUEEN_SPAWN_EGG and NPC_MOON_QUEEN_SPAWN_EGG are
                // distinct registry objects, as are the two spider-mother eggs, so each gets its
                // own slot and removing one line leaves the others in place.
                pOutput.m_246326_(ModItems.MOON_QUEEN_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.NEW_MOON_QUEEN_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.NPC_MOON_QUEEN_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.AURORIAN_SLIME_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.HOLLOW_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.UNDEAD_KNIGHT_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.AURORIAN_PIG_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.AURORIAN_RABBIT_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.AURORIAN_SHEEP_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.CRYSTALLINE_SPRITE_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.SPIRIT_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.SPIDERLING_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.SPIDER_MOTHER_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.NEW_SPIDER_MOTHER_SPAWN_EGG.get());

                //==Blocks==

                // Structure blocks
                pOutput.m_246326_(ModItems.AURORIAN_COBBLESTONE_ITEM.get());
                // Block entries go through the _ITEM objects in ModItems, so each block shown here
                // needs its item form registered for get() to succeed.
                pOutput.m_246326_(ModItems.AURORIAN_COBBLESTONE_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_COBBLESTONE_SLAB_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_COBBLESTONE_WALL_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_BRICK_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_STONE_BRICK_STAIRS_ITEM.get());
                // Deepslate, dirt and grass continue the stone-type run before the peridotite
                // variants, keeping plain and shaped forms of one material together.
                pOutput.m_246326_(ModItems.AURORIAN_DEEPSLATE_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_DIRT_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_GRASS_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_GRASS_LIGHT_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_PERIDOTITE_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_PERIDOTITE_SMOOTH_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_PERIDOTITE_SMOOTH_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_SAND_ITEM.get());
                pOutput.m_246326_(ModItems.URN_ITEM.get());

                pOutput.m_246326_(ModItems.SILENTWOOD_LOG_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_PLANKS_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_SLAB_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_FENCE_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_LEAVES_ITEM.get());
                // The sapling appears here as an ordinary entry as well as being the tab icon; the
                // two uses are independent, so dropping this line leaves the icon in place.
                pOutput.m_246326_(ModItems.SILENTWOOD_SAPLING_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_LADDER_ITEM.get());
                pOutput.m_246326_(ModItems.SILENTWOOD_TORCH_ITEM.get());

                // Working blocks
                pOutput.m_246326_(ModItems.SILENTWOOD_CRAFTING_TABLE_ITEM.get());
                // Working blocks follow the Silentwood building set, with the furnace and its
                // chimney kept adjacent.
                pOutput.m_246326_(ModItems.SILENTWOOD_CHEST_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_FURNACE_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_FURNACE_CHIMNEY_ITEM.get());
                pOutput.m_246326_(ModItems.SCRAPPER_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_LIGHT_FORGE_ITEM.get());

                // Fluids
                pOutput.m_246326_(ModItems.CERULEAN_BUCKET.get());

                // Night woods
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_LOG_ITEM.get());
                // The weeping willow set is a shorter run than the Silentwood set above it,
                // covering log, planks, stairs, leaves and sapling.
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_PLANKS_ITEM.get());
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_PLANKS_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_LEAVES_ITEM.get());
                pOutput.m_246326_(ModItems.WEEPING_WILLOW_SAPLING_ITEM.get());

                // Ores
                pOutput.m_246326_(ModItems.AURORIAN_COAL_ORE_ITEM.get());
                // The ore entries open with coal ore, while the matching storage block for coal
                // comes last in the next group; each order is set line by line and not derived
                // from the other.
                pOutput.m_246326_(ModItems.CERULEAN_ORE_ITEM.get());
                pOutput.m_246326_(ModItems.MOONSTONE_ORE_ITEM.get());
                pOutput.m_246326_(ModItems.GEODE_ORE_ITEM.get());

                //  Ore Blocks
                pOutput.m_246326_(ModItems.AURORIAN_STEEL_BLOCK_ITEM.get());
                // Storage blocks sit right after the ores so each ore and its compressed block
                // stay close in the tab.
                pOutput.m_246326_(ModItems.CERULEAN_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.MOONSTONE_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.AURORIAN_COAL_BLOCK_ITEM.get());

                //Plants
                pOutput.m_246326_(ModItems.AURORIAN_TALLGRASS_ITEM.get());
                // Small, plain and glowing tallgrass variants come first, then flowers and
                // berries, then the indigo mushroom parts from smallest piece to crystal.
                pOutput.m_246326_(ModItems.AURORIAN_TALLGRASS_LIGHT_ITEM.get());
                pOutput.m_246326_(ModItems.LAVENDER_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.PETUNIA_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.SILKBERRY_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.INDIGO_MUSHROOM_SMALL_ITEM.get());
                pOutput.m_246326_(ModItems.INDIGO_MUSHROOM_ITEM.get());
                pOutput.m_246326_(ModItems.INDIGO_MUSHROOM_STEM_ITEM.get());
                pOutput.m_246326_(ModItems.INDIGO_MUSHROOM_CRYSTAL_ITEM.get());

                // Decorations
                pOutput.m_246326_(ModItems.AURORIAN_GLASS_ITEM.get());
                // Each glass type is followed by its pane, and the umbra stone variants run from
                // plain through cracked to roof tiles and their stairs.
                pOutput.m_246326_(ModItems.AURORIAN_GLASS_PANE_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_GLASS_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_GLASS_PANE_ITEM.get());
                pOutput.m_246326_(ModItems.UMBRA_STONE_ITEM.get());
                pOutput.m_246326_(ModItems.UMBRA_STONE_CRACKED_ITEM.get());
                pOutput.m_246326_(ModItems.UMBRA_STONE_ROOF_TILES_ITEM.get());
                pOutput.m_246326_(ModItems.UMBRA_STONE_ROOF_TILES_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_GEM_ITEM.get());
                pOutput.m_246326_(ModItems.CRYSTAL_BLOCK_ITEM.get());
                pOutput.m_246326_(ModItems.MOON_TORCH_ITEM.get());

                // Boss spawners
                pOutput.m_246326_(ModItems.BOSS_SPAWNER_KEEPER_ITEM.get());
                // The four boss spawner items stay together; their order matches the trophy and
                // spawn egg groups above.
                pOutput.m_246326_(ModItems.BOSS_SPAWNER_MOON_QUEEN_ITEM.get());
                pOutput.m_246326_(ModItems.BOSS_SPAWNER_SPIDER_ITEM.get());
                pOutput.m_246326_(ModItems.BOSS_SPAWNER_TRIAL_MOON_QUEEN_ITEM.get());
                // The trial key, charm, covenant, token and star come after the spawners only by
                // position; moving them changes where they appear, nothing else.
                pOutput.m_246326_(ModItems.MOONQUEEN_TRIAL_KEY.get());
                pOutput.m_246326_(ModItems.RETURN_CHARM.get());
                pOutput.m_246326_(ModItems.QUEENS_COVENANT.get());
                pOutput.m_246326_(ModItems.SOUL_TOKEN.get());
                pOutput.m_246326_(ModItems.SOUL_STAR.get());

                //Temple Decorations
                pOutput.m_246326_(ModItems.AURORIAN_PORTAL_FRAME_ITEM.get());
                // Temple blocks run darkstone, runestone, then moon temple, each set giving plain
                // blocks first and its gates and keyhole variants after.
                pOutput.m_246326_(ModItems.MYSTICAL_BARRIER_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_BRICKS_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_FANCY_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_LAYERS_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_LAMP_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_GATE_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_GATE_KEYHOLE_ITEM.get());
                pOutput.m_246326_(ModItems.DARKSTONE_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_SMOOTH_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_BARS_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_LAMP_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_GATE_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_GATE_KEYHOLE_ITEM.get());
                // The runestone loot gate and its keyhole follow the regular runestone gate pair,
                // matching RUNESTONE_LOOT_KEY listed beside RUNESTONE_KEY among the keys.
                pOutput.m_246326_(ModItems.RUNESTONE_LOOT_GATE_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_LOOT_GATE_KEYHOLE_ITEM.get());
                pOutput.m_246326_(ModItems.RUNESTONE_STAIRS_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_BRICKS_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_BRICKS_SMOOTH_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_BARS_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_LAMP_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_GATE_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_GATE_KEYHOLE_ITEM.get());
                // The cell gate pair follows the main moon temple gate pair, matching
                // MOON_TEMPLE_CELL_KEY listed after MOON_TEMPLE_KEY.
                pOutput.m_246326_(ModItems.MOONTEMPLE_CELL_GATE_ITEM.get());
                pOutput.m_246326_(ModItems.MOONTEMPLE_CELL_GATE_KEYHOLE_ITEM.get());
                // This last call makes MOONTEMPLE_STAIRS_ITEM the final stack; any entry appended
                // after it appears at the very end of the tab.
                pOutput.m_246326_(ModItems.MOONTEMPLE_STAIRS_ITEM.get());
            })
            .m_257652_());
}
