// Plain stand-in for Minecraft's AbstractFurnaceMenu: ingredient, fuel and result slots plus 4 synced values (lit time, lit duration, progress, total).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.level.Level;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;
    protected final Level level;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;

    protected AbstractFurnaceMenu(MenuType<?> type, RecipeType<? extends AbstractCookingRecipe> recipeType, RecipeBookType bookType, int id, Inventory inventory) {
        this(type, recipeType, bookType, id, inventory, new SimpleContainer(3), new SimpleContainerData(4));
    }

    protected AbstractFurnaceMenu(MenuType<?> type, RecipeType<? extends AbstractCookingRecipe> recipeType, RecipeBookType bookType, int id, Inventory inventory, Container container, ContainerData data) {
        super(type, id);
        checkContainerSize(container, 3);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;
        this.level = inventory.player.m_9236_();
        this.recipeType = recipeType;
        addSlot(new Slot(container, 0, 56, 17));
        addSlot(new Slot(container, 1, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) { return isFuel(stack); }
        });
        addSlot(new Slot(container, 2, 116, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }
        });
        addPlayerInventory(inventory, 8, 84);
        addDataSlots(data);
    }

    protected boolean canSmelt(ItemStack stack) {
        SimpleContainer probe = new SimpleContainer(1);
        probe.m_6836_(0, stack);
        return level.m_7465_().m_44015_(recipeType, probe, level).isPresent();
    }

    protected boolean isFuel(ItemStack stack) { return stack.m_41720_().getBurnTime(stack, recipeType) > 0; }

    @Override
    public boolean stillValid(Player player) { return container.m_6542_(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        boolean moved;
        // Unlike Minecraft, an inventory stack that is neither smeltable nor fuel is not shifted
        // between the main inventory (3 to 29) and the hotbar (30 to 38); moved stays false.
        // Taking from the result slot also makes no onQuickCraft call here.
        if (index < 3) moved = moveItemStackTo(stack, 3, 39, index == 2);
        else if (canSmelt(stack)) moved = moveItemStackTo(stack, 0, 1, false);
        else if (isFuel(stack)) moved = moveItemStackTo(stack, 1, 2, false);
        else moved = false;
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.set(ItemStack.f_41583_);
        else slot.setChanged();
        slot.onTake(player, stack);
        return copy;
    }

    public int getBurnProgress() {
        int progress = data.m_6413_(2), total = data.m_6413_(3);
        return total != 0 && progress != 0 ? progress * 24 / total : 0;
    }

    public int getLitProgress() {
        int duration = data.m_6413_(1);
        return data.m_6413_(0) * 13 / (duration == 0 ? 200 : duration);
    }

    public boolean isLit() { return data.m_6413_(0) > 0; }
}
