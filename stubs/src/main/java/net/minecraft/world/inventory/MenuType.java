// Plain stand-in for Minecraft's MenuType: the kind of a menu, able to make the client-side menu from an id and inventory.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * Only these two types exist here; Minecraft defines one for each vanilla menu.
     */
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", ChestMenu::threeRows);
    public static final MenuType<CraftingMenu> CRAFTING = register("crafting", CraftingMenu::new);

    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet requiredFeatures;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuSupplier<T> constructor) {
        MenuType<T> type = new MenuType<>(constructor, FeatureFlags.f_244377_);
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    public FeatureFlagSet requiredFeatures() { return requiredFeatures; }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
