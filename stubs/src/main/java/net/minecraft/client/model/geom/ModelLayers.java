// Plain stand-in for Minecraft's ModelLayers: the vanilla layer locations the tree's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** PLAYER_INNER_ARMOR */
    public static final ModelLayerLocation f_171164_ = create("player", "inner_armor");
    /** PLAYER_OUTER_ARMOR */
    public static final ModelLayerLocation f_171165_ = create("player", "outer_armor");
    /** ZOMBIE */
    public static final ModelLayerLocation f_171223_ = create("zombie", "main");
    public static final ModelLayerLocation SPIDER = create("spider", "main");
    public static final ModelLayerLocation PIG = create("pig", "main");

    private static ModelLayerLocation create(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
