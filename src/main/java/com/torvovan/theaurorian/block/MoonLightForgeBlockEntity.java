/*
 * Holds two input slots and one output slot and, on the server, turns a matching pair of inputs
 * into one recipe output when a progress counter reaches 100. Each tick records redstone power and
 * moonlight. Progress advances only while the block is unpowered and moonlit and canCraft passes,
 * and it steps faster the higher the block sits. craft copies damage and enchantments from the
 * first input onto the result. The anonymous ContainerData exposes progress, the maximum and both
 * flags to MoonLightForgeMenu for syncing.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.menu.MoonLightForgeMenu;
import com.torvovan.theaurorian.recipe.MoonlightForgeRecipes;
import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MoonLightForgeBlockEntity extends RandomizableContainerBlockEntity {
    public static final int SLOT_IN1 = 0;
    public static final int SLOT_IN2 = 1;
    public static final int SLOT_OUT = 2;
    private static final int MAX_PROGRESS = 100;
    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    private int progress;
    /**
     * Stored as 0 or 1 because ContainerData carries only ints; both flags are recomputed every
     * server tick and not saved.
     */
    private int hasMoonlight;
    private int isPowered;

    public MoonLightForgeBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.MOON_LIGHT_FORGE.get(), blockPos, blockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MoonLightForgeBlockEntity be) {
        if (level.isClientSide) return;
        boolean needsUpdate = false;
        boolean powered = level.hasNeighborSignal(pos);
        boolean moonlit = hasMoonlight(level, pos);

        be.isPowered = powered ? 1 : 0;
        be.hasMoonlight = moonlit ? 1 : 0;

        // Power pauses the forge: while a neighbour signal is present, progress neither advances
        // nor resets.
        if (!powered) {

            if (be.canCraft() && moonlit) {
                // Fraction of world height above its bottom, used to scale speed: at 0.2 the
                // interval is 18 ticks per progress step, above 0.75 it is 2. With 100 steps, one
                // craft takes 1800 or 200 game ticks.
                float heightFraction = (float) (pos.getY() - level.m_141937_()) / level.getHeight();
                // Example: at a height fraction of 0.6 the interval is 2 + 4 = 6, so progress
                // rises on every sixth game tick and a craft takes 600 ticks.
                int interval = 2;
                if (heightFraction <= 0.25f)
                    interval += 16;
                else if (heightFraction <= 0.5f)
                    interval += 8;
                else if (heightFraction <= 0.75f)
                    interval += 4;

                // Steps land on multiples of the interval in game time, not on ticks counted from
                // the start of a craft, so the first step can come sooner than a full interval.
                if (level.getGameTime() % interval == 0) {
                    be.progress++;
                    if (be.progress >= MAX_PROGRESS) {
                        be.progress = 0;
                        be.craft();
                        // Only a finished craft marks the entity dirty; plain progress steps do
                        // not call setChanged.
                        needsUpdate = true;
                    }
                }
            } else {
                // Losing moonlight or a valid recipe while unpowered drops progress back to zero.
                be.progress = 0;
            }
        }

        if (needsUpdate) {
            be.setChanged();
        }
    }

    /**
     * Without open sky the forge is never moonlit. In the Aurorian dimension open sky is enough at
     * any time; elsewhere it must also not be day.
     */
    private static boolean hasMoonlight(Level level, BlockPos pos) {
        if (!level.canSeeSky(pos))
            return false;
        if (level.dimension() == AurorianMod.AURORIAN_DIM)
            return true;
        return !level.isDay();
    }

    /**
     * True when both inputs hold items that form a recipe and the output slot is either empty or
     * holds the recipe's output item below its max stack size. Only room for one item is checked,
     * which is all that craft adds.
     */
    private boolean canCraft() {
        ItemStack in1 = this.items.get(SLOT_IN1);
        ItemStack in2 = this.items.get(SLOT_IN2);
        if (in1.isEmpty() || in2.isEmpty())
            return false;
        if (MoonlightForgeRecipes.hasRecipe(in1.getItem(), in2.getItem())) {
            ItemStack out = this.items.get(SLOT_OUT);
            return out.isEmpty() || (ItemStack.isSameItem(out, new ItemStack(MoonlightForgeRecipes.getOutput(in1.getItem(), in2.getItem())))
                    && out.getCount() < out.getMaxStackSize());
        }
        return false;
    }

    /**
     * Callers must check canCraft first, because the recipe lookup and the output slot are not
     * checked again here.
     */
    private void craft() {
        ItemStack in1 = this.items.get(SLOT_IN1);
        ItemStack in2 = this.items.get(SLOT_IN2);

        ItemStack result = new ItemStack(MoonlightForgeRecipes.getOutput(in1.getItem(), in2.getItem()));

        // Preservation logic
        if (in1.isDamageableItem() && result.isDamageableItem()) {
            result.setDamageValue(in1.getDamageValue());
        }

        // Enchantments are read from the first input and written onto the result.
        if (in1.isEnchanted()) {
            java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchs = net.minecraft.world.item.enchantment.EnchantmentHelper
                    .getEnchantments(in1);
            net.minecraft.world.item.enchantment.EnchantmentHelper.setEnchantments(enchs, result);
        }

        this.items.get(SLOT_IN1).shrink(1);
        this.items.get(SLOT_IN2).shrink(1);

        // An empty output slot takes the new result with its copied damage and enchantments;
        // otherwise the existing stack grows by one.
        if (this.items.get(SLOT_OUT).isEmpty()) {
            this.items.set(SLOT_OUT, result);
        } else {
            this.items.get(SLOT_OUT).grow(1);
        }
    }

    @Override
    public int getContainerSize() {
        return 3;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /**
     * Copies entry by entry so the final items list stays the same object; the incoming list must
     * have at least three entries.
     */
    @Override
    protected void setItems(NonNullList<ItemStack> list) {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.set(i, list.get(i));
        }
    }

    protected AbstractContainerMenu createMenu(int id, Inventory playerInventory) {
        return new MoonLightForgeMenu(id, playerInventory, this, dataAccess);
    }

    @Override
    protected net.minecraft.network.chat.Component getDefaultName() {
        return net.minecraft.network.chat.Component.translatable("container.theaurorian.moon_light_forge");
    }

    @Override
    public void load(CompoundTag pTag) {
        super.load(pTag);
        this.progress = pTag.getInt("Progress");
        // When a loot table is present it is loaded instead of the stored items.
        if (!this.tryLoadLootTable(pTag)) {
            ContainerHelper.loadAllItems(pTag, this.items);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag pTag) {
        super.saveAdditional(pTag);
        pTag.putInt("Progress", this.progress);
        if (!this.trySaveLootTable(pTag)) {
            ContainerHelper.saveAllItems(pTag, this.items);
        }
    }

    /**
     * Index 0 is progress, 1 is the fixed MAX_PROGRESS, 2 is moonlight and 3 is power; set ignores
     * index 1 because the maximum is constant.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> MoonLightForgeBlockEntity.this.progress;
                case 1 -> MAX_PROGRESS;
                case 2 -> MoonLightForgeBlockEntity.this.hasMoonlight;
                default -> MoonLightForgeBlockEntity.this.isPowered;
            };
        }

        @Override
        public void set(int index, int value) {
            if (index == 0)
                MoonLightForgeBlockEntity.this.progress = value;
            else if (index == 2)
                MoonLightForgeBlockEntity.this.hasMoonlight = value;
            else if (index == 3)
                MoonLightForgeBlockEntity.this.isPowered = value;
        }

        @Override
        public int getCount() {
            return 4;
        }
    };
}
