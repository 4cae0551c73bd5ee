/*
 * Drives the locator item as a player would and checks the chat message it sends. The message is
 * reduced to its translation key plus each argument, with components turned into their keys. The
 * tests cover three cases: the nearest enabled structure anchor with its distance and compass
 * direction, the refusal outside the Aurorian, and the message when every structure switch is off.
 * Each test starts its own host server and stops it at the end.
 */
package com.torvovan.theaurorian.world;

import static com.torvovan.theaurorian.world.WorldTestSupport.restoreConfig;
import static com.torvovan.theaurorian.world.WorldTestSupport.setConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class LocatorJobTest {
    /** Uses the locator at x, z of the level and returns what it told: the key, then each argument (keys of components). */
    private static List<String> locate(ServerLevel level, double x, double z) {
        // The player stands at y 64, and the locator measures from x and z.
        ServerPlayer player = TestHost.player(level, x, 64, z);
        ItemStack locator = new ItemStack(ModItems.LOCATOR.get());
        player.m_21008_(InteractionHand.MAIN_HAND, locator);
        // This is a plain item use with no block targeted, so the locator's own use handler
        // produces the message.
        new ServerPlayerGameMode(player).m_6261_(player, level, locator, InteractionHand.MAIN_HAND);
        // Only the first message is read, so each call needs a fresh player with an empty message
        // list.
        MutableComponent message = (MutableComponent) player.getMessages().get(0);
        List<String> out = new ArrayList<>(List.of(message.getKey()));
        // Non-component arguments such as the distance become strings, so 28 compares as "28".
        for (Object arg : message.getArgs()) out.add(arg instanceof MutableComponent c ? c.getKey() : String.valueOf(arg));
        return out;
    }

    @Test
    void theLocatorPointsToTheNearestStructureAnchor() {
        MinecraftServer server = TestHost.server();
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        // From chunk -7: the graveyard of chunk -8, its centre (-120, -120) 28 blocks to the north-west.
        assertEquals(List.of("item.theaurorian.locator.found", "structure.theaurorian.graveyard", "28", "item.theaurorian.locator.northwest"),
                locate(aurorian, -100, -100));
        server.stopServer();
    }

    @Test
    void disabledStructuresAreSkippedAndItOnlyWorksInTheAurorian() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel aurorian = server.m_129880_(AurorianMod.AURORIAN_DIM);
        // The overworld call sends only the wrong-dimension key, with no arguments.
        assertEquals(List.of("item.theaurorian.locator.wrong_dimension"), locate(server.m_129880_(Level.f_46428_), 0, 0));
        // Only the first saved text is kept, because it is the file before any switch was changed;
        // restoring it also undoes the switches set in the loop.
        String saved = setConfig("GenerateGraveyards", "false");
        try {
            // With graveyards off, the ruins are now the nearest anchor, 62 blocks to the
            // south-east.
            assertEquals(List.of("item.theaurorian.locator.found", "structure.theaurorian.ruins", "62", "item.theaurorian.locator.southeast"),
                    locate(aurorian, -100, -100));
            for (String s : new String[]{"GenerateRunestoneDungeon", "GenerateDarkstoneDungeon", "GenerateMoonTemple", "GenerateRuins", "GenerateUmbraTower"})
                setConfig(s, "false");
            // With all six structure switches off, the locator reports none and carries 1024 as
            // its only argument.
            assertEquals(List.of("item.theaurorian.locator.none", "1024"), locate(aurorian, -100, -100));
        } finally {
            restoreConfig(saved);
        }
        server.stopServer();
    }
}
