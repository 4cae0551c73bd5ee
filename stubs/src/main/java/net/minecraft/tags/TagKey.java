// Plain stand-in for Minecraft's TagKey: a named tag of a registry, its members read lazily from data/*/tags/**.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();
    /** Members of vanilla tags whose data isn't on the classpath here, by "folder/namespace:path"; merged with the files. */
    private static final Map<String, List<String>> BUILT_IN = Map.of(
            "damage_type/minecraft:bypasses_invulnerability", List.of("minecraft:out_of_world", "minecraft:generic_kill"),
            "damage_type/minecraft:is_projectile", List.of("minecraft:arrow", "minecraft:thrown"),
            "damage_type/minecraft:bypasses_shield", List.of("minecraft:fall", "minecraft:drown", "minecraft:starve", "minecraft:in_wall",
                    "minecraft:on_fire", "minecraft:magic", "minecraft:generic", "minecraft:out_of_world", "minecraft:generic_kill"));

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Makes a new key on each call, unlike Minecraft, which interns keys; record equality
        // still lets two keys for the same tag match.
        return new TagKey<>(registry, location);
    }

    /** Whether the entry with this id is in the tag (nested #tags included). */
    public boolean contains(ResourceLocation id) { return members().contains(id); }

    /** The ids of all entries in the tag, loaded on first use. */
    public Set<ResourceLocation> members() {
        // Members are read once and kept for the life of the JVM, unlike Minecraft, which rebinds
        // tags on each data reload.
        Set<ResourceLocation> cached = MEMBERS.get(this);
        if (cached == null) {
            cached = load(new HashSet<>());
            MEMBERS.put(this, cached);
        }
        return cached;
    }

    private Set<ResourceLocation> load(Set<TagKey<?>> visiting) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!visiting.add(this)) { return out; }
        BUILT_IN.getOrDefault(folder() + "/" + location, List.of()).forEach(id -> out.add(new ResourceLocation(id)));
        String path = "data/" + location.m_135827_() + "/tags/" + folder() + "/" + location.m_135815_() + ".json";
        try {
            Enumeration<URL> files = Thread.currentThread().getContextClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) { out.clear(); }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // Entries are never checked against a registry, and "required": false is
                        // ignored; Minecraft drops missing optional entries and rejects missing
                        // required ones.
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) {
                            out.addAll(new TagKey<T>(registry, new ResourceLocation(id.substring(1))).load(visiting));
                        } else {
                            out.add(new ResourceLocation(id));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return out;
    }

    private String folder() {
        String name = registry.m_135782_().m_135815_();
        return switch (name) {
            case "block", "item", "fluid", "entity_type", "game_event" -> name + "s";
            default -> name;
        };
    }
}
