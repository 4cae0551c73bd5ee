// Plain stand-in for Minecraft's CraftingMenu: a 3x3 grid whose result slot shows the matching crafting recipe's output.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.CraftingTableBlock;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final SimpleContainer resultSlots = new SimpleContainer(1);
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        this.access = access;
        addSlot(new Slot(resultSlots, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            /** Uses one of each input; what an input leaves behind goes back to its slot, else to the inventory, else to the ground. */
            @Override
            public void onTake(Player player, ItemStack stack) {
                // Minecraft's result slot asks the recipe manager for the leftovers and fires the
                // crafting triggers, whereas this stub takes each leftover from the item's
                // getCraftingRemainingItem.
                for (int i = 0; i < craftSlots.m_6643_(); i++) {
                    ItemStack in = craftSlots.m_8020_(i);
                    if (in.m_41619_()) continue;
                    ItemStack remainder = in.m_41720_().getCraftingRemainingItem(in);
                    in.m_41774_(1);
                    if (remainder == null || remainder.m_41619_()) continue;
                    if (in.m_41619_()) craftSlots.m_6836_(i, remainder);
                    else if (!player.m_150109_().add(remainder)) player.m_36176_(remainder, false);
                }
                craftSlots.m_6596_();
            }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) addSlot(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        addPlayerInventory(inventory, 8, 84);
    }

    @Override
    public void slotsChanged(Container container) {
        access.execute((level, pos) -> resultSlots.m_6836_(0, level.m_7465_().m_44015_(RecipeType.CRAFTING, craftSlots, level)
                .map(r -> r.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_)));
        super.slotsChanged(container);
    }

    @Override
    public boolean stillValid(Player player) {
        // Any subclass of CraftingTableBlock passes here, where Minecraft checks for the crafting
        // table block itself.
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60734_() instanceof CraftingTableBlock
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        // If the grid refuses an inventory stack, Minecraft moves it between the main inventory
        // and the hotbar, but here the move just fails.
        if (index == 0 ? !moveItemStackTo(stack, 10, 46, true)
                : index < 10 ? !moveItemStackTo(stack, 10, 46, false) : !moveItemStackTo(stack, 1, 10, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.set(ItemStack.f_41583_);
        else slot.setChanged();
        // Taken after the slot is emptied, so the next result the grid makes stays in it.
        if (index == 0) slot.onTake(player, copy);
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack left = craftSlots.m_8016_(i);
            if (!left.m_41619_()) player.m_150109_().add(left);
        }
    }
}
