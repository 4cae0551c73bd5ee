/*
 * Registers six block entity types under the "theaurorian" namespace through a Forge
 * DeferredRegister, pairing each block entity constructor with the block or blocks allowed to hold
 * it. The builder lambdas are suppliers that run only when the register fires, so the
 * ModBlocks.get() calls inside them happen then and not at class load.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.block.AurorianFurnaceBlockEntity;
import com.torvovan.theaurorian.block.BossSpawnerBlockEntity;
import com.torvovan.theaurorian.block.CrystalBlockEntity;
import com.torvovan.theaurorian.block.MoonLightForgeBlockEntity;
import com.torvovan.theaurorian.block.ScrapperBlockEntity;
import com.torvovan.theaurorian.block.SilentwoodChestBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    /**
     * Nothing is created until BLOCK_ENTITIES is registered with an event bus; each string passed
     * to register becomes the path of a theaurorian: id.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "theaurorian");

    /**
     * One BossSpawnerBlockEntity type is valid on all four spawner blocks, so those blocks share a
     * single constructor and registry entry.
     */
    public static final RegistryObject<BlockEntityType<BossSpawnerBlockEntity>> BOSS_SPAWNER = BLOCK_ENTITIES.register("bossspawner", () -> BlockEntityType.Builder.m_155273_(BossSpawnerBlockEntity::new, ModBlocks.BOSS_SPAWNER_KEEPER.get(), ModBlocks.BOSS_SPAWNER_MOON_QUEEN.get(), ModBlocks.BOSS_SPAWNER_SPIDER.get(), ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<AurorianFurnaceBlockEntity>> AURORIAN_FURNACE = BLOCK_ENTITIES.register("aurorian_furnace", () -> BlockEntityType.Builder.m_155273_(AurorianFurnaceBlockEntity::new, ModBlocks.AURORIAN_FURNACE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SilentwoodChestBlockEntity>> SILENTWOOD_CHEST = BLOCK_ENTITIES.register("silentwood_chest", () -> BlockEntityType.Builder.m_155273_(SilentwoodChestBlockEntity::new, ModBlocks.SILENTWOOD_CHEST.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ScrapperBlockEntity>> SCRAPPER = BLOCK_ENTITIES.register("scrapper", () -> BlockEntityType.Builder.m_155273_(ScrapperBlockEntity::new, ModBlocks.SCRAPPER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MoonLightForgeBlockEntity>> MOON_LIGHT_FORGE = BLOCK_ENTITIES.register("moon_light_forge", () -> BlockEntityType.Builder.m_155273_(MoonLightForgeBlockEntity::new, ModBlocks.MOON_LIGHT_FORGE.get()).m_58966_(null));
    /**
     * The id "crystal_block" is used here rather than a name matching the class.
     */
    public static final RegistryObject<BlockEntityType<CrystalBlockEntity>> CRYSTAL_BLOCK = BLOCK_ENTITIES.register("crystal_block", () -> BlockEntityType.Builder.m_155273_(CrystalBlockEntity::new, ModBlocks.CRYSTAL_BLOCK.get()).m_58966_(null));

}
