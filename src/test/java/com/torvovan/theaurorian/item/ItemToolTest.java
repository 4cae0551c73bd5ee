/*
 * Exercises the mod's tools through the same server-side break and attack calls a player's actions
 * end in, then checks drops, dig speed, wear and tier values. Every test gets a server from
 * TestHost and a player standing at (0.5, 63, 0.5) in the overworld, and the server is stopped
 * afterwards. hold equips an item and ticks once, put sets a block's default state, and mine
 * breaks a block at (3, 63, 3) and returns what dropped. drops removes every item entity it reads,
 * so each call sees only what fell since the previous one. Config-driven tier values are checked
 * inside ItemTestPaths.withConfig, which rewrites and reloads the common TOML and restores it
 * afterwards.
 */
package com.torvovan.theaurorian.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.registry.ModTiers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Tools mined and swung as a player does; the tiers they rest on follow the config file. */
class ItemToolTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        server = TestHost.server();
        level = server.overworld();
        // Seeds the level's random source so the chance-based outcomes checked below, such as how
        // much a tool mends or how many extra items drop, come out the same on every run.
        level.f_46441_.setSeed(11L);
        player = TestHost.player(level, 0.5, 63, 0.5);
    }

    @AfterEach
    void stop() {
        // Stops the server after every test; join fetches one again from TestHost.server() before
        // the next.
        server.stopServer();
    }

    private ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // One tick lets the server take in the hand change before a test reads dig speed or mines
        // with the item.
        TestHost.tick(server, 1);
        return stack;
    }

    private BlockPos put(Block block, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        level.m_46597_(pos, block.m_49966_());
        return pos;
    }

    /** Places the block, has the player break it, and returns what dropped (picked up off the ground). */
    private List<Item> mine(Block block) {
        // Every mine uses the same spot, which works because each successful break leaves it empty
        // for the next placement.
        BlockPos pos = put(block, 3, 63, 3);
        ItemTestPaths.mine(player, pos);
        // A tool whose level is too low still breaks the block and only drops nothing, so this
        // check keeps an empty drop list from being mistaken for a refused break.
        assertTrue(level.m_8055_(pos).m_60795_());
        return drops();
    }

    private List<Item> drops() {
        // Takes every item entity in the whole level, not just those near the broken block.
        List<ItemEntity> items = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        items.forEach(ItemEntity::m_146870_);
        // Expands each entity into as many list entries as its stack count, so a stack of three
        // nuggets becomes three entries and tests can compare exact item lists.
        return items.stream().flatMap(e -> java.util.Collections.nCopies(e.getItem().m_41613_(), e.getItem().m_41720_()).stream()).toList();
    }

    @Test
    void moonstonePickaxeHarvestsTheOresItsConfiguredLevelReaches() throws Exception {
        hold(ModItems.MOONSTONE_PICKAXE.get());
        // Dig speed on geode ore with the default config; the speed multiplier of 2.0 set below
        // doubles it to 14.0.
        assertEquals(7.0F, player.m_36281_(ModBlocks.GEODE_ORE.get().m_49966_()));
        assertEquals(List.of(ModBlocks.GEODE_ORE.get().m_5456_()), mine(ModBlocks.GEODE_ORE.get()));

        ItemTestPaths.withConfig(() -> {
            // With the harvest level lowered from 2 to 1, geode ore still breaks but drops
            // nothing, while moonstone ore stays within reach.
            assertEquals(List.of(), mine(ModBlocks.GEODE_ORE.get()));
            assertEquals(List.of(ModBlocks.MOONSTONE_ORE.get().m_5456_()), mine(ModBlocks.MOONSTONE_ORE.get()));
            assertEquals(14.0F, player.m_36281_(ModBlocks.GEODE_ORE.get().m_49966_()));
            // Durability under the 1.5 multiplier: 250 by default, as checked after the restore,
            // times 1.5 gives 375.
            assertEquals(375, ModTiers.MOONSTONE.m_6609_());
            assertEquals(5.0F, ModTiers.MOONSTONE.m_6631_());
            assertEquals(88, ModTiers.SILENTWOOD.m_6609_());
            // The cerulean tier keeps level 2, so the edits reach only the tiers they name.
            assertEquals(2, ModTiers.CERULEAN.m_6604_());
        }, "Moonstone_HarvestLevel = 2", "Moonstone_HarvestLevel = 1",
                "Moonstone_Multiplier_Speed = 1.0", "Moonstone_Multiplier_Speed = 2.0",
                "Moonstone_Multiplier_Durability = 1.0", "Moonstone_Multiplier_Durability = 1.5",
                "Moonstone_Multiplier_Damage = 1.0", "Moonstone_Multiplier_Damage = 2.0",
                "Silentwood_Multiplier_Durability = 1.0", "Silentwood_Multiplier_Durability = 1.5");
        // After withConfig writes the original file back and reloads it, the moonstone tier is at
        // its default level and durability again.
        assertEquals(2, ModTiers.MOONSTONE.m_6604_());
        assertEquals(250, ModTiers.MOONSTONE.m_6609_());
    }

    @Test
    void silentwoodPickaxeHarvestsMoreTheMoreItIsWornAndTheAxeMendsOnSilentwood() {
        ItemStack pickaxe = hold(ModItems.SILENTWOOD_PICKAXE.get());
        // Unworn, the silentwood pickaxe cannot harvest cerulean ore.
        assertEquals(List.of(), mine(ModBlocks.CERULEAN_ORE.get()));
        // Wears the pickaxe to 29 damage; the next break makes it store its new level under
        // "currentharvestlevel" in the stack's tag.
        pickaxe.m_41721_(29);
        mine(ModBlocks.AURORIAN_STONE.get());
        assertEquals(2, pickaxe.m_41783_().m_128451_("currentharvestlevel"));
        assertEquals(List.of(ModBlocks.GEODE_ORE.get().m_5456_()), mine(ModBlocks.GEODE_ORE.get()));
        // Burn time is asked with a null recipe type and comes out at 200.
        assertEquals(200, pickaxe.m_41720_().getBurnTime(pickaxe, null));

        ItemStack axe = hold(ModItems.SILENTWOOD_AXE.get());
        axe.m_41721_(40);
        // Forty silentwood logs cut from 40 damage leave the axe below 40, so mending on these
        // logs outweighs the wear.
        for (int i = 0; i < 40; i++) mine(ModBlocks.SILENTWOOD_LOG.get());
        assertTrue(axe.m_41773_() < 40, "damage " + axe.m_41773_());
        int worn = axe.m_41773_();
        // Planks do not mend: one block costs exactly one point of wear.
        mine(ModBlocks.SILENTWOOD_PLANKS.get());
        assertEquals(worn + 1, axe.m_41773_());
    }

    @Test
    void aurorianStoneToolsMendOnStoneAndTheAxeFellsASilentwoodColumn() {
        ItemStack pickaxe = hold(ModItems.AURORIAN_STONE_PICKAXE.get());
        pickaxe.m_41721_(40);
        // Forty Aurorian stone blocks from 40 damage leave the pickaxe below where it started, the
        // same mending rule as the silentwood axe.
        for (int i = 0; i < 40; i++) mine(ModBlocks.AURORIAN_STONE.get());
        assertTrue(pickaxe.m_41773_() < 40, "damage " + pickaxe.m_41773_());

        ItemStack axe = hold(ModItems.AURORIAN_STONE_AXE.get());
        // A five-log column at (6, 63..67, 6); cutting its bottom log fells all five.
        for (int y = 63; y < 68; y++) put(ModBlocks.SILENTWOOD_LOG.get(), 6, y, 6);
        ItemTestPaths.mine(player, new BlockPos(6, 63, 6));
        for (int y = 63; y < 68; y++) assertTrue(level.m_8055_(new BlockPos(6, y, 6)).m_60795_());
        assertEquals(5, drops().size());
        // The cut costs 1 and each of the four logs above it costs 3, so 1 + 12 = 13.
        assertEquals(1 + 4 * 3, axe.m_41773_());
        // The column stops before the chopping would break the axe: 10 uses, 1 for the cut, 3 a log.
        axe.m_41721_(axe.m_41776_() - 10);
        for (int y = 63; y < 68; y++) put(ModBlocks.SILENTWOOD_LOG.get(), 6, y, 6);
        ItemTestPaths.mine(player, new BlockPos(6, 63, 6));
        assertTrue(level.m_8055_(new BlockPos(6, 65, 6)).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(6, 66, 6)).m_60713_(ModBlocks.SILENTWOOD_LOG.get()));
        // The axe is still the same stack in the main hand, so it was not broken.
        assertSame(axe, player.m_21205_());
        assertEquals(axe.m_41776_() - 3, axe.m_41773_());
    }

    @Test
    void moonstoneToolsMendAtNightAndOutsideTheOverworldButWearByDay() {
        // Day time 6000 is daytime, when moonstone tools wear instead of mending.
        level.setDayTime(6000);
        ItemStack pickaxe = hold(ModItems.MOONSTONE_PICKAXE.get());
        for (int i = 0; i < 40; i++) mine(ModBlocks.AURORIAN_STONE.get());
        // Forty blocks by day cost more than 40 damage, so wear then exceeds one per block.
        assertTrue(pickaxe.m_41773_() > 40, "day damage " + pickaxe.m_41773_());
        level.setDayTime(18000);
        pickaxe.m_41721_(100);
        for (int i = 0; i < 40; i++) mine(ModBlocks.AURORIAN_STONE.get());
        // Each block still costs one, but half the time one is given back.
        assertTrue(pickaxe.m_41773_() < 140, "night damage " + pickaxe.m_41773_());

        // In the Aurorian dimension the tools mend even at day time 6000, which the sword half of
        // the test shows.
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        aurorian.setDayTime(6000);
        Mob target = ModEntities.AURORIAN_PIG.get().m_20615_(aurorian);
        // Max health and health of 1000 keep the pig alive through all 30 hits so every hit
        // counts.
        target.m_21051_(Attributes.f_22276_).m_22100_(1000.0);
        target.m_21153_(1000.0F);
        target.m_7678_(1.5, 65, 0.5, 0.0F, 0.0F);
        aurorian.m_7967_(target);
        ServerPlayer there = TestHost.player(aurorian, 0.5, 65, 0.5);
        ItemStack sword = new ItemStack(ModItems.MOONSTONE_SWORD.get());
        sword.m_41721_(50);
        there.m_21008_(InteractionHand.MAIN_HAND, sword);
        for (int i = 0; i < 30; i++) {
            // Eleven ticks pass between swings, so each attack comes after a fresh wait rather
            // than straight after the last.
            TestHost.tick(server, 11);
            there.m_5706_(target);
        }
        // Thirty hits of at least 6.5 each bring health to 805 or lower; the 0.01 allows for float
        // rounding.
        assertTrue(target.m_21223_() <= 1000.0F - 30 * 6.5F + 0.01F);
        // Thirty hits would add 30 wear with no mending, so staying under 80 shows the sword
        // mended there by day.
        assertTrue(sword.m_41773_() < 50 + 30, "sword damage " + sword.m_41773_());
    }

    @Test
    void aSwordHitsWithItsTiersDamageAndWearsByOne() {
        ItemStack sword = hold(ModItems.AURORIAN_STEEL_SWORD.get());
        Mob target = ModEntities.AURORIAN_PIG.get().m_20615_(level);
        target.m_21051_(Attributes.f_22276_).m_22100_(100.0);
        target.m_21153_(100.0F);
        target.m_7678_(1.5, 63, 0.5, 0.0F, 0.0F);
        level.m_7967_(target);
        player.m_5706_(target);
        // One hit takes 7.5 off the pig's 100 health, within 0.001.
        assertEquals(100.0F - 7.5F, target.m_21223_(), 0.001F);
        assertEquals(1, sword.m_41773_());
    }

    @Test
    void aurorianiteAxeFellsEveryConnectedLogAboveTheCut() {
        ItemStack axe = hold(ModItems.AURORIANITE_AXE.get());
        // A column at (8, 62..66, 8), a log touching its top only at a corner, a weeping willow
        // log at a corner of that one, a separate log at (8, 62, 11) and leaves on top.
        for (int y = 62; y < 67; y++) put(ModBlocks.SILENTWOOD_LOG.get(), 8, y, 8);
        put(ModBlocks.SILENTWOOD_LOG.get(), 9, 67, 9);
        put(ModBlocks.WEEPING_WILLOW_LOG.get(), 10, 68, 9);
        put(ModBlocks.SILENTWOOD_LOG.get(), 8, 62, 11);
        put(ModBlocks.SILENTWOOD_LEAVES.get(), 8, 67, 8);
        // The cut is made at y 63, one above the column's lowest log.
        ItemTestPaths.mine(player, new BlockPos(8, 63, 8));
        // The cut log, the column top and both corner-linked logs are gone, so felling follows
        // diagonal contact and crosses log kinds.
        for (BlockPos p : List.of(new BlockPos(8, 63, 8), new BlockPos(8, 66, 8), new BlockPos(9, 67, 9), new BlockPos(10, 68, 9))) {
            assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        }
        // The log below the cut stays: only logs at or above the cut are felled.
        assertTrue(level.m_8055_(new BlockPos(8, 62, 8)).m_60713_(ModBlocks.SILENTWOOD_LOG.get()));
        assertTrue(level.m_8055_(new BlockPos(8, 62, 11)).m_60713_(ModBlocks.SILENTWOOD_LOG.get()));
        assertTrue(level.m_8055_(new BlockPos(8, 67, 8)).m_60713_(ModBlocks.SILENTWOOD_LEAVES.get()));
        // Four column logs from 63 to 66 plus the two corner-linked logs make 6 drops, one point
        // of wear each.
        assertEquals(6, drops().size());
        assertEquals(6, axe.m_41773_());
    }

    @Test
    void crystallinePickaxeTurnsOresIntoAnIngotAndNuggets() {
        ItemStack pickaxe = hold(ModItems.CRYSTALLINE_PICKAXE.get());
        List<Item> moonstone = mine(ModBlocks.MOONSTONE_ORE.get());
        assertEquals(ModItems.MOONSTONE_INGOT.get(), moonstone.get(0));
        // One moonstone ore gives an ingot first, then one to three nuggets.
        assertTrue(moonstone.size() >= 2 && moonstone.size() <= 4 && moonstone.subList(1, moonstone.size()).stream().allMatch(i -> i == ModItems.MOONSTONE_NUGGET.get()), moonstone.toString());
        assertEquals(2, pickaxe.m_41773_());
        List<Item> coal = mine(ModBlocks.AURORIAN_COAL_ORE.get());
        assertEquals(ModItems.AURORIAN_COAL.get(), coal.get(0));
        assertTrue(coal.subList(1, coal.size()).stream().allMatch(i -> i == ModItems.AURORIAN_COAL_NUGGET.get()) && coal.size() > 1);
        assertEquals(List.of(ModBlocks.AURORIAN_STONE.get().m_5456_()), mine(ModBlocks.AURORIAN_STONE.get()));
        // Two ores at 2 wear each and one stone block at 1 make 5.
        assertEquals(5, pickaxe.m_41773_());
    }

    @Test
    void queensChipperBreaksWhatNoOtherToolCan() {
        hold(ModItems.AURORIAN_STEEL_PICKAXE.get());
        BlockPos bars = put(ModBlocks.RUNESTONE_BARS.get(), 3, 63, 3);
        // mine returns false and the bars stay put, so a steel pickaxe cannot break them.
        assertFalse(ItemTestPaths.mine(player, bars));
        assertTrue(level.m_8055_(bars).m_60713_(ModBlocks.RUNESTONE_BARS.get()));
        ItemStack chipper = hold(ModItems.QUEENS_CHIPPER.get());
        ItemTestPaths.mine(player, bars);
        assertTrue(level.m_8055_(bars).m_60795_());
        assertEquals(List.of(ModBlocks.RUNESTONE_BARS.get().m_5456_()), drops());
        // Breaking the bars costs the chipper one point of wear and drops the bars as an item.
        assertEquals(1, chipper.m_41773_());
        // On a breakable block it is a plain steel-tier pickaxe.
        assertEquals(List.of(ModBlocks.GEODE_ORE.get().m_5456_()), mine(ModBlocks.GEODE_ORE.get()));
        assertEquals(2, chipper.m_41773_());
    }

    @Test
    void sicklesShearLeavesAndCobwebs() {
        // Run before anything is held, so the bare hand breaks the block without a drop.
        assertEquals(List.of(), mine(Blocks.f_50033_));
        ItemStack sickle = hold(ModItems.SILENTWOOD_SICKLE.get());
        // Dig speed of the silentwood sickle on silentwood leaves.
        assertEquals(15.0F, player.m_36281_(ModBlocks.SILENTWOOD_LEAVES.get().m_49966_()));
        assertEquals(List.of(Blocks.f_50033_.m_5456_()), mine(Blocks.f_50033_));
        assertEquals(1, sickle.m_41773_());
        // Maximum durability of the silentwood sickle.
        assertEquals(50, sickle.m_41776_());
    }
}
