package com.torvovan.theaurorian.item;

import java.nio.file.Files;
import java.nio.file.Path;

import com.torvovan.theaurorian.TestHost;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/** The player's own entry points the item tests go through, and config changes made through the TOML file. */
final class ItemTestPaths {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private ItemTestPaths() {
    }

    /**
     * Unlike Runnable, this lets a test body throw checked exceptions through withConfig.
     */
    interface Body {
        void run() throws Exception;
    }

    /** A right-click in the air. */
    static InteractionResult use(ServerPlayer player, InteractionHand hand) {
        // Goes through the same server path a player's right-click takes, so any item behaviour
        // hooked there runs too.
        return player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21120_(hand), hand);
    }

    /** A right-click on a block face. */
    static InteractionResult useOn(ServerPlayer player, InteractionHand hand, BlockHitResult hit) {
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21120_(hand), hand, hit);
    }

    /** The player breaks the block (what happens when the mining progress completes). */
    static boolean mine(ServerPlayer player, BlockPos pos) {
        // Returns false when the block was not broken; the chipper test relies on this for a block
        // other tools can't break.
        return player.f_8941_.m_9280_(pos);
    }

    /** Runs the body with the common config file edited (each pair: text, replacement), then puts the file back. */
    static void withConfig(Body body, String... edits) throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        // Kept unchanged so the finally block can restore the exact original text.
        String written = Files.readString(file);
        String edited = written;
        // Edits come in pairs, so an odd count fails on the missing replacement. Each pair is
        // applied to the output of the previous pairs, and replace changes every occurrence.
        for (int i = 0; i < edits.length; i += 2) {
            // A missing text fails loudly and prints the file, rather than running the body on
            // unchanged defaults.
            if (!edited.contains(edits[i])) throw new AssertionError("not in the config: " + edits[i] + "\n" + written);
            edited = edited.replace(edits[i], edits[i + 1]);
        }
        try {
            Files.writeString(file, edited);
            // Reloading from the directory makes the edited values take effect in the running
            // server.
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
            body.run();
        } finally {
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
        }
    }
}
