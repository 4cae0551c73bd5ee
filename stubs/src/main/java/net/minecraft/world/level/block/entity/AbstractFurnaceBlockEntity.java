// Plain stand-in for Minecraft's AbstractFurnaceBlockEntity: input/fuel/result slots smelting by the level's cooking recipes.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;
    private static Map<Item, Integer> fuels;

    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    int litTime;
    int litDuration;
    int cookingProgress;
    int cookingTotalTime;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;

    /** dataAccess: 0 litTime, 1 litDuration, 2 cookingProgress, 3 cookingTotalTime */
    protected final ContainerData f_58311_ = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> litTime;
                case 1 -> litDuration;
                case 2 -> cookingProgress;
                case 3 -> cookingTotalTime;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> litTime = value;
                case 1 -> litDuration = value;
                case 2 -> cookingProgress = value;
                case 3 -> cookingTotalTime = value;
                default -> { }
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    /** getFuel: the vanilla burn times of the fuels referenced here */
    public static synchronized Map<Item, Integer> m_58423_() {
        if (fuels == null) {
            fuels = new HashMap<>();
            fuels.put(Items.f_42413_, 1600);
            fuels.put(Items.f_42414_, 1600);
        }
        return fuels;
    }

    public static boolean isFuel(ItemStack stack) {
        return ForgeHooks.getBurnTime(stack, null) > 0;
    }

    /** getBurnDuration */
    protected int m_7743_(ItemStack fuel) {
        return fuel.m_41619_() ? 0 : ForgeHooks.getBurnTime(fuel, recipeType);
    }

    private boolean isLit() {
        return litTime > 0;
    }

    private Optional<? extends AbstractCookingRecipe> recipe(Level level) {
        if (items.get(SLOT_INPUT).m_41619_()) return Optional.empty();
        return level.m_7465_().m_44015_(recipeType, this, level);
    }

    private boolean canBurn(Level level, AbstractCookingRecipe recipe) {
        if (recipe == null || items.get(SLOT_INPUT).m_41619_()) return false;
        ItemStack result = recipe.m_8043_(level.m_9598_());
        if (result.m_41619_()) return false;
        ItemStack out = items.get(SLOT_RESULT);
        if (out.m_41619_()) return true;
        if (!ItemStack.m_150942_(out, result)) return false;
        return out.m_41613_() + result.m_41613_() <= Math.min(m_6893_(), out.m_41741_());
    }

    private void burn(Level level, AbstractCookingRecipe recipe) {
        // Unlike Minecraft, burning here neither records the recipe for experience nor fills an
        // empty bucket in the fuel slot after smelting a wet sponge.
        ItemStack result = recipe.m_5874_(this, level.m_9598_());
        ItemStack out = items.get(SLOT_RESULT);
        if (out.m_41619_()) items.set(SLOT_RESULT, result.m_41777_());
        else out.m_41769_(result.m_41613_());
        items.get(SLOT_INPUT).m_41774_(1);
    }

    private int totalCookTime(Level level) {
        return recipe(level).map(AbstractCookingRecipe::m_43753_).orElse(200);
    }

    /** serverTick */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity f) {
        boolean wasLit = f.isLit();
        boolean changed = false;
        if (f.isLit()) f.litTime--;
        ItemStack fuel = f.items.get(SLOT_FUEL);
        boolean hasInput = !f.items.get(SLOT_INPUT).m_41619_();
        if (f.isLit() || (!fuel.m_41619_() && hasInput)) {
            AbstractCookingRecipe recipe = f.recipe(level).orElse(null);
            if (!f.isLit() && f.canBurn(level, recipe)) {
                f.litTime = f.m_7743_(fuel);
                f.litDuration = f.litTime;
                if (f.isLit()) {
                    changed = true;
                    // Minecraft swaps a fuel that has a crafting remainder, such as a lava bucket,
                    // for that remainder; this stub only shrinks the stack, so the bucket is lost.
                    fuel.m_41774_(1);
                }
            }
            if (f.isLit() && f.canBurn(level, recipe)) {
                if (++f.cookingProgress >= f.cookingTotalTime) {
                    f.cookingProgress = 0;
                    f.burn(level, recipe);
                    f.cookingTotalTime = f.totalCookTime(level);
                    changed = true;
                }
            } else {
                f.cookingProgress = 0;
            }
        } else if (f.cookingProgress > 0) {
            f.cookingProgress = Math.max(0, f.cookingProgress - 2);
        }
        if (wasLit != f.isLit()) {
            changed = true;
            if (state.m_61138_(BlockStateProperties.f_61443_)) {
                state = state.m_61124_(BlockStateProperties.f_61443_, f.isLit());
                level.m_7731_(pos, state, 3);
            }
        }
        if (changed) f.m_6596_();
    }

    @Override
    protected NonNullList<ItemStack> containerItems() {
        return items;
    }

    /** setItem: a new input item restarts the cooking */
    public void m_6836_(int slot, ItemStack stack) {
        boolean same = !stack.m_41619_() && ItemStack.m_150942_(stack, items.get(slot));
        super.m_6836_(slot, stack);
        if (slot == SLOT_INPUT && !same && f_58857_ != null) {
            cookingTotalTime = totalCookTime(f_58857_);
            cookingProgress = 0;
            m_6596_();
        }
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        ContainerHelper.m_18980_(tag, items);
        litTime = tag.m_128451_("BurnTime");
        cookingProgress = tag.m_128451_("CookTime");
        cookingTotalTime = tag.m_128451_("CookTimeTotal");
        litDuration = m_7743_(items.get(SLOT_FUEL));
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // Minecraft also saves the used-recipe counts under RecipesUsed for experience; this stub
        // saves only the timers and items.
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
        ContainerHelper.m_18973_(tag, items);
    }
}
