// Plain stand-in for Minecraft's Feature: a kind of world decoration placed at an origin with a configuration.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Feature<FC extends FeatureConfiguration> {
    /** registered as minecraft:tree */
    public static final Feature<TreeConfiguration> TREE = register("tree", new TreeFeature());

    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    private static <F extends Feature<?>> F register(String name, F feature) {
        ForgeRegistries.FEATURES.register(new ResourceLocation("minecraft", name), feature);
        return feature;
    }

    public Codec<FC> configCodec() {
        return codec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    /**
     * Takes no chunk generator and skips Minecraft's ensureCanWrite check, which returns false
     * when the origin cannot be written.
     */
    public boolean place(FC config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        return place(new FeaturePlaceContext<>(Optional.empty(), level, random, origin, config));
    }
}
