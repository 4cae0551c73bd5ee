// Plain stand-in for Forge's ConfigTracker: loads each registered config from its TOML file, writing defaults where missing.
package net.minecraftforge.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public synchronized void trackConfig(ModConfig config) {
        configs.add(config);
    }

    public synchronized List<ModConfig> configs() {
        return List.copyOf(configs);
    }

    /** Loads every config of this type from its file in configDir; returns the files read. */
    public synchronized List<Path> loadConfigs(ModConfig.Type type, Path configDir) {
        List<Path> files = new ArrayList<>();
        for (ModConfig config : configs) {
            if (config.getType() != type) {
                continue;
            }
            Path file = configDir.resolve(config.getFileName());
            try {
                Files.createDirectories(configDir);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot create config directory " + configDir, e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder()
                    .writingMode(WritingMode.REPLACE).build();
            data.load();
            // Forge backs up a config file before correcting it and watches it for later edits;
            // this stub rewrites it in place and reads it only here.
            if (config.getSpec().correct(data) || !Files.exists(file)) {
                data.save();
            }
            config.getSpec().setConfig(data);
            files.add(file);
        }
        return files;
    }
}
