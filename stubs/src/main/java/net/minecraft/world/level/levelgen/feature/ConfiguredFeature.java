// Plain stand-in for Minecraft's ConfiguredFeature: a feature with its configuration, read from data/<ns>/worldgen/configured_feature/<path>.json.
package net.minecraft.world.level.levelgen.feature;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /**
     * Takes no chunk generator, unlike Minecraft's place(level, generator, random, origin).
     */
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(config, level, random, origin);
    }

    /** The configured feature of that key from the data files, or null when missing or of an unknown feature. */
    public static ConfiguredFeature<?, ?> byKey(ResourceKey<ConfiguredFeature<?, ?>> key) {
        // Minecraft has no such lookup; its configured features come from the worldgen registry,
        // while this reads the JSON straight off the class path.
        ResourceLocation id = key.m_135782_();
        URL url = Thread.currentThread().getContextClassLoader().getResource("data/" + id.m_135827_() + "/worldgen/configured_feature/" + id.m_135815_() + ".json");
        if (url == null || Feature.TREE == null) return null;
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
            Feature<?> feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(json.get("type").getAsString()));
            return feature == null ? null : of(feature, plain(json.get("config")));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read configured feature " + id, e);
        }
    }

    private static <C extends FeatureConfiguration> ConfiguredFeature<C, Feature<C>> of(Feature<C> feature, Object config) {
        return new ConfiguredFeature<>(feature, feature.configCodec().decode(config));
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return Map.of();
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        var p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
    }
}
