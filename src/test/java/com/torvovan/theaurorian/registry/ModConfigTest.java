package com.torvovan.theaurorian.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

class ModConfigTest {

    @Test
    void valuesComeFromTheTomlFileWhichIsWrittenWithDefaultsAndCorrected(@TempDir Path dir) throws Exception {
        ModLoadingContext.get().setActiveNamespace("theaurorian");
        ModLoadingContext.get().registerConfig(Type.COMMON, ModConfig.SPEC);
        Path file = dir.resolve("theaurorian-common.toml");

        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        assertTrue(ModConfig.SPEC.isLoaded());
        String written = Files.readString(file);
        assertTrue(written.contains("CrystalStackSize = 16"), written);
        assertTrue(written.contains("[misc]"), written);
        assertEquals(16, ModConfig.CRYSTAL_STACK_SIZE.get());
        assertEquals(1.0D, ModConfig.TEA_EFFECT_DURATION_MULTIPLIER.get());

        Files.writeString(file, written.replace("CrystalStackSize = 16", "CrystalStackSize = 40"));
        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        assertEquals(40, ModConfig.CRYSTAL_STACK_SIZE.get());

        // Out of its 1..64 range: the value goes back to its default, in the file too.
        Files.writeString(file, written.replace("CrystalStackSize = 16", "CrystalStackSize = 100"));
        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        assertEquals(16, ModConfig.CRYSTAL_STACK_SIZE.get());
        assertTrue(Files.readString(file).contains("CrystalStackSize = 16"));
    }
}
