/*
 * Loads the mod in two phases: the constructor runs once at load and attaches every deferred
 * register, the common config and two instance listeners to the mod event bus. Forge then fires
 * common setup, where the network channel is registered, and the attribute event, which gives each
 * living entity type its attribute map. ClientEvents is found through its annotation and runs only
 * on the client, binding model layers, entity renderers, particle providers and menu screens. Its
 * layer and renderer methods share NEW_SPIDER_MOTHER_LAYER, and the small factory methods build
 * vanilla-based renderers whose texture path comes from a name.
 */
package com.torvovan.theaurorian;

import com.torvovan.theaurorian.client.particle.AzureSparkleParticle;
import com.torvovan.theaurorian.client.particle.DarkHeartParticle;
import com.torvovan.theaurorian.client.particle.DizzyStarParticle;
import com.torvovan.theaurorian.client.particle.GuardShieldParticle;
import com.torvovan.theaurorian.client.particle.MoonSparkParticle;
import com.torvovan.theaurorian.client.particle.ParticleRing;
import com.torvovan.theaurorian.client.particle.PhaseRiteParticle;
import com.torvovan.theaurorian.client.render.LayerSwordTrail;
import com.torvovan.theaurorian.client.screen.AurorianFurnaceScreen;
import com.torvovan.theaurorian.client.screen.MoonLightForgeScreen;
import com.torvovan.theaurorian.client.screen.ScrapperScreen;
import com.torvovan.theaurorian.entity.boss.AllyMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.KeeperEntity;
import com.torvovan.theaurorian.entity.boss.KeeperEntityModel;
import com.torvovan.theaurorian.entity.boss.KeeperEntityRenderer;
import com.torvovan.theaurorian.entity.boss.KeeperModelLayers;
import com.torvovan.theaurorian.entity.boss.MoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.MoonQueenModel;
import com.torvovan.theaurorian.entity.boss.MoonQueenModelLayers;
import com.torvovan.theaurorian.entity.boss.MoonQueenRenderer;
import com.torvovan.theaurorian.entity.boss.NetherEnvoyEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenModel;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenModelLayers;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenRenderer;
import com.torvovan.theaurorian.entity.boss.NpcMoonQueenEntity;
import com.torvovan.theaurorian.entity.domain.BladeDomainRenderer;
import com.torvovan.theaurorian.entity.effect.AurorianFallingBlockRenderer;
import com.torvovan.theaurorian.entity.hollow.HollowEntity;
import com.torvovan.theaurorian.entity.knight.UndeadKnightEntity;
import com.torvovan.theaurorian.entity.passive.AurorianPigEntity;
import com.torvovan.theaurorian.entity.passive.AurorianRabbitEntity;
import com.torvovan.theaurorian.entity.passive.AurorianSheepEntity;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeEntity;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeModel;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeRenderer;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherEntity;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherModel;
import com.torvovan.theaurorian.entity.spider.SpiderMotherEntity;
import com.torvovan.theaurorian.entity.spider.SpiderlingEntity;
import com.torvovan.theaurorian.entity.spider.SpiderlingRenderer;
import com.torvovan.theaurorian.entity.spirit.SpiritEntity;
import com.torvovan.theaurorian.entity.spirit.SpiritRenderer;
import com.torvovan.theaurorian.entity.sprite.CrystallineSpriteEntity;
import com.torvovan.theaurorian.entity.sprite.CrystallineSpriteRenderer;
import com.torvovan.theaurorian.entity.ult.MoonBladeRenderer;
import com.torvovan.theaurorian.entity.ult.MoonOrbRenderer;
import com.torvovan.theaurorian.entity.ult.MoonSlashChargeRenderer;
import com.torvovan.theaurorian.entity.ult.MoonSlashRenderer;
import com.torvovan.theaurorian.entity.ult.MoonTorrentRenderer;
import com.torvovan.theaurorian.network.NetworkHandler;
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

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point, constructed by Forge: joins the registers, the config, the network
 * channel and the entity attributes to the game, and on the client its renderers, model layers,
 * particle providers and menu screens.
 */
@Mod(AurorianMod.MODID)
public class AurorianMod {

    public static final String MODID = "theaurorian";

    /** The Aurorian dimension; StructureEventHandler only builds in a dimension whose path contains "aurorian". */
    public static final ResourceKey<Level> AURORIAN_DIM = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MODID, "the_aurorian"));
    /** The Moon Queen trial dimension, a void whose arena floor is at y -62. */
    public static final ResourceKey<Level> MOONQUEEN_TRIAL_DIM = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MODID, "moonqueen_trial"));

    /**
     * Deferred registers must be attached during construction, before Forge fires its registry
     * events; a register left off the bus registers nothing, and later get() calls on its entries
     * fail.
     */
    public AurorianMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModParticleTypes.PARTICLE_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        // Fluid types and fluids are separate registers, and both must be on the bus for the
        // fluids to exist.
        ModFluids.FLUID_TYPES.register(modBus);
        ModFluids.FLUIDS.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModEnchantments.ENCHANTMENTS.register(modBus);
        ModCreativeTab.CREATIVE_MODE_TABS.register(modBus);

        // Forge's ModConfig.Type and the mod's own ModConfig class share a simple name, so the
        // mod's SPEC is written fully qualified; it is registered as a COMMON config, loaded on
        // both sides.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.torvovan.theaurorian.registry.ModConfig.SPEC);

        // Both listeners are instance method references, so they belong to this one instance built
        // by Forge.
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerAttributes);
    }

    /**
     * Common setup handlers run in parallel across mods, so channel registration is queued with
     * enqueueWork to run later on the main thread, one mod at a time.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }

    /**
     * Every living entity type needs an attribute map here, or spawning it fails. The entity types
     * that get a renderer but no attribute entry are left out of this list.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.KEEPER.get(), KeeperEntity.createAttributes().build());
        event.put(ModEntities.MOON_QUEEN.get(), MoonQueenEntity.createAttributes().build());
        event.put(ModEntities.NEW_MOON_QUEEN.get(), NewMoonQueenEntity.createAttributes().build());
        event.put(ModEntities.NPC_MOON_QUEEN.get(), NpcMoonQueenEntity.createAttributes().build());
        event.put(ModEntities.ALLY_MOON_QUEEN.get(), AllyMoonQueenEntity.createAttributes().build());
        // Nether Envoy's builder comes from its m_31501_ method rather than a createAttributes of
        // its own.
        event.put(ModEntities.NETHER_ENVOY.get(), NetherEnvoyEntity.m_31501_().build());
        event.put(ModEntities.AURORIAN_SLIME.get(), AurorianSlimeEntity.createAttributes().build());
        event.put(ModEntities.HOLLOW.get(), HollowEntity.createAttributes().build());
        // The puppet reuses the Hollow's attributes, so both types always have the same health,
        // damage and speed; a separate tuning needs its own builder.
        event.put(ModEntities.HOLLOW_PUPPET.get(), HollowEntity.createAttributes().build());
        event.put(ModEntities.UNDEAD_KNIGHT.get(), UndeadKnightEntity.createAttributes().build());
        event.put(ModEntities.AURORIAN_PIG.get(), AurorianPigEntity.createAttributes().build());
        event.put(ModEntities.AURORIAN_RABBIT.get(), AurorianRabbitEntity.createAttributes().build());
        event.put(ModEntities.AURORIAN_SHEEP.get(), AurorianSheepEntity.createAttributes().build());
        event.put(ModEntities.CRYSTALLINE_SPRITE.get(), CrystallineSpriteEntity.createAttributes().build());
        event.put(ModEntities.SPIRIT.get(), SpiritEntity.createAttributes().build());
        // Spiderling and the new Spider Mother both take their builder from m_33815_, while the
        // old Spider Mother has its own createAttributes.
        event.put(ModEntities.SPIDERLING.get(), SpiderlingEntity.m_33815_().build());
        event.put(ModEntities.SPIDER_MOTHER.get(), SpiderMotherEntity.createAttributes().build());
        event.put(ModEntities.NEW_SPIDER_MOTHER.get(), NewSpiderMotherEntity.m_33815_().build());
    }

    /** Client-only registrations, on the mod bus. */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {

        /**
         * Registered as a layer definition in registerLayers and baked in the renderer in
         * registerRenderers; both must use this same location or baking the model fails.
         */
        public static final ModelLayerLocation NEW_SPIDER_MOTHER_LAYER = new ModelLayerLocation(new ResourceLocation(MODID, NewSpiderMotherEntity.ENTITY_NAME), "main");

        /**
         * Each model layer that a renderer bakes needs its definition registered here first.
         */
        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(KeeperModelLayers.KEEPER_LAYER, KeeperEntityModel::createBodyLayer);
            event.registerLayerDefinition(MoonQueenModelLayers.MOON_QUEEN_LAYER, MoonQueenModel::createBodyLayer);
            event.registerLayerDefinition(NewMoonQueenModelLayers.NEW_MOON_QUEEN_LAYER, NewMoonQueenModel::createBodyLayer);
            event.registerLayerDefinition(AurorianSlimeModel.MODEL_LAYER_LOCATION, AurorianSlimeModel::createBodyLayer);
            // The slime model has two layers, an inner body and an outer one, each with its own
            // definition.
            event.registerLayerDefinition(AurorianSlimeModel.MODEL_LAYER_LOCATION_OUTER, AurorianSlimeModel::createOuterBodyLayer);
            event.registerLayerDefinition(NEW_SPIDER_MOTHER_LAYER, NewSpiderMotherModel::createBodyLayer);
        }

        /**
         * Each entity type is paired with a factory that Forge calls with a renderer context once
         * renderers are built; a type left without a renderer cannot be drawn on the client.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.KEEPER.get(), KeeperEntityRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_QUEEN.get(), MoonQueenRenderer::new);
            // The new, NPC and ally Moon Queens share one factory, so all three get the same model
            // and the sword trail layer; a look of their own would need another factory.
            event.registerEntityRenderer(ModEntities.NEW_MOON_QUEEN.get(), ClientEvents::newMoonQueenRenderer);
            event.registerEntityRenderer(ModEntities.NPC_MOON_QUEEN.get(), ClientEvents::newMoonQueenRenderer);
            event.registerEntityRenderer(ModEntities.ALLY_MOON_QUEEN.get(), ClientEvents::newMoonQueenRenderer);
            event.registerEntityRenderer(ModEntities.AURORIAN_SLIME.get(), AurorianSlimeRenderer::new);
            event.registerEntityRenderer(ModEntities.CRYSTALLINE_SPRITE.get(), CrystallineSpriteRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIRIT.get(), SpiritRenderer::new);
            event.registerEntityRenderer(ModEntities.SPIDERLING.get(), SpiderlingRenderer::new);
            event.registerEntityRenderer(ModEntities.BLADE_DOMAIN.get(), BladeDomainRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_ORB.get(), MoonOrbRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_BLADE.get(), MoonBladeRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_SLASH.get(), MoonSlashRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_SLASH_CHARGE.get(), MoonSlashChargeRenderer::new);
            event.registerEntityRenderer(ModEntities.MOON_TORRENT.get(), MoonTorrentRenderer::new);
            event.registerEntityRenderer(ModEntities.AURORIAN_FALLING_BLOCK.get(), AurorianFallingBlockRenderer::new);
            // Anonymous MobRenderer with a shadow radius of 1.5 and one fixed texture, baking its
            // model from NEW_SPIDER_MOTHER_LAYER.
            event.registerEntityRenderer(ModEntities.NEW_SPIDER_MOTHER.get(), ctx -> new MobRenderer<NewSpiderMotherEntity, NewSpiderMotherModel>(ctx, new NewSpiderMotherModel(ctx.m_174023_(NEW_SPIDER_MOTHER_LAYER)), 1.5F) {
                @Override
                public ResourceLocation m_5478_(NewSpiderMotherEntity entity) {
                    return new ResourceLocation(MODID, "textures/entity/new_spider_mother.png");
                }
            });
            // Types with no renderer class of their own get the plainest vanilla renderer that fits.
            event.registerEntityRenderer(ModEntities.SPIDER_MOTHER.get(), SpiderRenderer::new);
            // The Hollow and its puppet share the "hollow" texture as well as the model.
            event.registerEntityRenderer(ModEntities.HOLLOW.get(), ctx -> humanoid(ctx, "hollow"));
            event.registerEntityRenderer(ModEntities.HOLLOW_PUPPET.get(), ctx -> humanoid(ctx, "hollow"));
            event.registerEntityRenderer(ModEntities.UNDEAD_KNIGHT.get(), ctx -> humanoid(ctx, "undead_knight"));
            event.registerEntityRenderer(ModEntities.NETHER_ENVOY.get(), ctx -> humanoid(ctx, "nether_envoy"));
            // Pig, rabbit and sheep are all drawn with the vanilla pig model; only the texture
            // tells them apart, so their texture files have to fit the pig model's layout.
            event.registerEntityRenderer(ModEntities.AURORIAN_PIG.get(), ctx -> quadruped(ctx, "aurorian_pig"));
            event.registerEntityRenderer(ModEntities.AURORIAN_RABBIT.get(), ctx -> quadruped(ctx, "aurorian_rabbit"));
            event.registerEntityRenderer(ModEntities.AURORIAN_SHEEP.get(), ctx -> quadruped(ctx, "aurorian_sheep"));
            event.registerEntityRenderer(ModEntities.CERULEAN_ARROW.get(), ctx -> arrow(ctx, "cerulean_arrow"));
            event.registerEntityRenderer(ModEntities.CRYSTAL_ARROW.get(), ctx -> arrow(ctx, "crystal_arrow"));
            // ThrownItemRenderer draws the item the entity supplies, so these types must implement
            // ItemSupplier for the registration to compile.
            event.registerEntityRenderer(ModEntities.WEBBING.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.SILK_TETHER.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.CRYSTALLINE_BEAM.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.STICKY_SPIKER.get(), ThrownItemRenderer::new);
            // NoopRenderer draws nothing, so these four types stay invisible on the client.
            event.registerEntityRenderer(ModEntities.BLADE_QI.get(), NoopRenderer::new);
            event.registerEntityRenderer(ModEntities.DIMENSION_SLASH.get(), NoopRenderer::new);
            event.registerEntityRenderer(ModEntities.AURORIAN_CAMERA_SHAKE.get(), NoopRenderer::new);
            event.registerEntityRenderer(ModEntities.SUMMON_GOD_RAY.get(), NoopRenderer::new);
        }

        /**
         * Builds the Moon Queen renderer and attaches a LayerSwordTrail made from that same
         * renderer; the layer needs the finished renderer, so it is added after construction.
         */
        private static NewMoonQueenRenderer newMoonQueenRenderer(EntityRendererProvider.Context ctx) {
            NewMoonQueenRenderer renderer = new NewMoonQueenRenderer(ctx);
            renderer.m_115326_(new LayerSwordTrail(renderer));
            return renderer;
        }

        /**
         * Humanoid model baked from the vanilla layer ModelLayers.f_171223_, shadow radius 0.5;
         * with name "hollow", the texture is theaurorian:textures/entity/hollow.png.
         */
        private static <T extends Mob> HumanoidMobRenderer<T, HumanoidModel<T>> humanoid(EntityRendererProvider.Context ctx, String name) {
            return new HumanoidMobRenderer<>(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5F) {
                @Override
                public ResourceLocation m_5478_(T entity) {
                    // The name is taken from the enclosing method, so every entity given to this
                    // renderer shares one texture.
                    return new ResourceLocation(MODID, "textures/entity/" + name + ".png");
                }
            };
        }

        /**
         * Shadow radius 0.7; for name "aurorian_sheep" the texture is
         * theaurorian:textures/entity/aurorian_sheep.png.
         */
        private static <T extends Mob> MobRenderer<T, PigModel<T>> quadruped(EntityRendererProvider.Context ctx, String name) {
            return new MobRenderer<>(ctx, new PigModel<>(ctx.m_174023_(ModelLayers.PIG)), 0.7F) {
                @Override
                public ResourceLocation m_5478_(T entity) {
                    return new ResourceLocation(MODID, "textures/entity/" + name + ".png");
                }
            };
        }

        /**
         * Uses the vanilla arrow model and changes only the texture.
         */
        private static <T extends AbstractArrow> ArrowRenderer<T> arrow(EntityRendererProvider.Context ctx, String name) {
            return new ArrowRenderer<>(ctx) {
                @Override
                public ResourceLocation m_5478_(T entity) {
                    return new ResourceLocation(MODID, "textures/entity/" + name + ".png");
                }
            };
        }

        /**
         * Each particle type is paired with a provider built from its sprite set; the set is read
         * from that particle's definition, so a type without one has no sprites to give its
         * provider.
         */
        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(ModParticleTypes.DARK_HEART.get(), DarkHeartParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.AZURE_SPARKLE.get(), AzureSparkleParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.DIZZY_STAR.get(), DizzyStarParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.GUARD_SHIELD.get(), GuardShieldParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.PHASE_RITE.get(), PhaseRiteParticle.Provider::new);
            event.registerSpriteSet(ModParticleTypes.MOON_SPARK.get(), MoonSparkParticle.Provider::new);
            // The ring's provider keeps the sprite set and picks a sprite for each ring it makes.
            event.registerSpriteSet(ModParticleTypes.RING.get(), ParticleRing.Provider::new);
        }

        /**
         * Screen registration is queued with enqueueWork to run on the main thread, because setup
         * events can run off it.
         */
        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> {
                // Binds each menu type to its screen constructor; when the server opens one of
                // these menus, the client builds the matching screen.
                MenuScreens.m_96206_(ModMenuTypes.AURORIAN_FURNACE.get(), AurorianFurnaceScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.MOON_LIGHT_FORGE.get(), MoonLightForgeScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.SCRAPPER.get(), ScrapperScreen::new);
            });
        }
    }
}
