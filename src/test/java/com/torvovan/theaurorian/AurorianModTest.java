/*
 * Loads the mod in a test host and checks its registrations. Every entry in each deferred register
 * must be present, there must be 35 entity types, and the main network channel must exist. It then
 * starts a server and checks each entity type: any that makes a living entity needs default
 * attributes, and every type needs a renderer.
 */
package com.torvovan.theaurorian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.registry.ModBlockEntities;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModCreativeTab;
import com.torvovan.theaurorian.registry.ModEnchantments;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModFeatures;
import com.torvovan.theaurorian.registry.ModFluids;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.registry.ModMenuTypes;
import com.torvovan.theaurorian.registry.ModParticleTypes;
import com.torvovan.theaurorian.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

class AurorianModTest {

    @Test
    void theLoaderRegistersEveryEntryWithAttributesAndRenderers() {
        // TestHost.get() is called before any register is read; its result is not used here.
        TestHost.get();
        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModEntities.ENTITIES, ModBlockEntities.BLOCK_ENTITIES,
                ModMenuTypes.MENUS, ModParticleTypes.PARTICLE_TYPES, ModSounds.SOUND_EVENTS, ModFluids.FLUID_TYPES, ModFluids.FLUIDS,
                ModFeatures.FEATURES, ModEnchantments.ENCHANTMENTS, ModCreativeTab.CREATIVE_MODE_TABS)) {
            for (RegistryObject<?> entry : register.getEntries()) {
                // The message supplier only runs on failure, so the entry's id is built only when
                // an assertion fails.
                assertTrue(entry.isPresent(), () -> "not registered: " + entry.getId());
            }
        }
        // This fixed count must change whenever an entity type is added to or removed from
        // ModEntities.
        assertEquals(35, ModEntities.ENTITIES.getEntries().size());
        assertTrue(NetworkRegistry.channels().contains(new ResourceLocation("theaurorian", "main")));

        // A running server supplies the overworld in which each entity type is created below.
        MinecraftServer server = TestHost.get().startServer();
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(Minecraft.m_91087_()));
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            // Each type is created once just to see whether it is living. A null result fails
            // instanceof and skips the attribute check.
            if (type.get().m_20615_(server.overworld()) instanceof LivingEntity) {
                assertNotNull(DefaultAttributes.getSupplier(type.get()), () -> "no attributes: " + type.getId());
            }
            assertNotNull(renderers.get(type.get()), () -> "no renderer: " + type.getId());
        }
        // The server is stopped only when every assertion before this line has passed.
        server.stopServer();
    }
}
