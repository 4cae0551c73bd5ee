/*
 * Queues two enchantments on a deferred register under the theaurorian namespace. Each constructor
 * reference runs only when the register fires, and the RegistryObject fields resolve after that.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.enchantment.LightningEnchantment;
import com.torvovan.theaurorian.enchantment.LightningResistanceEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "theaurorian");

    /**
     * The string passed to register becomes the enchantment's id, so renaming it changes every
     * lookup made by that id.
     */
    public static final RegistryObject<Enchantment> LIGHTNING = ENCHANTMENTS.register("lightning", LightningEnchantment::new);
    public static final RegistryObject<Enchantment> LIGHTNING_RESISTANCE = ENCHANTMENTS.register("lightningresistance", LightningResistanceEnchantment::new);

}
