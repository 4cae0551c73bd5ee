// Plain stand-in for Minecraft's EntityModelSet: the LayerDefinitions by location (vanilla ones built in), baked on demand.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> roots = new ConcurrentHashMap<>();

    /**
     * Only five layers are built in; the real set holds every vanilla layer, so any other location
     * throws unless registered.
     */
    public EntityModelSet() {
        register(ModelLayers.f_171223_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(CubeDeformation.NONE, 0F), 64, 64));
        register(ModelLayers.f_171164_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5F), 0F), 64, 32));
        register(ModelLayers.f_171165_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1F), 0F), 64, 32));
        register(ModelLayers.SPIDER, SpiderModel::createSpiderBodyLayer);
        register(ModelLayers.PIG, () -> PigModel.createBodyLayer(CubeDeformation.NONE));
    }

    public void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        roots.put(location, definition);
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> def = roots.get(location);
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.get().bakeRoot();
    }
}
