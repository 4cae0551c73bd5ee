/*
 * Holds three model layer locations under one moonqueen resource id, told apart by the names main,
 * inner_armor and outer_armor; MoonQueenRenderer reads MOON_QUEEN_LAYER and takes its armor models
 * from vanilla ModelLayers.
 */
package com.torvovan.theaurorian.entity.boss;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class MoonQueenModelLayers {

    public static final ModelLayerLocation MOON_QUEEN_LAYER = new ModelLayerLocation(new ResourceLocation("theaurorian", "moonqueen"), "main");
    public static final ModelLayerLocation MOON_QUEEN_INNER_ARMOR = new ModelLayerLocation(new ResourceLocation("theaurorian", "moonqueen"), "inner_armor");
    public static final ModelLayerLocation MOON_QUEEN_OUTER_ARMOR = new ModelLayerLocation(new ResourceLocation("theaurorian", "moonqueen"), "outer_armor");
}
