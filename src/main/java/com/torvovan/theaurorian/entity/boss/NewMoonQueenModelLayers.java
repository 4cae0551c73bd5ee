/*
 * Holds the single model layer location for the new_moonqueen model, under the layer name main.
 */
package com.torvovan.theaurorian.entity.boss;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class NewMoonQueenModelLayers {

    public static final ModelLayerLocation NEW_MOON_QUEEN_LAYER = new ModelLayerLocation(new ResourceLocation("theaurorian", "new_moonqueen"), "main");
}
