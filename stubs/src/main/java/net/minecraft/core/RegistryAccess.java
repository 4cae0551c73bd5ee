// Plain stand-in for Minecraft's RegistryAccess: looks registries up by key; the damage types come from DamageTypes plus data/*/damage_type/*.json, the rest from the Forge registries.
package net.minecraft.core;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.registries.ForgeRegistry;

public class RegistryAccess {
    @Nullable
    private MapRegistry<DamageType> damageTypes;

    /** registryOrThrow */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        if ((Object) key == Registries.f_268580_) {
            // Built once on first request from DamageTypes' bootstrap plus the damage_type JSON
            // files on the classpath, a file with an id already bootstrapped replacing that entry,
            // whereas Minecraft fills this registry from the loaded data packs.
            if (damageTypes == null) damageTypes = loadDamageTypes();
            return (Registry<E>) damageTypes;
        }
        return (Registry<E>) ForgeRegistry.of((ResourceKey) key);
    }

    private static MapRegistry<DamageType> loadDamageTypes() {
        MapRegistry<DamageType> reg = new MapRegistry<>(Registries.f_268580_);
        DamageTypes.bootstrap((k, v) -> reg.values.put(k.m_135782_(), v));
        for (Map.Entry<ResourceLocation, Resource> e : new ResourceManager().m_214159_("damage_type", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = e.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(e.getKey().m_135827_(), path.substring("damage_type/".length(), path.length() - 5));
            try (Reader r = new InputStreamReader(e.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                reg.values.put(id, DamageType.fromJson(JsonParser.parseReader(r).getAsJsonObject()));
            } catch (Exception ex) {
                throw new IllegalStateException("Bad damage type " + e.getKey(), ex);
            }
        }
        return reg;
    }

    private static final class MapRegistry<T> implements Registry<T> {
        private final ResourceKey<? extends Registry<T>> key;
        private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

        MapRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

        @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
        @Override public T m_7745_(@Nullable ResourceLocation id) { return values.get(id); }
        @Override public boolean m_7804_(ResourceLocation id) { return values.containsKey(id); }
        @Override public Iterator<T> iterator() { return values.values().iterator(); }

        @Override
        public ResourceLocation m_7981_(T value) {
            for (Map.Entry<ResourceLocation, T> e : values.entrySet()) if (e.getValue().equals(value)) return e.getKey();
            return null;
        }
    }
}
