/*
 * Runs a three-slot scrapping machine. On each tick where f_46443_ is false and canCraft holds,
 * progress rises by one. At MAX_PROGRESS it uses one input and one crystal block and adds the
 * ScrapperRecipes output to slot 2. Any tick where crafting cannot go on resets progress to 0.
 * dataAccess shows progress and its maximum to ScrapperMenu, and both the progress and the slots
 * are saved to the tag and read back from it.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.menu.ScrapperMenu;
import com.torvovan.theaurorian.recipe.ScrapperRecipes;
import com.torvovan.theaurorian.registry.ModBlockEntities;
import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ScrapperBlockEntity extends RandomizableContainerBlockEntity {

    /**
     * These are the indices into items that canCraft and craft use.
     */
    public static final int SLOT_IN = 0;
    public static final int SLOT_CRYSTAL = 1;
    public static final int SLOT_OUT = 2;
    /**
     * This is the number of ticks of unbroken crafting that one output takes.
     */
    private static final int MAX_PROGRESS = 100;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    /**
     * Counts up from 0 toward MAX_PROGRESS, and drops back to 0 whenever a tick finds that
     * crafting cannot go on.
     */
    private int progress;
    // Index 0 is the current progress, index 1 the progress needed to finish
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Every index other than 0 reads as MAX_PROGRESS.
            return pIndex == 0 ? progress : MAX_PROGRESS;
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Writes to index 1 are ignored, because the maximum is a constant.
            if (pIndex == 0) {
                progress = pValue;
            }
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public ScrapperBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SCRAPPER.get(), pPos, pBlockState);
    }

    /**
     * Progress only moves while canCraft holds. For example, from 98, two good ticks reach 100,
     * which resets progress to 0 and crafts once. If the input runs out at 60, progress falls
     * straight to 0 instead of pausing.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, ScrapperBlockEntity pBlockEntity) {
        if (pLevel.f_46443_) {
            return;
        }
        // dirty is only set after a craft, so m_6596_ is not called for plain progress steps.
        boolean dirty = false;
        if (pBlockEntity.canCraft()) {
            pBlockEntity.progress++;
            if (pBlockEntity.progress >= MAX_PROGRESS) {
                pBlockEntity.progress = 0;
                pBlockEntity.craft();
                dirty = true;
            }
        } else {
            pBlockEntity.progress = 0;
        }
        if (dirty) {
            pBlockEntity.m_6596_();
        }
    }

    /**
     * Crafting needs a non-empty input, a crystal block in slot 1, and a recipe output for the
     * input item. The output slot must be empty, or hold the same item with room for the whole
     * output; for example, 60 of a 64 limit plus an output of 4 fits, but plus 5 does not.
     */
    private boolean canCraft() {
        ItemStack itemIn = items.get(SLOT_IN);
        ItemStack itemCrystal = items.get(SLOT_CRYSTAL);

        if (itemIn.m_41619_() || !itemCrystal.m_150930_(ModBlocks.CRYSTAL_BLOCK.get().m_5456_())) {
            return false;
        }

        // A null result means the input item has no scrapping recipe.
        ItemStack scrapperOutput = ScrapperRecipes.getOutput(itemIn.m_41720_());
        if (scrapperOutput == null) {
            return false;
        }

        ItemStack itemOut = items.get(SLOT_OUT);
        // Since && binds tighter than ||, an empty output slot passes without any count check.
        return itemOut.m_41619_() || itemOut.m_150930_(scrapperOutput.m_41720_()) && (itemOut.m_41613_() + scrapperOutput.m_41613_()) <= itemOut.m_41741_();
    }

    /**
     * This only runs right after canCraft returned true on the same tick, so the recipe output is
     * non-null and fits in the output slot.
     */
    private void craft() {
        ItemStack itemCraft = ScrapperRecipes.getOutput(items.get(SLOT_IN).m_41720_());
        // One item is taken from each of the input stack and the crystal stack.
        items.get(SLOT_IN).m_41774_(1);
        items.get(SLOT_CRYSTAL).m_41774_(1);
        if (items.get(SLOT_OUT).m_41619_()) {
            items.set(SLOT_OUT, itemCraft);
        } else {
            // Only the count grows here, because canCraft has already matched the item.
            items.get(SLOT_OUT).m_41769_(itemCraft.m_41613_());
        }
    }

    @Override
    public int m_6643_() {
        // This matches the size of items.
        return 3;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    /**
     * Copies the stacks one position at a time into the final items list, so pItems must hold at
     * least three entries.
     */
    @Override
    protected void m_6520_(NonNullList<ItemStack> pItems) {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, pItems.get(i));
        }
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInventory) {
        return new ScrapperMenu(id, playerInventory, this, dataAccess);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.theaurorian.scrapper");
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A tag with no Progress key reads as 0.
        this.progress = pTag.m_128451_("Progress");
        if (!this.m_59631_(pTag)) {
            ContainerHelper.m_18980_(pTag, this.items);
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // This is written under the same Progress key that m_142466_ reads.
        pTag.m_128405_("Progress", this.progress);
        if (!this.m_59634_(pTag)) {
            ContainerHelper.m_18973_(pTag, this.items);
        }
    }
}
