// Plain stand-in for Minecraft's PartDefinition: a part's cubes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Children keep insertion order and bake depth-first into a ModelPart tree. A child added under an
 * existing name replaces the old one.
 */
public class PartDefinition {
    private final List<CubeListBuilder.CubeDef> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDef> cubes, PartPose pose) {
        this.cubes = List.copyOf(cubes);
        this.pose = pose;
    }

    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        children.put(name, child);
        return child;
    }

    public PartDefinition getChild(String name) {
        return children.get(name);
    }

    public ModelPart bake(int texW, int texH) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, def) -> baked.put(name, def.bake(texW, texH)));
        ModelPart part = new ModelPart(cubes.stream().map(c -> c.bake(texW, texH)).toList(), baked);
        part.setInitialPose(pose);
        return part;
    }
}
