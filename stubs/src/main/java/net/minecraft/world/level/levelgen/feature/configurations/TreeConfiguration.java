// Plain stand-in for Minecraft's TreeConfiguration: trunk/foliage states and a straight trunk with a blob of leaves, read from a plain subset of the JSON.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class TreeConfiguration implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = Codec.of(c -> Map.of(), o -> new TreeConfiguration((Map<?, ?>) o));

    public final BlockState trunk;
    public final BlockState foliage;
    public final int baseHeight, heightRandA, heightRandB;
    public final int foliageRadius, foliageOffset, foliageHeight;

    private TreeConfiguration(Map<?, ?> json) {
        // Reads only a provider's plain state; other provider types give Blocks.f_50016_'s default
        // state, unlike Minecraft, which decodes any provider.
        trunk = state(map(map(json, "trunk_provider"), "state"));
        foliage = state(map(map(json, "foliage_provider"), "state"));
        Map<?, ?> tp = map(json, "trunk_placer"), fp = map(json, "foliage_placer");
        // Missing or non-numeric values take these defaults; Minecraft rejects missing fields and
        // reads radius and offset as int providers.
        baseHeight = num(tp, "base_height", 4);
        heightRandA = num(tp, "height_rand_a", 0);
        heightRandB = num(tp, "height_rand_b", 0);
        foliageRadius = num(fp, "radius", 2);
        foliageOffset = num(fp, "offset", 0);
        foliageHeight = num(fp, "height", 3);
    }

    private static Map<?, ?> map(Map<?, ?> m, String key) {
        return m.get(key) instanceof Map<?, ?> v ? v : Map.of();
    }

    private static int num(Map<?, ?> m, String key, int def) {
        return m.get(key) instanceof Number n ? n.intValue() : def;
    }

    private static BlockState state(Map<?, ?> json) {
        Block block = json.get("Name") instanceof String n ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(n)) : null;
        BlockState s = (block == null ? Blocks.f_50016_ : block).m_49966_();
        for (Map.Entry<?, ?> e : map(json, "Properties").entrySet()) {
            Property<?> p = s.m_60734_().getStateDefinition().getProperty(String.valueOf(e.getKey()));
            if (p != null) s = with(s, p, String.valueOf(e.getValue()));
        }
        return s;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String v) {
        return p.getValue(v).map(x -> s.m_61124_(p, x)).orElse(s);
    }
}
