/*
 * Pickaxe that turns ore breaks into bonus loot on the server. When OreHelper counts a mined block
 * as ore, the block's registry path yields a base name. An ingot and a nugget are looked up under
 * that name, first in the mod namespace and then in the vanilla one, and are spawned at the
 * block's center. The block is then destroyed without its usual drops, and the tool takes 2 damage
 * instead of 1.
 */
package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.util.OreHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Pickaxe that drops a bonus ingot and nuggets when mining ore blocks.
 */
public class CrystallinePickaxeItem extends BaseAurorianPickaxe {

    public CrystallinePickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Client-side calls and instant-break blocks with hardness 0 cost no durability and give
        // no bonus.
        if (level.f_46443_ || state.m_60800_(level, pos) == 0.0F) {
            return true;
        }
        if (OreHelper.isOre(state)) {
            dropOreBonus(level, pos, state);
            stack.m_41622_(2, entity, e -> {});
            // The false flag destroys the block without its own drops, so the bonus items replace
            // them.
            level.m_46961_(pos, false);
            return true;
        }
        stack.m_41622_(1, entity, e -> {});
        return true;
    }

    private static void dropOreBonus(Level level, BlockPos pos, BlockState state) {
        String path = ForgeRegistries.BLOCKS.getKey(state.m_60734_()).m_135815_();
        // Example: path iron_ore loses its four-character _ore suffix to give iron, then
        // iron_ingot and iron_nugget are looked up; a path without _ore is used whole.
        String base = path.endsWith("_ore") ? path.substring(0, path.length() - 4) : path;
        Item ingot = findItem(base + "_ingot");
        // For aurorian_coal_ore the base is aurorian_coal; no aurorian_coal_ingot is found, so the
        // coal item itself becomes the bonus.
        if (ingot == null && base.equals("aurorian_coal")) {
            ingot = ModItems.AURORIAN_COAL.get();
        }
        if (ingot != null) {
            popItem(level, pos, new ItemStack(ingot));
        }
        Item nugget = findItem(base + "_nugget");
        if (nugget != null) {
            // The nugget count is 1 plus a random value from 0 to 2, so 1 to 3 nuggets.
            popItem(level, pos, new ItemStack(nugget, 1 + level.f_46441_.m_188503_(3)));
        }
    }

    private static Item findItem(String name) {
        Item mod = ForgeRegistries.ITEMS.getValue(new ResourceLocation("theaurorian", name));
        // An unknown key can come back as air rather than null, so air is treated as not found
        // too.
        if (mod != null && mod != Items.f_41852_) return mod;
        Item vanilla = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name));
        if (vanilla != null && vanilla != Items.f_41852_) return vanilla;
        return null;
    }

    private static void popItem(Level level, BlockPos pos, ItemStack stack) {
        // Empty stacks are skipped so no empty item entity is spawned.
        if (!stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }
}
