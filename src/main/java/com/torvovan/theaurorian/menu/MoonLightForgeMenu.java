package com.torvovan.theaurorian.menu;

import com.torvovan.theaurorian.block.MoonLightForgeBlockEntity;
import com.torvovan.theaurorian.recipe.MoonlightForgeRecipes;
import com.torvovan.theaurorian.registry.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The moonlight forge's two input slots and take-only output, above the player's inventory. Synced
 * values as the block entity gives them: progress, maximum progress, moonlight flag, powered flag.
 */
public class MoonLightForgeMenu extends AbstractContainerMenu {
    /**
     * The forge slots hold menu indices 0 to 2, so the player slots begin at index 3.
     */
    private static final int FORGE_SLOTS = 3;
    private final Container container;
    private final ContainerData data;

    /** Client side: the slots and values are filled in by the server's updates. */
    public MoonLightForgeMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(FORGE_SLOTS), new SimpleContainerData(4));
    }

    public MoonLightForgeMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModMenuTypes.MOON_LIGHT_FORGE.get(), containerId);
        // Both checks throw when the container or the data is too small for the indices used here.
        checkContainerSize(container, FORGE_SLOTS);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;
        // quickMoveStack treats the block entity's slot constants as menu indices, so these three
        // must stay first and in this order.
        this.addSlot(new Slot(container, MoonLightForgeBlockEntity.SLOT_IN1, 35, 35));
        this.addSlot(new Slot(container, MoonLightForgeBlockEntity.SLOT_IN2, 55, 35));
        this.addSlot(new Slot(container, MoonLightForgeBlockEntity.SLOT_OUT, 116, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        // The player slots take indices 3 to 38, the main rows first and then the hotbar.
        playerSlots(inventory).forEach(this::addSlot);
        this.addDataSlots(data);
    }

    /** The player's 27 main slots and, below them, the 9 hotbar slots; shared with ScrapperMenu. */
    static List<Slot> playerSlots(Inventory inventory) {
        List<Slot> slots = new ArrayList<>();
        // Main rows are inventory indices 9 to 35, 18 pixels apart; e.g. row 1, column 2 is index
        // 20 at x 44, y 102.
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                slots.add(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; ++col)
            slots.add(new Slot(inventory, col, 8 + col * 18, 142));
        return slots;
    }

    /** Items that are the first or second input of some forge recipe; the forge takes a pair in any order. */
    private static boolean isInput(ItemStack stack) {
        // Either position of any recipe qualifies, and what already sits in the other input is not
        // checked.
        return MoonlightForgeRecipes.getRecipes().stream().anyMatch(r -> stack.m_150930_(r.input1()) || stack.m_150930_(r.input2()));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Forge slots go to the player (hotbar last); the player's items go to the inputs.
        return quickMove(this.slots.get(index), player, stack -> index < FORGE_SLOTS
                ? this.moveItemStackTo(stack, FORGE_SLOTS, this.slots.size(), true)
                : isInput(stack) && this.moveItemStackTo(stack, MoonLightForgeBlockEntity.SLOT_IN1, MoonLightForgeBlockEntity.SLOT_OUT, false));
    }

    /**
     * Shift-click shared with ScrapperMenu: {@code move} moves what it can of the slot's stack and
     * tells whether anything moved; the copy returned makes the caller try again.
     */
    static ItemStack quickMove(Slot slot, Player player, Predicate<ItemStack> move) {
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.getItem();
        // The copy is taken before the move, because the move shrinks the slot's stack in place.
        ItemStack copy = stack.m_41777_();
        if (!move.test(stack)) return ItemStack.f_41583_;
        // A partial move keeps the remainder in the slot and still marks the slot changed.
        if (stack.m_41619_()) slot.set(ItemStack.f_41583_);
        else slot.setChanged();
        slot.onTake(player, stack);
        return copy;
    }

    /** Synced value 0 out of value 1, scaled to a bar {@code width} pixels long. */
    static int scaledProgress(ContainerData data, int width) {
        int max = data.m_6413_(1);
        // A zero maximum, as before the first sync, gives an empty bar; e.g. 30 of 120 over 24
        // pixels is 6.
        return max > 0 ? data.m_6413_(0) * width / max : 0;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.m_6542_(player);
    }

    /** Progress scaled to a bar {@code width} pixels long. */
    public int getScaledProgress(int width) {
        return scaledProgress(this.data, width);
    }

    public boolean hasMoonlight() {
        return this.data.m_6413_(2) != 0;
    }

    public boolean isPowered() {
        return this.data.m_6413_(3) != 0;
    }
}
