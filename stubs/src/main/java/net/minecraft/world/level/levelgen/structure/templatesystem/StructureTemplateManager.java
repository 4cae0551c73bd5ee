// Plain stand-in for Minecraft's StructureTemplateManager: loads data/<ns>/structures/<path>.nbt templates once and keeps them.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class StructureTemplateManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, Optional<StructureTemplate>> cache = new HashMap<>();

    public StructureTemplateManager(ResourceManager resources) {
        this.resources = resources;
    }

    /** get: the template, or empty when no such file exists */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return cache.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        // Searches only resources, not Minecraft's saved generated structures.
        Optional<Resource> res = resources.m_213713_(new ResourceLocation(id.m_135827_(), "structures/" + id.m_135815_() + ".nbt"));
        if (res.isEmpty()) return Optional.empty();
        try (InputStream in = res.get().m_215507_()) {
            StructureTemplate t = new StructureTemplate();
            t.load(NbtIo.m_128939_(in));
            return Optional.of(t);
        } catch (Exception e) {
            // Throws on a read error, where Minecraft logs and returns empty.
            throw new IllegalStateException("Cannot read structure " + id, e);
        }
    }
}
