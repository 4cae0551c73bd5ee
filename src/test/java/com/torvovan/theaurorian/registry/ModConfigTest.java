/*
 * Checks that the common config is loaded from its TOML file, that the file is written with
 * default values and a `[misc]` section, and that the crystal block item's stack size follows
 * `CrystalStackSize` live. The test edits the file, reloads it through the config tracker, and
 * checks the item again. The `finally` block puts the original text back and reloads, so later
 * tests start from the defaults.
 */
package com.torvovan.theaurorian.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

class ModConfigTest {

    @Test
    void valuesComeFromTheTomlFileWhichIsWrittenWithDefaultsAndCorrected() throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        // The spec is already loaded when the test starts, so the file exists and holds defaults.
        assertTrue(ModConfig.SPEC.isLoaded());
        String written = Files.readString(file);
        assertTrue(written.contains("CrystalStackSize = 16"), written);
        assertTrue(written.contains("[misc]"), written);
        ItemStack crystal = new ItemStack(ModItems.CRYSTAL_BLOCK_ITEM.get());
        // The same stack object is checked again after each reload, so the size is read from the
        // config value each time it is asked for.
        assertEquals(16, crystal.m_41741_());

        try {
            Files.writeString(file, written.replace("CrystalStackSize = 16", "CrystalStackSize = 40"));
            // Rereads every common config in the folder, which picks up the edited value.
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            assertEquals(40, crystal.m_41741_());

            // Out of its 1..64 range: the value goes back to its default, in the file too.
            Files.writeString(file, written.replace("CrystalStackSize = 16", "CrystalStackSize = 100"));
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            assertEquals(16, crystal.m_41741_());
            // The corrected default is also written back to the file, not only applied in memory.
            assertTrue(Files.readString(file).contains("CrystalStackSize = 16"));
        } finally {
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        }
    }
}
