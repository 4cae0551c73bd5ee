/*
 * Declares the mod's sound events in a deferred register under the "theaurorian" namespace, and
 * each entry uses one string as both its registry name and its sound location. The two spider
 * mother sounds are written out inline, and the moon queen sounds go through the private helper,
 * which builds the same kind of supplier. In Forge the entries resolve only after SOUND_EVENTS is
 * registered on the mod event bus, so calling get() on them before then fails.
 */
package com.torvovan.theaurorian.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.f_256840_, "theaurorian");
    /**
     * Written out in full, this gives the same result as register(name) below, but the name
     * appears twice here, so both copies must be edited together.
     */
    public static final RegistryObject<SoundEvent> NEW_SPIDER_WINDUP = SOUND_EVENTS.register("entity.new_spider_mother.windup", () -> SoundEvent.m_262824_(new ResourceLocation("theaurorian", "entity.new_spider_mother.windup")));
    public static final RegistryObject<SoundEvent> NEW_SPIDER_SMASH_IMPACT = SOUND_EVENTS.register("entity.new_spider_mother.smash_impact", () -> SoundEvent.m_262824_(new ResourceLocation("theaurorian", "entity.new_spider_mother.smash_impact")));

    /**
     * The helper passes one string to both the registry name and the ResourceLocation, so the two
     * cannot drift apart the way they can in the inline entries above.
     */
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_SHIELD_UP = register("entity.new_moonqueen.shield_up");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_CHARGE_WINDUP = register("entity.new_moonqueen.charge_windup");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_CHARGE_IMPACT = register("entity.new_moonqueen.charge_impact");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_SLASH = register("entity.new_moonqueen.slash");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_THRUST = register("entity.new_moonqueen.thrust");

    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_HEAVY_SWING = register("entity.new_moonqueen.heavy_swing");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_CHOP_IMPACT = register("entity.new_moonqueen.chop_impact");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_BASH = register("entity.new_moonqueen.bash");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_BLOCK = register("entity.new_moonqueen.block");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_BLOCK_COUNTER = register("entity.new_moonqueen.block_counter");

    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_RAY = register("entity.new_moonqueen.ray");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_BEAM_LASER = register("entity.new_moonqueen.beam_laser");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_MATRIX_OPEN = register("entity.new_moonqueen.matrix_open");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_MATRIX_FORM = register("entity.new_moonqueen.matrix_form");
    public static final RegistryObject<SoundEvent> NEW_MOONQUEEN_RAY_FALL = register("entity.new_moonqueen.ray_fall");

    /**
     * The supplier captures name and runs only when the deferred register fires, so the
     * ResourceLocation and the event are built then rather than when the class loads.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("theaurorian", name)));
    }
}
