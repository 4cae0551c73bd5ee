// Plain stand-in for Minecraft's ItemStack: an item with a count and an NBT tag (damage, enchantments) kept as vanilla does.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    public static final ItemStack EMPTY = f_41583_;

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null && this.item.m_41465_()) m_41721_(0);
    }

    public static ItemStack of(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128451_("Count"));
        if (nbt.m_128425_("tag", 10)) stack.tag = nbt.getCompound("tag").copy();
        return stack;
    }

    public CompoundTag save(CompoundTag nbt) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(m_41720_());
        nbt.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        nbt.putByte("Count", (byte) count);
        if (tag != null) nbt.put("tag", tag.copy());
        return nbt;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public boolean isEmpty() { return m_41619_(); }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public Item getItem() { return m_41720_(); }

    /** is(Item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    public int getCount() { return m_41613_(); }

    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** grow */
    public void m_41769_(int n) { m_41764_(count + n); }

    public void grow(int n) { m_41769_(n); }

    /** shrink */
    public void m_41774_(int n) { m_41769_(-n); }

    public void shrink(int n) { m_41774_(n); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack copy() { return m_41777_(); }

    public ItemStack split(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().getMaxStackSize(this); }

    public int getMaxStackSize() { return m_41741_(); }

    public boolean isStackable() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().getMaxDamage(this) > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean isDamageableItem() { return m_41763_(); }

    /** isDamaged */
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    /** getDamageValue */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public int getDamageValue() { return m_41773_(); }

    /** setDamageValue */
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    public void setDamageValue(int damage) { m_41721_(damage); }

    /** getMaxDamage */
    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    /** Adds damage; true when the stack broke. */
    public boolean hurt(int amount) {
        // There is no Unbreaking roll here, so the full amount is always added, while vanilla may
        // skip points of damage according to that enchantment's level.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike vanilla, breaking the item awards the player no broken-item stat.
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        if (hurt(amount)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** enchant: appends {id, lvl} to the Enchantments list */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag nbt = m_41784_();
        if (!nbt.m_128425_("Enchantments", 9)) nbt.put("Enchantments", new ListTag());
        ListTag list = nbt.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.storeEnchantment(ForgeRegistries.ENCHANTMENTS.getKey(enchantment), level));
    }

    public ListTag getEnchantmentTags() {
        return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    public boolean isEnchanted() { return tag != null && tag.m_128425_("Enchantments", 9) && !getEnchantmentTags().isEmpty(); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b)) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41682_(level, player, hand); }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }

    /**
     * This forwards straight to the item, whereas vanilla first refuses in adventure mode unless
     * the stack may be placed on that block, and awards the item-used stat on a consuming result.
     */
    public InteractionResult useOn(UseOnContext context) { return m_41661_(context); }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41671_(level, entity); }

    /** releaseUsing */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { m_41674_(level, entity, timeLeft); }

    public void onUseTick(Level level, LivingEntity entity, int remaining) { m_41720_().m_5929_(level, entity, this, remaining); }

    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    public int getUseDuration() { return m_41779_(); }

    public UseAnim getUseAnimation() { return m_41720_().m_6164_(this); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }

    /** hurtEnemy */
    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }

    public void hurtEnemy(LivingEntity target, Player attacker) { m_41640_(target, attacker); }

    /** mineBlock */
    public void m_41686_(Level level, BlockState state, BlockPos pos, Player player) {
        // Vanilla awards the item-used stat when this returns true, as it also does for hurtEnemy;
        // this stub drops the result.
        m_41720_().m_6813_(this, level, state, pos, player);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) { m_41686_(level, state, pos, player); }

    /** getDestroySpeed */
    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }

    public float getDestroySpeed(BlockState state) { return m_41691_(state); }

    /** isCorrectToolForDrops */
    public boolean m_41735_(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }

    public boolean isCorrectToolForDrops(BlockState state) { return m_41735_(state); }

    /** The modifiers this stack gives while in that slot (Forge's getAttributeModifiers), by attribute. */
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // Any AttributeModifiers list in the tag is ignored here, though vanilla reads it in place
        // of the item's own. A Map also holds only one modifier per attribute, where vanilla
        // returns a multimap.
        return m_41619_() ? Map.of() : m_41720_().getAttributeModifiers(slot, this);
    }

    /** getTooltipLines: the name, then the item's own lines */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Only the translated description key is added, where vanilla uses the hover name (custom
        // name, rarity colour) and then adds enchantments, attribute modifiers and, for advanced
        // tooltips, durability and the item id.
        lines.add(Component.m_237115_(m_41720_().getDescriptionId()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
