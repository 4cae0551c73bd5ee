// Plain stand-in for Minecraft's EnchantmentHelper: reads and writes the {id, lvl} list in a stack's Enchantments tag.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    static {
        Enchantments.f_44972_.getClass();
    }

    public static CompoundTag storeEnchantment(@Nullable ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.putShort("lvl", (short) level);
        return tag;
    }

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        for (Tag t : stack.getEnchantmentTags()) {
            CompoundTag c = (CompoundTag) t;
            // Levels are clamped only from below here, unlike Minecraft, which clamps stored
            // levels to 0..255.
            if (key != null && key.toString().equals(c.m_128461_("id"))) return Math.max(0, c.m_128451_("lvl"));
        }
        return 0;
    }

    /** Runs doPostAttack (m_7677_) of each enchantment on the attacker's main-hand weapon. */
    public static void doPostDamageEffects(net.minecraft.world.entity.LivingEntity attacker, net.minecraft.world.entity.Entity target) {
        // Only the main-hand stack is visited, unlike Minecraft, which visits every equipped slot
        // and, for players, the main hand again.
        getEnchantments(attacker.m_21205_()).forEach((enchantment, level) -> enchantment.m_7677_(attacker, target, level));
    }

    /** Sum of getDamageProtection over the enchantments of the given (worn) stacks. */
    public static int getDamageProtection(Iterable<ItemStack> stacks, DamageSource source) {
        int sum = 0;
        for (ItemStack stack : stacks)
            for (Map.Entry<Enchantment, Integer> e : getEnchantments(stack).entrySet()) sum += e.getKey().getDamageProtection(e.getValue(), source);
        return sum;
    }

    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (Tag t : stack.getEnchantmentTags()) {
            CompoundTag c = (CompoundTag) t;
            ResourceLocation id = ResourceLocation.m_135820_(c.m_128461_("id"));
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null) map.put(e, c.m_128451_("lvl"));
        }
        return map;
    }

    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            // Levels of 0 or less are dropped, unlike Minecraft, which stores every non-null
            // entry.
            if (e != null && lvl > 0) list.add(storeEnchantment(ForgeRegistries.ENCHANTMENTS.getKey(e), lvl));
        });
        if (list.isEmpty()) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Enchantments");
        } else {
            stack.m_41784_().put("Enchantments", list);
        }
    }
}
