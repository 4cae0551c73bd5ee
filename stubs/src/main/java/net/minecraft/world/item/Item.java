// Plain stand-in for Minecraft's Item: the item type with its properties and use hooks (Forge's IForgeItem hooks included).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BY_BLOCK */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    static {
        Items.bootstrap();
    }

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item craftingRemainingItem;
    @Nullable
    private final FoodProperties foodProperties;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    /** asItem */
    public Item m_5456_() { return this; }

    /** use: food is eaten over its use duration */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (foodProperties.canAlwaysEat() || player.m_36324_().needsFood() || player.m_150110_().f_35937_) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** The first non-air, non-fluid block the player looks at within 5 blocks (getPlayerPOVHitResult), stepped along the eye line. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player) {
        // Vanilla clips against each block's outline shape, with a fluid mode chosen by the caller
        // and the exact face entered. This stub instead steps along the eye line in 0.05
        // increments and treats any non-air, fluid-free block as a full cube. It never stops at
        // fluids, and it falls back to UP when one step crosses into a diagonal neighbour.
        Vec3 from = new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_());
        Vec3 look = player.getLookAngle();
        BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (double d = 0.0D; d <= 5.0D; d += 0.05D) {
            Vec3 at = from.m_82549_(look.m_82490_(d));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (pos.equals(last)) continue;
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_() && state.getFluidState().isEmpty()) {
                Direction face = Direction.UP;
                for (Direction dir : Direction.values()) if (pos.m_121945_(dir).equals(last)) face = dir;
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.m_82426_(from.m_82549_(look.m_82490_(5.0D)), Direction.UP, last);
    }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    /** finishUsingItem: eats food */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Non-player entities get nothing here, and no eating sound is played; vanilla also
        // applies the effects to any living entity and uses up its stack.
        if (m_41472_() && entity instanceof Player player) {
            player.m_36324_().m_38707_(foodProperties.getNutrition(), foodProperties.getSaturationModifier());
            if (!level.f_46443_) {
                for (FoodProperties.Effect e : foodProperties.getEffects()) {
                    if (level.f_46441_.m_188501_() < e.chance()) player.m_7292_(e.effect().get());
                }
            }
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }

    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    /** onUseTick */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}

    /** getUseDuration */
    public int m_8105_(ItemStack stack) {
        return m_41472_() ? (foodProperties.isFastFood() ? 16 : 32) : 0;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    /** interactLivingEntity */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** hurtEnemy */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /** mineBlock */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }

    /** getDestroySpeed */
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }

    /** isCorrectToolForDrops */
    public boolean m_8096_(BlockState state) { return false; }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** isValidRepairItem */
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }

    /** getBarColor */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }

    /** isEdible */
    public boolean m_41472_() { return foodProperties != null; }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    public int getMaxStackSize(ItemStack stack) { return m_41459_(); }

    /** getMaxDamage */
    public int m_41462_() { return maxDamage; }

    public int getMaxDamage(ItemStack stack) { return m_41462_(); }

    /** canBeDepleted */
    public boolean m_41465_() { return maxDamage > 0; }

    /** Forge: burn time in ticks, -1 for the vanilla default (none here) */
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) { return -1; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    /** Forge's getAttributeModifiers: what the item gives its holder in that slot (nothing for a plain item). */
    public Map<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return Map.of(); }

    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) { return false; }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainingItem);
    }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // Slashes in the path are kept here, while vanilla turns them into dots, and an
        // unregistered item gets a different fixed key from vanilla's.
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // Prints the namespaced key, where vanilla prints only the path.
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;
        FoodProperties foodProperties;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        /** food */
        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }

        /** stacksTo */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = size;
            return this;
        }

        public Properties defaultDurability(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }

        /** durability */
        public Properties m_41503_(int damage) { this.maxDamage = damage; this.maxStackSize = 1; return this; }

        /** craftRemainder */
        public Properties m_41495_(Item item) { this.craftingRemainingItem = item; return this; }

        /** rarity */
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }

        /** fireResistant */
        public Properties m_41486_() { this.fireResistant = true; return this; }
    }
}
