/*
 * Tests the furnace, moonlight forge and scrapper on fresh servers. Items go in through the opened
 * menu with Play.shiftClick or straight into block entity slots. The server is then ticked a
 * counted number of times, and outputs, menu values and the saved Progress tag are read back.
 * progress() reads that tag, and forge() places a forge holding its two inputs. Tick counts are
 * chosen so a check lands one step before a craft's end or right at it.
 */
package com.torvovan.theaurorian.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.menu.AurorianFurnaceMenu;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import java.util.Map;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.menu.MoonLightForgeMenu;
import com.torvovan.theaurorian.menu.ScrapperMenu;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class MachineJobsTest {

    @Test
    void aurorianFurnaceSmeltsWithAurorianCoal() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 63, 0);
        level.m_46597_(pos, ModBlocks.AURORIAN_FURNACE.get().m_49966_());
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);

        // Using the furnace with an empty hand must open AurorianFurnaceMenu as the player's
        // container menu; the shift clicks after it route into its slots 0 and 1.
        Play.use(level, player, pos, ItemStack.f_41583_);
        AurorianFurnaceMenu menu = assertInstanceOf(AurorianFurnaceMenu.class, player.containerMenu);
        Play.shiftClick(menu, player, new ItemStack(ModItems.SILKBERRY.get(), 2));
        Play.shiftClick(menu, player, new ItemStack(ModItems.AURORIAN_COAL.get()));
        assertTrue(menu.getSlot(0).getItem().m_150930_(ModItems.SILKBERRY.get()));
        assertTrue(menu.getSlot(1).getItem().m_150930_(ModItems.AURORIAN_COAL.get()));

        // 45 ticks are enough for both berries to become jam, and the furnace still reads lit
        // afterwards.
        TestHost.tick(server, 45);
        assertEquals(new ItemStack(ModItems.SILKBERRY_JAM.get(), 2).toString(), menu.getSlot(2).getItem().toString());
        assertTrue(menu.isLit());
        assertTrue(level.m_8055_(pos).m_61143_(AurorianFurnaceBlock.LIT));

        // A client's copy of the lit furnace is not run there: only the server's burns down and goes out.
        ClientLevel client = new ClientLevel(Level.f_46428_);
        // The client level gets the server's block state and the block entity's saved data, then
        // 2000 client ticks; LIT must still be true since only the server burns down.
        client.m_46597_(pos, level.m_8055_(pos));
        client.m_7702_(pos).m_142466_(level.m_7702_(pos).saveWithoutMetadata());
        for (int t = 0; t < 2000; t++) client.tick();
        assertTrue(client.m_8055_(pos).m_61143_(AurorianFurnaceBlock.LIT));
        server.stopServer();
    }

    @Test
    void chimneysAboveTheFurnaceShortenTheBurnTime() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(4, 63, 4);
        level.m_46597_(pos, ModBlocks.AURORIAN_FURNACE.get().m_49966_());
        AurorianFurnaceBlockEntity furnace = (AurorianFurnaceBlockEntity) level.m_7702_(pos);
        ItemStack coal = new ItemStack(ModItems.AURORIAN_COAL.get());
        Block chimney = ModBlocks.AURORIAN_FURNACE_CHIMNEY.get();

        // Burn time with no chimney is 1600, and an item that is not fuel gives 0.
        assertEquals(1600, furnace.m_7743_(coal));
        assertEquals(0, furnace.m_7743_(new ItemStack(ModItems.SILKBERRY.get())));
        for (int y : new int[] {1, 3, 4}) { // gaps at 2 are skipped
            level.m_46597_(pos.m_6630_(y), chimney.m_49966_());
        }
        // Chimneys at 1, 3 and 4 give 1300, 100 less for each of three, so the empty space at 2
        // does not stop the count.
        assertEquals(1300, furnace.m_7743_(coal));
        level.m_46597_(pos.m_6630_(2), Blocks.f_50069_.m_49966_()); // stone ends the count after one
        // With stone at 2, only the chimney at 1 counts: 1600 minus 100 is 1500.
        assertEquals(1500, furnace.m_7743_(coal));
        for (int y = 2; y <= 12; y++) {
            level.m_46597_(pos.m_6630_(y), chimney.m_49966_());
        }
        // Twelve chimneys from 1 to 12 would take off 1200, but the result stops at 800, so the
        // reduction has a limit.
        assertEquals(800, furnace.m_7743_(coal));
        server.stopServer();
    }

    @Test
    void moonlightForgeTurnsAMoonstoneSwordIntoAnAurorianiteSwordAtNight() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        level.setDayTime(18000);
        BlockPos pos = new BlockPos(0, 63, 0); // 127 / 384 of the height above -64: a step every 10 ticks
        level.m_46597_(pos, ModBlocks.MOON_LIGHT_FORGE.get().m_49966_());
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);
        ItemStack sword = new ItemStack(ModItems.MOONSTONE_SWORD.get());
        sword.m_41721_(37);
        sword.m_41663_(Enchantments.f_44980_, 2);

        Play.use(level, player, pos, ItemStack.f_41583_);
        MoonLightForgeMenu menu = assertInstanceOf(MoonLightForgeMenu.class, player.containerMenu);
        Play.shiftClick(menu, player, sword);
        Play.shiftClick(menu, player, new ItemStack(ModItems.AURORIANITE_INGOT.get()));
        // A craft takes 100 steps: at one step per 10 ticks, 990 ticks leave progress at 99 with
        // the output still empty, and 10 more finish it.
        TestHost.tick(server, 10 * 99);
        assertEquals(99, menu.getScaledProgress(100));
        assertTrue(menu.getSlot(2).getItem().m_41619_());
        TestHost.tick(server, 10);

        ItemStack out = menu.getSlot(2).getItem();
        assertTrue(out.m_150930_(ModItems.AURORIANITE_SWORD.get()), out::toString);
        // The damage of 37 and the level 2 enchantment set on the sword carry over to the new
        // sword, and both inputs are used up.
        assertEquals(37, out.m_41773_());
        assertEquals(Map.of(Enchantments.f_44980_, 2), EnchantmentHelper.getEnchantments(out));
        assertTrue(menu.getSlot(0).getItem().m_41619_() && menu.getSlot(1).getItem().m_41619_());
        server.stopServer();
    }

    @Test
    void moonlightForgeNeedsMoonlightNoSignalAndRoomAndShowsItsValues() {
        MinecraftServer server = TestHost.server();
        ServerLevel overworld = server.overworld();
        overworld.setDayTime(18000);
        BlockPos high = new BlockPos(0, 300, 0); // above 3/4 of the height: a step every 2 ticks
        MoonLightForgeBlockEntity forge = forge(overworld, high, ModItems.AURORIANITE_INGOT.get(), ModItems.MOONSTONE_SWORD.get());
        // This forge takes its inputs in the opposite order, at y 63 where a step needs 10 ticks.
        MoonLightForgeBlockEntity low = forge(overworld, new BlockPos(4, 63, 0), ModItems.MOONSTONE_SWORD.get(), ModItems.AURORIANITE_INGOT.get());
        ServerPlayer player = TestHost.player(overworld, 0.5, 301, 2.5);
        // A menu not tied to any block entity receives the data values through the listener below,
        // the way a client menu is fed.
        MoonLightForgeMenu client = new MoonLightForgeMenu(1, player.m_150109_());
        MoonLightForgeMenu menu = (MoonLightForgeMenu) forge.m_7208_(1, player.m_150109_(), player);
        menu.addSlotListener(new ContainerListener() {
            public void slotChanged(AbstractContainerMenu m, int slot, ItemStack stack) {
            }

            public void dataChanged(AbstractContainerMenu m, int index, int value) {
                client.setData(index, value);
            }
        });

        // 36 ticks at one step per 2 ticks give the high forge 18 steps, while the low one, at one
        // step per 10 ticks, gets 3.
        TestHost.tick(server, 36);
        menu.broadcastChanges();
        assertEquals(18, client.getScaledProgress(100)); // swapped inputs match too
        assertTrue(client.hasMoonlight() && !client.isPowered());
        assertEquals(3, progress(low));

        overworld.m_46597_(high.m_7495_(), Blocks.REDSTONE_BLOCK.m_49966_());
        // With power below the forge, 20 ticks add nothing and the 18 steps are kept.
        TestHost.tick(server, 20);
        menu.broadcastChanges();
        assertEquals(18, client.getScaledProgress(100)); // paused, kept
        assertTrue(client.isPowered());
        overworld.m_46597_(high.m_7495_(), Blocks.f_50016_.m_49966_());
        // 164 ticks at 2 per step add 82 steps, bringing 18 up to exactly 100.
        TestHost.tick(server, 164);
        ItemStack out = forge.m_8020_(MoonLightForgeBlockEntity.SLOT_OUT);
        assertTrue(out.m_150930_(ModItems.AURORIANITE_SWORD.get()) && out.m_41773_() == 0, out::toString); // data comes from the first input only

        // A full output (swords stack to one) or another item there blocks the craft.
        forge.m_6836_(0, new ItemStack(ModItems.MOONSTONE_SWORD.get()));
        forge.m_6836_(1, new ItemStack(ModItems.AURORIANITE_INGOT.get()));
        // With the finished sword still in slot 2, 10 ticks leave progress at 0.
        TestHost.tick(server, 10);
        assertEquals(0, progress(forge));
        // An ingot in the output slot blocks the craft as well.
        forge.m_6836_(2, new ItemStack(ModItems.AURORIANITE_INGOT.get()));
        TestHost.tick(server, 10);
        assertEquals(0, progress(forge));

        // Losing the sky (or the night) resets the progress.
        forge.m_6836_(2, ItemStack.f_41583_);
        // Clearing the output lets 10 ticks make 5 steps again.
        TestHost.tick(server, 10);
        assertEquals(5, progress(forge));
        overworld.m_46597_(high.m_6630_(5), Blocks.f_50069_.m_49966_());
        // A block 5 above the forge cuts the sky; one tick and a broadcast show progress 0 and no
        // moonlight.
        TestHost.tick(server, 1);
        menu.broadcastChanges();
        assertEquals(0, client.getScaledProgress(100));
        assertTrue(!client.hasMoonlight());
        overworld.m_46597_(high.m_6630_(5), Blocks.f_50016_.m_49966_());
        // The sky is clear again but the time is set to day, and 10 ticks leave progress at 0.
        overworld.setDayTime(6000);
        TestHost.tick(server, 10);
        assertEquals(0, progress(forge));

        // In the Aurorian dimension the sky is enough, by day too.
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        aurorian.setDayTime(6000);
        // At y 250 here, 10 ticks give 5 steps, one per 2 ticks, even at day time 6000.
        MoonLightForgeBlockEntity there = forge(aurorian, new BlockPos(0, 250, 0), ModItems.MOONSTONE_SWORD.get(), ModItems.AURORIANITE_INGOT.get());
        TestHost.tick(server, 10);
        assertEquals(5, progress(there));
        server.stopServer();
    }

    @Test
    void scrapperScrapsAnInputWithACrystal() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 63, 0);
        level.m_46597_(pos, ModBlocks.SCRAPPER.get().m_49966_());
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);

        Play.use(level, player, pos, ItemStack.f_41583_);
        ScrapperMenu menu = assertInstanceOf(ScrapperMenu.class, player.containerMenu);
        Play.shiftClick(menu, player, new ItemStack(ModItems.CRYSTAL_BLOCK_ITEM.get()));
        Play.shiftClick(menu, player, new ItemStack(ModItems.UMBRA_SWORD.get()));
        // A scrap takes 100 ticks: after 99 the output is still empty, and the 100th gives 4
        // UMBRA_SCRAP and uses up the input and the crystal.
        TestHost.tick(server, 99);
        assertTrue(menu.getSlot(2).getItem().m_41619_());
        TestHost.tick(server, 1);
        assertEquals(new ItemStack(ModItems.UMBRA_SCRAP.get(), 4).toString(), menu.getSlot(2).getItem().toString());
        assertTrue(menu.getSlot(0).getItem().m_41619_() && menu.getSlot(1).getItem().m_41619_());
        server.stopServer();
    }

    @Test
    void scrapperNeedsRoomAndTakesOnlyCrystalsAndInputsByShiftClick() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 63, 0);
        level.m_46597_(pos, ModBlocks.SCRAPPER.get().m_49966_());
        ScrapperBlockEntity scrapper = (ScrapperBlockEntity) level.m_7702_(pos);
        ServerPlayer player = TestHost.player(level, 2.5, 63, 0.5);
        ScrapperMenu menu = (ScrapperMenu) scrapper.m_7208_(1, player.m_150109_(), player);

        // A sword with no scrap recipe is not moved by the shift click: the returned slot still
        // holds it and input slot 0 stays empty.
        Slot stays = Play.shiftClick(menu, player, new ItemStack(ModItems.MOONSTONE_SWORD.get()));
        assertTrue(stays.getItem().m_150930_(ModItems.MOONSTONE_SWORD.get())); // no recipe: stays
        assertTrue(menu.getSlot(0).getItem().m_41619_());
        Play.shiftClick(menu, player, new ItemStack(Items.f_42390_));
        // The other item goes to slot 0 and the three crystals to slot 1.
        Play.shiftClick(menu, player, new ItemStack(ModItems.CRYSTAL_BLOCK_ITEM.get(), 3));
        assertTrue(menu.getSlot(0).getItem().m_150930_(Items.f_42390_));
        assertEquals(3, menu.getSlot(1).getItem().m_41613_());

        scrapper.m_6836_(2, new ItemStack(Items.f_42415_, 63)); // 63 + 2 diamonds do not fit
        // 120 ticks pass the 100 a scrap takes, yet progress stays 0 and the 63 remain, so a
        // blocked scrap never starts.
        TestHost.tick(server, 120);
        assertEquals(0, progress(scrapper));
        assertEquals(63, menu.getSlot(2).getItem().m_41613_());
        // A different item in the output blocks it as well.
        scrapper.m_6836_(2, new ItemStack(Items.f_42587_)); // another item
        TestHost.tick(server, 120);
        assertEquals(0, progress(scrapper));
        scrapper.m_6836_(2, new ItemStack(Items.f_42415_, 62));
        // With 62, one 100-tick scrap brings the stack to 64 and takes one of the three crystals.
        TestHost.tick(server, 100);
        assertEquals(64, menu.getSlot(2).getItem().m_41613_());
        assertEquals(2, menu.getSlot(1).getItem().m_41613_());
        server.stopServer();
    }

    private static int progress(BlockEntity be) {
        // Reads the Progress int from the block entity's saved tag, so it works for the forge and
        // the scrapper alike.
        return be.saveWithoutMetadata().m_128451_("Progress");
    }

    private static MoonLightForgeBlockEntity forge(ServerLevel level, BlockPos pos, Item first, Item second) {
        level.m_46597_(pos, ModBlocks.MOON_LIGHT_FORGE.get().m_49966_());
        MoonLightForgeBlockEntity forge = (MoonLightForgeBlockEntity) level.m_7702_(pos);
        // Writes straight into slots 0 and 1 without a menu.
        forge.m_6836_(0, new ItemStack(first));
        forge.m_6836_(1, new ItemStack(second));
        return forge;
    }
}
