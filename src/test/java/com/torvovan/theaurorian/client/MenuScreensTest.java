/*
 * Opens each machine's container screen by placing its block in a test server's overworld,
 * right-clicking it as a test player, and building the screen registered for whatever menu the
 * player then has open. Each screen is laid out at 320 x 240 and rendered into a fresh
 * GuiGraphics, whose recorded fills and texts are matched by exact rectangle and colour. The
 * furnace test fills the menu's slots and ticks the server, expecting the flame and arrow fills to
 * follow the menu's progress values. The forge test changes the time of day and places a redstone
 * block, expecting a different lamp colour each time.
 */
package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.client.screen.AurorianFurnaceScreen;
import com.torvovan.theaurorian.client.screen.MoonLightForgeScreen;
import com.torvovan.theaurorian.client.screen.ScrapperScreen;
import com.torvovan.theaurorian.menu.AurorianFurnaceMenu;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class MenuScreensTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;

    @BeforeAll
    static void start() {
        server = TestHost.server();
        level = server.overworld();
        // Stands near z 0, where every machine in these tests is placed.
        player = TestHost.player(level, 0.5, 63, 2.5);
    }

    @AfterAll
    static void stop() {
        server.stopServer();
    }

    /** Places the block, right-clicks it, and opens on the client the screen registered for the menu that opened. */
    private static AbstractContainerScreen<?> open(Block block, BlockPos pos) {
        level.m_46597_(pos, block.m_49966_());
        // The hit is aimed at the block's centre on its top face.
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        AbstractContainerMenu menu = player.containerMenu;
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MenuScreens.create(menu, player.m_150109_(), Component.m_237113_("Machine"));
        // The 320 x 240 size is what the panel and dimming fills below are computed from.
        screen.init(Minecraft.m_91087_(), 320, 240);
        return screen;
    }

    private static GuiGraphics draw(AbstractContainerScreen<?> screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0F);
        return graphics;
    }

    private static List<GuiGraphics.Fill> colored(GuiGraphics graphics, int color) {
        // Matches the whole colour, alpha included.
        return graphics.fills.stream().filter(f -> f.color() == color).toList();
    }

    @Test
    void eachMachineOpensItsScreenOverItsMenu() {
        Map<Block, Class<?>> screens = Map.of(ModBlocks.AURORIAN_FURNACE.get(), AurorianFurnaceScreen.class,
                ModBlocks.MOON_LIGHT_FORGE.get(), MoonLightForgeScreen.class, ModBlocks.SCRAPPER.get(), ScrapperScreen.class);
        int x = 0;
        for (Map.Entry<Block, Class<?>> e : screens.entrySet()) {
            // The pre-increment places the blocks at x 4, 8 and 12; Map.of gives no fixed order,
            // so which machine lands where can vary.
            AbstractContainerScreen<?> screen = open(e.getKey(), new BlockPos(x += 4, 63, 0));
            assertInstanceOf(e.getValue(), screen);
            assertTrue(screen.getMenu() == player.containerMenu);
            GuiGraphics graphics = draw(screen);
            // The screen dimmed, the 176 x 166 panel centred on it, a well under every slot, the titles.
            assertEquals(new GuiGraphics.Fill(0, 0, 320, 240, 0xC0101010), graphics.fills.get(0));
            // The panel is centred: (320 - 176) / 2 = 72 and (240 - 166) / 2 = 37, so it ends at
            // 248, 203.
            assertEquals(new GuiGraphics.Fill(72, 37, 248, 203, 0xFFC6C6C6), graphics.fills.get(1));
            // One well fill per slot, plus one for the arrow's track.
            assertEquals(screen.getMenu().slots.size() + 1, colored(graphics, 0xFF8B8B8B).size(), "wells and the arrow's track");
            assertEquals("Machine", graphics.texts.get(0).text().getString());
        }
    }

    @Test
    void theFurnaceScreenShowsItsFlameAndArrowAndTheForgeItsLamp() {
        // At x 20, apart from the machines placed by the first test.
        AbstractContainerScreen<?> furnace = open(ModBlocks.AURORIAN_FURNACE.get(), new BlockPos(20, 63, 0));
        AurorianFurnaceMenu menu = (AurorianFurnaceMenu) furnace.getMenu();
        assertEquals(List.of(), colored(draw(furnace), 0xFFFF9020), "no flame while unlit");
        menu.getSlot(0).set(new net.minecraft.world.item.ItemStack(ModItems.SILKBERRY.get(), 4));
        menu.getSlot(1).set(new net.minecraft.world.item.ItemStack(ModItems.AURORIAN_COAL.get()));
        TestHost.tick(server, 10);
        GuiGraphics lit = draw(furnace);
        int flame = menu.getLitProgress() + 1;
        // The flame grows upward from y 87 (37 + 50) between x 128 and 142, one pixel taller than
        // the lit progress.
        assertEquals(List.of(new GuiGraphics.Fill(72 + 56, 37 + 50 - flame, 72 + 70, 37 + 50, 0xFFFF9020)), colored(lit, 0xFFFF9020));
        // The arrow starts at x 151 across rows 76 to 84 and is as wide as the burn progress.
        assertEquals(List.of(new GuiGraphics.Fill(72 + 79, 37 + 39, 72 + 79 + menu.getBurnProgress(), 37 + 47, 0xFFFFFFFF)), colored(lit, 0xFFFFFFFF));
        assertTrue(menu.getBurnProgress() > 0);

        BlockPos forge = new BlockPos(30, 63, 0);
        level.setDayTime(6000);
        AbstractContainerScreen<?> screen = open(ModBlocks.MOON_LIGHT_FORGE.get(), forge);
        // Two ticks after each change before drawing, so the forge can react before the lamp is
        // read.
        TestHost.tick(server, 2);
        assertEquals(1, colored(draw(screen), 0xFF404050).size(), "dark by day");
        level.setDayTime(18000);
        TestHost.tick(server, 2);
        assertEquals(1, colored(draw(screen), 0xFFA0D8FF).size(), "pale blue under the moon");
        level.m_46597_(forge.m_122029_(), Blocks.REDSTONE_BLOCK.m_49966_());
        TestHost.tick(server, 2);
        assertEquals(1, colored(draw(screen), 0xFFC03030).size(), "red while a signal pauses it");
    }
}
