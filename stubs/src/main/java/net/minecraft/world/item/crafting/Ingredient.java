// Plain stand-in for Minecraft's Ingredient: a test matching stacks of given items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) list.add(item.m_5456_());
        return new Ingredient(list, List.of());
    }

    /** Reads {"item": id}, {"tag": id} or an array of them. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("tag")) tags.add(TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, new ResourceLocation(o.get("tag").getAsString())));
            else items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(o.get("item").getAsString())));
        }
        return new Ingredient(items, tags);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty stack never matches, not even EMPTY, while Minecraft's empty ingredient accepts
        // exactly the empty stack.
        if (stack == null || stack.m_41619_()) return false;
        if (items.contains(stack.m_41720_())) return true;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        for (TagKey<Item> tag : tags) if (key != null && tag.contains(key)) return true;
        return false;
    }

    public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }
}
