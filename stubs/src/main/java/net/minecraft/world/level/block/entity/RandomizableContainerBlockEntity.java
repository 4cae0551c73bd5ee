// Plain stand-in for Minecraft's RandomizableContainerBlockEntity: a container block entity over an item list, with an optional pending loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** setLootTable */
    public void m_59626_(ResourceLocation table, long seed) {
        this.lootTable = table;
        this.lootTableSeed = seed;
    }

    /** tryLoadLootTable */
    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        this.lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
        this.lootTableSeed = tag.m_128454_("LootTableSeed");
        return true;
    }

    protected boolean tryLoadLootTable(CompoundTag tag) {
        return m_59631_(tag);
    }

    /** trySaveLootTable */
    protected boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) tag.m_128356_("LootTableSeed", lootTableSeed);
        return true;
    }

    protected boolean trySaveLootTable(CompoundTag tag) {
        return m_59634_(tag);
    }

    /** getItems */
    protected NonNullList<ItemStack> m_7086_() {
        return getItems();
    }

    protected NonNullList<ItemStack> getItems() {
        // Abstract in Minecraft; here a subclass that does not override it gets a new empty list
        // on each call.
        return NonNullList.create();
    }

    /** setItems */
    protected void m_6520_(NonNullList<ItemStack> items) {
        setItems(items);
    }

    protected void setItems(NonNullList<ItemStack> items) {
    }

    /** getContainerSize */
    public int m_6643_() {
        return getContainerSize();
    }

    public int getContainerSize() {
        return m_7086_().size();
    }

    @Override
    protected NonNullList<ItemStack> containerItems() {
        // Minecraft rolls a pending loot table into the items before access; this stub only stores
        // and saves it.
        return m_7086_();
    }
}
