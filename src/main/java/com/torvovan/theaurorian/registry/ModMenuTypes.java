/*
 * Queues three menu types on a deferred register. Each uses its menu class's constructor as the
 * factory and the same FeatureFlags.f_244377_ set, and each is built only when the register fires.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.menu.AurorianFurnaceMenu;
import com.torvovan.theaurorian.menu.MoonLightForgeMenu;
import com.torvovan.theaurorian.menu.ScrapperMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "theaurorian");
    /**
     * The string key becomes the menu type's id, and the constructor reference must match the
     * factory signature MenuType takes.
     */
    public static final RegistryObject<MenuType<AurorianFurnaceMenu>> AURORIAN_FURNACE = MENUS.register("aurorian_furnace", () -> new MenuType<>(AurorianFurnaceMenu::new, FeatureFlags.f_244377_));
    public static final RegistryObject<MenuType<ScrapperMenu>> SCRAPPER = MENUS.register("scrapper", () -> new MenuType<>(ScrapperMenu::new, FeatureFlags.f_244377_));
    public static final RegistryObject<MenuType<MoonLightForgeMenu>> MOON_LIGHT_FORGE = MENUS.register("moon_light_forge", () -> new MenuType<>(MoonLightForgeMenu::new, FeatureFlags.f_244377_));

}
