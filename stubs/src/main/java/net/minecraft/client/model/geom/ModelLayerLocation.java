// Plain stand-in for Minecraft's ModelLayerLocation: a model id plus a layer name, the key of a LayerDefinition.
package net.minecraft.client.model.geom;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    public ResourceLocation getModel() {
        return model;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation l && model.equals(l.model) && layer.equals(l.layer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(model, layer);
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
