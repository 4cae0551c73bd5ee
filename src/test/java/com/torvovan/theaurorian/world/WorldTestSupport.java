/*
 * Helpers for the world tests. `template` writes a small gzip-compressed NBT structure file into a
 * data pack folder from flat x, y, z, spec groups. `setConfig` rewrites one `key = value` line of
 * the common TOML and reloads every common config, returning the old text. `restoreConfig` writes
 * that text back and reloads. Callers keep the first text returned by `setConfig`, so that one
 * `restoreConfig` undoes all later changes.
 */
package com.torvovan.theaurorian.world;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.torvovan.theaurorian.TestHost;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

/** The world tests' own data: small structure templates in a data pack folder, and config switches. */
final class WorldTestSupport {
    /**
     * The class only holds static helpers and is never instantiated.
     */
    private WorldTestSupport() {
    }

    /**
     * Writes data/theaurorian/structures/[path].nbt into the pack: size, then blocks as x, y, z, "ns:block[k=v,...]"
     * (a "@table" suffix gives the block entity that LootTable).
     */
    static void template(Path pack, String path, int[] size, Object... blocks) throws IOException {
        CompoundTag root = new CompoundTag();
        root.put("size", ints(size));
        ListTag palette = new ListTag();
        ListTag list = new ListTag();
        // `blocks` is read in groups of four: x, y and z as Integer, then the spec string; any
        // other types fail the casts.
        for (int i = 0; i < blocks.length; i += 4) {
            String[] spec = ((String) blocks[i + 3]).split("@");
            // Splitting on either bracket gives `minecraft:chest` and `facing=north` for
            // `minecraft:chest[facing=north]`, and only the name when there are no brackets.
            String[] name = spec[0].split("[\\[\\]]");
            CompoundTag state = new CompoundTag();
            state.m_128359_("Name", name[0]);
            if (name.length > 1) {
                CompoundTag props = new CompoundTag();
                for (String kv : name[1].split(",")) props.m_128359_(kv.split("=")[0], kv.split("=")[1]);
                state.put("Properties", props);
            }
            // Each block gets its own palette entry, even when its state repeats, so its state
            // index is always the last index in the palette.
            palette.add(state);
            CompoundTag block = new CompoundTag();
            block.put("pos", ints(new int[]{(Integer) blocks[i], (Integer) blocks[i + 1], (Integer) blocks[i + 2]}));
            block.m_128405_("state", palette.size() - 1);
            // The block entity data holds only the loot table named after the "@".
            if (spec.length > 1) {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128359_("LootTable", spec[1]);
                block.put("nbt", nbt);
            }
            list.add(block);
        }
        root.put("palette", palette);
        root.put("blocks", list);
        Path file = pack.resolve("data/theaurorian/structures/" + path + ".nbt");
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            NbtIo.writeCompressed(root, out);
        }
    }

    private static ListTag ints(int[] values) {
        ListTag list = new ListTag();
        for (int v : values) list.add(new NumericTag(Tag.TAG_INT, v));
        return list;
    }

    private static Path configFile() {
        return TestHost.get().gameDir.resolve("config/theaurorian-common.toml");
    }

    /** Sets "key = value" in the common config file and reloads it; returns the file as it was. */
    static String setConfig(String key, String value) throws IOException {
        String before = Files.readString(configFile());
        // The multiline pattern keeps the key, its leading spaces and " = " on every matching
        // line, and replaces the rest of the line. `quoteReplacement` stops "$" or "\\" in the
        // value from being read as group references. A key that is not in the file leaves the file
        // unchanged.
        Files.writeString(configFile(), before.replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + java.util.regex.Matcher.quoteReplacement(value)));
        // The reload applies the new value to the spec, which is read live.
        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, configFile().getParent());
        return before;
    }

    static void restoreConfig(String before) throws IOException {
        // The old text is written back and reloaded in the same way, which undoes every change
        // made since it was saved.
        Files.writeString(configFile(), before);
        ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, configFile().getParent());
    }
}
