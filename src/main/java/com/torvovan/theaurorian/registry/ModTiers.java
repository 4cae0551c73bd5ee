/*
 * Defines the mod's tool tiers as anonymous Tier objects whose stats are worked out on every call
 * from fixed base values and config-backed suppliers. Until ModConfig.SPEC reports that it is
 * loaded, every multiplier counts as 1.0 and the harvest level falls back to its base value, so
 * the tiers can be built during class loading before config is read. Repair ingredients are also
 * supplied lazily, so the item and block registry objects are looked up only when a repair
 * ingredient is asked for.
 */
package com.torvovan.theaurorian.registry;

import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class ModTiers {

    /**
     * Safely multiply a DoubleSupplier, if it fails to load return 1
     */
    private static double safeMult(DoubleSupplier config) {
        // The result is used as a multiplier, so falling back to 1.0 leaves the base stat
        // unchanged; for example, 59 uses stay 59.
        return ModConfig.SPEC.isLoaded() ? config.getAsDouble() : 1.0;
    }

    /**
     * Safely apply a IntSupplier, if it fails load return baseLevel
     */
    private static int safeLevel(int baseLevel, IntSupplier level) {
        // Unlike safeMult, this replaces the base rather than scaling it, so a loaded config value
        // of 4 turns a base level of 3 into 4.
        return ModConfig.SPEC.isLoaded() ? level.getAsInt() : baseLevel;
    }

    /**
     * Makes a tier with configurable values when loaded, in case they are mid loading
     *
     */
    private static Tier lazyTier(int baseLevel, int baseUses, float baseSpeed, float baseDamage, int enchant, IntSupplier level, DoubleSupplier usesMult, DoubleSupplier speedMult, DoubleSupplier damageMult, Supplier<Ingredient> repair) {
        // Each getter reads the config again on every call and caches nothing, so a tier picks up
        // config values once they load without being rebuilt.
        return new Tier() {
            public int m_6609_() {
                // The cast truncates toward zero: 59 uses times a multiplier of 1.5 gives 88.5,
                // which is returned as 88.
                return (int) (baseUses * safeMult(usesMult));
            }

            public float m_6624_() {
                return (float) (baseSpeed * safeMult(speedMult));
            }

            // SILENTWOOD passes a constant 1.0 damage multiplier, so its damage stays 0.0 whether
            // or not the config is loaded.
            public float m_6631_() {
                return (float) (baseDamage * safeMult(damageMult));
            }

            public int m_6604_() {
                return safeLevel(baseLevel, level);
            }

            // Enchantability comes straight from the constructor argument and has no config hook.
            public int m_6601_() {
                return enchant;
            }

            // The supplier runs on every call, so the registry object inside it is read only when
            // a repair ingredient is requested, not when the tier is created.
            public @NotNull Ingredient m_6282_() {
                return repair.get();
            }
        };
    }

    /**
     * The arguments are base level, uses, speed, damage and enchantability, followed by the level,
     * durability, speed and damage suppliers and then the repair supplier.
     */
    public static final Tier SILENTWOOD =
            lazyTier(0, 59, 3.0F, 0.0F, 20,
                    () -> ModConfig.SILENTWOOD_HARVEST_LEVEL.get(),
                    () -> ModConfig.SILENTWOOD_MULTIPLIER_DURABILITY.get(),
                    () -> ModConfig.SILENTWOOD_MULTIPLIER_SPEED.get(),
                    () -> 1.0,
                    () -> Ingredient.m_43929_(ModBlocks.SILENTWOOD_PLANKS.get()));

    public static final Tier AURORIAN_STONE =
            lazyTier(1, 131, 4.5F, 1.5F, 14,
                    () -> ModConfig.AURORIAN_STONE_HARVEST_LEVEL.get(),
                    () -> ModConfig.AURORIAN_STONE_MULTIPLIER_DURABILITY.get(),
                    () -> ModConfig.AURORIAN_STONE_MULTIPLIER_SPEED.get(),
                    () -> ModConfig.AURORIAN_STONE_MULTIPLIER_DAMAGE.get(),
                    () -> Ingredient.m_43929_(ModBlocks.AURORIAN_COBBLESTONE.get()));

    /**
     * CERULEAN takes only its durability multiplier from config, and its level is pinned to 2,
     * matching its base; for example, 150 uses with a loaded multiplier of 2.0 gives 300.
     */
    public static final Tier CERULEAN =
            lazyTier(2, 150, 7.0F, 2.5F, 20,
                    () -> 2,
                    () -> ModConfig.CERULEAN_MULTIPLIER_DURABILITY.get(),
                    () -> 1.0,
                    () -> 1.0,
                    () -> Ingredient.m_43929_(ModItems.CERULEAN_INGOT.get()));

    public static final Tier MOONSTONE =
            lazyTier(2, 250, 7.0F, 2.5F, 14,
                    () -> ModConfig.MOONSTONE_HARVEST_LEVEL.get(),
                    () -> ModConfig.MOONSTONE_MULTIPLIER_DURABILITY.get(),
                    () -> ModConfig.MOONSTONE_MULTIPLIER_SPEED.get(),
                    () -> ModConfig.MOONSTONE_MULTIPLIER_DAMAGE.get(),
                    () -> Ingredient.m_43929_(ModItems.MOONSTONE_INGOT.get()));

    public static final Tier AURORIAN_STEEL =
            lazyTier(3, 1500, 8.5F, 3.5F, 10,
                    () -> ModConfig.AURORIAN_STEEL_HARVEST_LEVEL.get(),
                    () -> ModConfig.AURORIAN_STEEL_MULTIPLIER_DURABILITY.get(),
                    () -> ModConfig.AURORIAN_STEEL_MULTIPLIER_SPEED.get(),
                    () -> ModConfig.AURORIAN_STEEL_MULTIPLIER_DAMAGE.get(),
                    () -> Ingredient.m_43929_(ModItems.AURORIAN_STEEL_INGOT.get()));

    public static final Tier AURORIANITE =
            lazyTier(3, 1000, 8.0F, 3.0F, 20,
                    () -> ModConfig.AURORIANITE_HARVEST_LEVEL.get(),
                    () -> ModConfig.AURORIANITE_MULTIPLIER_DURABILITY.get(),
                    () -> ModConfig.AURORIANITE_MULTIPLIER_SPEED.get(),
                    () -> ModConfig.AURORIANITE_MULTIPLIER_DAMAGE.get(),
                    () -> Ingredient.m_43929_(ModItems.AURORIANITE_INGOT.get()));

    /**
     * UMBRA and CRYSTALLINE take nothing from config, so with constant suppliers they report level
     * 3, 1000 uses, speed 8.0, damage 3.0 and enchantability 20 whether or not the config is
     * loaded.
     */
    public static final Tier UMBRA =
            lazyTier(3, 1000, 8.0F, 3.0F, 20,
                    () -> 3,
                    () -> 1.0,
                    () -> 1.0,
                    () -> 1.0,
                    () -> Ingredient.m_43929_(ModItems.UMBRA_INGOT.get()));

    public static final Tier CRYSTALLINE =
            lazyTier(3, 1000, 8.0F, 3.0F, 20,
                    () -> 3,
                    () -> 1.0,
                    () -> 1.0,
                    () -> 1.0,
                    () -> Ingredient.m_43929_(ModItems.CRYSTALLINE_INGOT.get()));
}
