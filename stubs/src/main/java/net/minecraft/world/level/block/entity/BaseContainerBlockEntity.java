// Plain stand-in for Minecraft's BaseContainerBlockEntity: a block entity holding a container and opening a menu on it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // Minecraft stores the custom name as JSON text and parses it back; this stub stores and
        // reads plain text, so the name comes back as a literal.
        if (tag.m_128441_("CustomName")) this.name = Component.m_237113_(tag.m_128461_("CustomName"));
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (name != null) tag.m_128359_("CustomName", name.getString());
    }

    public void setCustomName(Component name) {
        this.name = name;
    }

    /** getDefaultName */
    protected Component m_6820_() {
        return getDefaultName();
    }

    protected Component getDefaultName() {
        return Component.m_237115_("container.generic");
    }

    /** getDisplayName */
    public Component m_5446_() {
        return name != null ? name : m_6820_();
    }

    /** createMenu(id, inventory) */
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return createMenu(id, inventory);
    }

    protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
        return null;
    }

    /** createMenu(id, inventory, player) */
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Minecraft first checks the container's lock key against the player and returns null when
        // locked; this stub has no lock and goes straight to the menu.
        return m_6555_(id, inventory);
    }

    /** The stacks the container methods work on. */
    protected abstract NonNullList<ItemStack> containerItems();

    /** getContainerSize */
    public int m_6643_() {
        return containerItems().size();
    }

    /** isEmpty */
    public boolean m_7983_() {
        for (ItemStack s : containerItems()) if (!s.m_41619_()) return false;
        return true;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return containerItems().get(slot);
    }

    /** removeItem */
    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = ContainerHelper.m_18969_(containerItems(), slot, count);
        if (!s.m_41619_()) m_6596_();
        return s;
    }

    /** removeItemNoUpdate */
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(containerItems(), slot);
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        containerItems().set(slot, stack);
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    /** clearContent */
    public void m_6211_() {
        containerItems().clear();
    }

    /** stillValid: the block entity is still in place and the player within 8 blocks */
    public boolean m_6542_(Player player) {
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) return false;
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }
}
