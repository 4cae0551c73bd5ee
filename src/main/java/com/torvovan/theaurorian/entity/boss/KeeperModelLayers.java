/*
 * Holds the model layer location (theaurorian:runestonedungeonkeeper, layer "main") that the
 * renderer bakes its model from.
 */
package com.torvovan.theaurorian.entity.boss;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class KeeperModelLayers {
    public static final ModelLayerLocation KEEPER_LAYER = new ModelLayerLocation(new ResourceLocation("theaurorian", KeeperEntity.ENTITY_NAME), "main");
}
