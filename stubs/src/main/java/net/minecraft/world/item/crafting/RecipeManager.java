// Plain stand-in for Minecraft's RecipeManager: smelting and crafting recipes read from data/*/recipes/*.json on the classpath and in added data packs.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    private boolean loaded;

    public void add(Recipe<?> recipe) { recipes.put(recipe.m_6423_(), recipe); }

    /** Reads (once, also on first lookup) every data/<namespace>/recipes/*.json of type smelting, crafting_shaped or crafting_shapeless. */
    public RecipeManager load() {
        loaded = true;
        Items.bootstrap();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                FileSystem fs = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()) : null;
                try {
                    read(fs != null ? fs.getPath("data") : Paths.get(uri));
                } finally {
                    if (fs != null) fs.close();
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read recipes", e);
        }
        return this;
    }

    /** Adds the recipes of a data pack folder (holding data/<namespace>/recipes/); they take precedence over the classpath's, as a world's data packs do. */
    public void addPack(Path root) {
        if (!loaded) load();
        try {
            if (Files.isDirectory(root.resolve("data"))) read(root.resolve("data"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read recipes of " + root, e);
        }
    }

    private void read(Path data) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) continue;
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                try (Reader reader = Files.newBufferedReader(file)) {
                    // A malformed recipe file aborts the whole load here, while Minecraft logs the
                    // parse error and skips that recipe.
                    Recipe<?> r = fromJson(new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                    if (r != null) add(r);
                }
            }
        }
    }

    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        // Forge load conditions in the JSON are not checked, so conditional recipes load
        // regardless.
        String type = json.get("type").getAsString().replace("minecraft:", "");
        JsonObject res = json.get("result").isJsonObject() ? json.getAsJsonObject("result") : null;
        String resultId = res != null ? res.get("item").getAsString() : json.get("result").getAsString();
        ItemStack result = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(resultId)), res != null && res.has("count") ? res.get("count").getAsInt() : 1);
        switch (type) {
            case "smelting":
                return new SmeltingRecipe(id, Ingredient.fromJson(json.get("ingredient")), result,
                        json.has("experience") ? json.get("experience").getAsFloat() : 0.0F,
                        json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);
            case "crafting_shapeless": {
                List<Ingredient> ings = new ArrayList<>();
                json.getAsJsonArray("ingredients").forEach(e -> ings.add(Ingredient.fromJson(e)));
                return new CraftingRecipe(id, 0, 0, ings, result);
            }
            case "crafting_shaped": {
                List<String> rows = new ArrayList<>();
                json.getAsJsonArray("pattern").forEach(e -> rows.add(e.getAsString()));
                JsonObject key = json.getAsJsonObject("key");
                List<Ingredient> ings = new ArrayList<>();
                for (String row : rows)
                    for (char c : row.toCharArray()) ings.add(c == ' ' ? Ingredient.EMPTY : Ingredient.fromJson(key.get(String.valueOf(c))));
                // The pattern keeps its full size, while Minecraft first trims blank outer rows
                // and columns, so a pattern like " A" fits in any column there but here needs a
                // free column to its left.
                return new CraftingRecipe(id, rows.get(0).length(), rows.size(), ings, result);
            }
            // Only smelting and the two crafting types are built, and any other type, such as
            // blasting or stonecutting, gives null and is skipped, while Minecraft loads them all.
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) {
        if (!loaded) load();
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : recipes.values()) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }

    /** getRecipeFor */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>getAllRecipesFor(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
