package com.torvovan.theaurorian.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class SpikedChestplateItem extends BaseAurorianArmor {

    private static final String SNEAK_THORNS = "SneakThorns";

    public SpikedChestplateItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    // Sneaking while wearing it slows the player and grants Thorns III; standing up or taking it
    // off strips that Thorns again, while Thorns it was enchanted with stays
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
        // Enchantment and effect changes run only on the server, which syncs the stack to the
        // client.
        if (level.f_46443_) return;

        if (entity instanceof Player player) {
            boolean hasThorns = EnchantmentHelper.m_44843_(Enchantments.f_44972_, stack) > 0;

            if (player.m_6144_() && player.getItemBySlot(EquipmentSlot.CHEST) == stack) {
                // A 10-tick effect refreshed every tick while sneaking, so it fades shortly after
                // the player stands.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 0));
                // Thorns is added only when absent, so it is not stacked up each tick; the mark
                // tells it from Thorns the stack already had.
                if (!hasThorns) {
                    stack.m_41663_(Enchantments.f_44972_, 3);
                    stack.m_41784_().m_128379_(SNEAK_THORNS, true);
                }
            } else if (hasThorns && stack.m_41783_().m_128471_(SNEAK_THORNS)) {
                CompoundTag tag = stack.m_41783_();
                tag.m_128473_(SNEAK_THORNS);
                // Type 9 is a list tag and 10 a compound tag; only Thorns entries are removed,
                // other enchantments stay.
                if (tag != null && tag.m_128425_("Enchantments", 9)) {
                    ListTag ench = tag.m_128437_("Enchantments", 10);
                    ench.removeIf(e -> e instanceof CompoundTag c && (c.m_128441_("id") && c.m_128461_("id").equals("minecraft:thorns")));
                    // An empty Enchantments list is removed so the stack no longer looks
                    // enchanted.
                    if (ench.isEmpty()) tag.m_128473_("Enchantments");
                }
            }
        }
    }

}
