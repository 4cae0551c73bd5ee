/*
 * Drives the mod's storage and crafting blocks on a running test server through the same calls a
 * player's clicks make. The chest test saves the chest's block entity, stops the server and
 * rebuilds the block from that tag in a new server, so the items must survive the save alone. The
 * break test fills four container blocks and checks that breaking each drops its stack. The
 * crafting tests share openTable, which places a table at TABLE and opens it with an empty hand.
 * Each test starts its own server and stops it at the end.
 */
package com.torvovan.theaurorian.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.menu.SilentwoodCraftingMenu;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class StorageJobsTest {
    /**
     * openTable overwrites this position each time, so every crafting test gets a new table; those
     * players stand at x 2.5, two blocks from the table's centre.
     */
    private static final BlockPos TABLE = new BlockPos(0, 63, 0);

    @Test
    void silentwoodChestFacesThePlayerAndKeepsItsItemsThroughASaveAndLoad() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos ground = new BlockPos(0, 62, 0);
        BlockPos pos = ground.m_7494_();
        // The player stands three blocks south of the chest's position, at z 3.5 against z 0.
        ServerPlayer player = TestHost.player(level, 0.5, 63, 3.5);
        player.m_146922_(180.0F); // looking north, at the chest
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack(ModItems.SILENTWOOD_CHEST_ITEM.get()));
        // Using the chest item on the top face of ground places the chest at pos; with yaw 180 it
        // must face back at the player, hence the SOUTH check.
        player.m_21120_(InteractionHand.MAIN_HAND).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
        BlockState placed = level.m_8055_(pos);
        assertEquals(Direction.SOUTH, placed.m_61143_(SilentwoodChestBlock.FACING));

        Play.use(level, player, pos, ItemStack.f_41583_);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.containerMenu);
        // A row count of 3 gives 27 chest slots; with the 36 slots of the player's inventory the
        // menu holds 63.
        assertEquals(27, menu.getRowCount() * 9);
        assertEquals(27 + 36, menu.slots.size());
        // The shift-click moves the five lavender into the chest; only the reload below shows that
        // they went to the chest's first slot.
        Play.shiftClick(menu, player, new ItemStack(ModItems.LAVENDER.get(), 5));
        // The tag is taken while the first server runs; stopping it drops everything else about
        // this level.
        CompoundTag saved = level.m_7702_(pos).saveWithFullMetadata();
        server.stopServer();

        MinecraftServer next = TestHost.server();
        ServerLevel loaded = next.overworld();
        // The saved state goes back first, then loadStatic builds the block entity from the tag
        // for that state, so the reopened chest holds only what the tag carried.
        loaded.m_46597_(pos, placed);
        loaded.setBlockEntity(BlockEntity.loadStatic(pos, placed, saved));
        ServerPlayer again = TestHost.player(loaded, 0.5, 63, 3.5);
        Play.use(loaded, again, pos, ItemStack.f_41583_);
        // Slot 0 of a chest menu is the chest's first slot, not the player's.
        ItemStack kept = again.containerMenu.getSlot(0).getItem();
        assertTrue(kept.m_150930_(ModItems.LAVENDER.get()) && kept.m_41613_() == 5, kept::toString);
        next.stopServer();
    }

    @Test
    void whatAChestOrAMachineHoldsFallsOutWhenAPlayerBreaksIt() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 4.5);
        Block[] blocks = {ModBlocks.SILENTWOOD_CHEST.get(), ModBlocks.AURORIAN_FURNACE.get(), ModBlocks.SCRAPPER.get(), ModBlocks.MOON_LIGHT_FORGE.get()};
        for (int i = 0; i < blocks.length; i++) {
            // Blocks stand 4 apart on x, so the boxes grown by 1 around them never overlap: x 0
            // covers -1 to 2 and x 4 covers 3 to 6, and each block's drops are counted only once.
            BlockPos pos = new BlockPos(i * 4, 63, 0);
            level.m_46597_(pos, blocks[i].m_49966_());
            ((Container) level.m_7702_(pos)).m_6836_(1, new ItemStack(ModItems.LAVENDER.get(), 5));
            // Each block entity here must be a Container or the cast above fails; slot 1 gets the
            // stack.
            if (blocks[i] instanceof AurorianFurnaceBlock) {
                // Lighting it changes only its state: it keeps its items.
                level.m_46597_(pos, level.m_8055_(pos).m_61124_(AurorianFurnaceBlock.LIT, true));
                // Setting the lit state could replace the block entity; the count of 5 shows it
                // kept the stack.
                assertEquals(5, ((Container) level.m_7702_(pos)).m_8020_(1).m_41613_());
            }
            // The break must succeed, or no drops are expected at all.
            assertTrue(new ServerPlayerGameMode(player).m_9280_(pos));
            List<ItemStack> dropped = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0)).stream().map(ItemEntity::getItem).toList();
            assertTrue(dropped.stream().anyMatch(st -> st.m_150930_(ModItems.LAVENDER.get()) && st.m_41613_() == 5), blocks[i] + " dropped " + dropped);
        }
        server.stopServer();
    }

    /** The player uses a silentwood crafting table placed at 0, 63, 0: the menu it opens. */
    private static SilentwoodCraftingMenu openTable(ServerLevel level, ServerPlayer player) {
        // Right-clicks the table with an empty hand and fails the test unless the menu that opens
        // is a SilentwoodCraftingMenu.
        level.m_46597_(TABLE, ModBlocks.SILENTWOOD_CRAFTING_TABLE.get().m_49966_());
        Play.use(level, player, TABLE, ItemStack.f_41583_);
        return assertInstanceOf(SilentwoodCraftingMenu.class, player.containerMenu);
    }

    @Test
    void silentwoodCraftingTableCraftsOnAThreeByThreeGrid() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);
        SilentwoodCraftingMenu menu = openTable(level, player);
        // Slot 0 is the result and 1 to 9 the grid, so 1, 5 and 9 form a diagonal; that shape must
        // make two lavender tea.
        for (int slot : new int[] {1, 5, 9}) {
            menu.getSlot(slot).set(new ItemStack(ModItems.LAVENDER.get()));
        }
        assertEquals(2, menu.getSlot(0).getItem().m_41613_());
        // A shift-click on the result takes the craft into the player's inventory and uses up the
        // grid.
        menu.m_7648_(player, 0);
        assertTrue(menu.getSlot(5).getItem().m_41619_() && menu.getSlot(0).getItem().m_41619_());
        assertTrue(player.m_150109_().items.stream().anyMatch(s -> s.m_150930_(ModItems.LAVENDER_TEA.get()) && s.m_41613_() == 2));
        // The player is still two blocks from the table, so the menu stays valid.
        assertTrue(menu.m_6875_(player));
        server.stopServer();
    }

    @Test
    void shiftClickingTheResultCraftsWhileTheGridHoldsMoreAndInputsLeaveWhatTheyLeave() throws Exception {
        // The recipes come in a data pack in the host's datapacks folder, as a player gives a world theirs.
        Path recipes = TestHost.get().gameDir.resolve("datapacks/crafting");
        Files.createDirectories(recipes.resolve("data/theaurorian_test/recipes"));
        // The pack files are written before the server is created and removed right after it
        // starts; the crafting below still works, so the running server keeps the recipes it
        // loaded.
        Files.writeString(recipes.resolve("data/theaurorian_test/recipes/silentwood_sticks.json"), "{\"type\": \"minecraft:crafting_shaped\","
                + " \"pattern\": [\"#\", \"#\"], \"key\": {\"#\": {\"item\": \"theaurorian:silentwood_planks\"}},"
                + " \"result\": {\"item\": \"theaurorian:silentwood_stick\", \"count\": 4}}");
        Files.writeString(recipes.resolve("data/theaurorian_test/recipes/emptied_bucket.json"), "{\"type\": \"minecraft:crafting_shapeless\","
                + " \"ingredients\": [{\"item\": \"theaurorian:cerulean_bucket\"}, {\"item\": \"theaurorian:silentwood_sickle\"}],"
                + " \"result\": \"theaurorian:lavender\"}");
        MinecraftServer server = TestHost.server();
        TestHost.delete(recipes);
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);
        SilentwoodCraftingMenu menu = openTable(level, player);

        // Slots 1 and 4 are one column in adjacent rows, the two-high pattern; each stack of 2
        // planks feeds two crafts of 4 sticks.
        menu.getSlot(1).set(new ItemStack(ModItems.SILENTWOOD_PLANKS_ITEM.get(), 2));
        menu.getSlot(4).set(new ItemStack(ModItems.SILENTWOOD_PLANKS_ITEM.get(), 2));
        menu.m_7648_(player, 0);
        // After one craft a plank is left in each slot, so the result shows 4 sticks again.
        assertEquals(4, menu.getSlot(0).getItem().m_41613_(), "the second result waits in the slot");
        menu.m_7648_(player, 0);
        assertTrue(menu.getSlot(0).getItem().m_41619_() && menu.getSlot(1).getItem().m_41619_());
        // Two crafts of 4 sticks make 8 in the inventory.
        assertEquals(8, player.m_150109_().items.stream().filter(st -> st.m_150930_(ModItems.SILENTWOOD_STICK.get())).mapToInt(ItemStack::m_41613_).sum());

        // The cerulean bucket leaves a bucket in its slot; the sickle leaves nothing.
        menu.getSlot(1).set(new ItemStack(ModItems.CERULEAN_BUCKET.get()));
        menu.getSlot(2).set(new ItemStack(ModItems.SILENTWOOD_SICKLE.get()));
        menu.m_7648_(player, 0);
        // The shapeless recipe matches the bucket and sickle in any slots; afterwards slot 1 must
        // hold Items.f_42446_ and slot 2 must be empty.
        assertTrue(menu.getSlot(1).getItem().m_150930_(Items.f_42446_) && menu.getSlot(2).getItem().m_41619_());
        assertTrue(player.m_150109_().items.stream().anyMatch(st -> st.m_150930_(ModItems.LAVENDER.get())));
        server.stopServer();
    }

    @Test
    void theCraftingMenuStaysOpenOnlyNearItsOwnTable() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);
        SilentwoodCraftingMenu menu = openTable(level, player);
        menu.getSlot(1).set(new ItemStack(ModItems.LAVENDER.get()));
        assertTrue(menu.getSlot(0).getItem().m_41619_()); // not the recipe's shape

        // Nine blocks from the table the menu is no longer valid.
        player.m_6034_(9.5, 63, 0.5);
        assertFalse(menu.m_6875_(player));
        player.m_6034_(2.5, 63, 0.5);
        // Back in range, the menu is still invalid once its table is replaced by another block.
        level.m_46597_(TABLE, Blocks.f_50091_.m_49966_());
        assertFalse(menu.m_6875_(player));
        server.stopServer();
    }
}
