/*
 * Queues the weeping willow tree feature on a deferred feature register. The constructor reference
 * runs only when that register fires, after which the RegistryObject field can be resolved.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.world.WillowTreeFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "theaurorian");

    public static final RegistryObject<WillowTreeFeature> WEEPING_WILLOW_TREE = FEATURES.register("weeping_willow_tree_feature", WillowTreeFeature::new);

}
