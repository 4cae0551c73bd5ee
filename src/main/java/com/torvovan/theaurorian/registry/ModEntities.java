/*
 * Declares the mod's entity types, each as a builder chain queued on one entity register under the
 * theaurorian namespace. Static initialisers run top to bottom when the class loads, so each entry
 * is queued at that point, while its builder lambda runs only when the register fires. The
 * RegistryObject fields resolve only after that. MONSTER and CREATURE entries use a short chain.
 * Every MISC entry except the falling block adds an m_20717_ call, and nine MISC entries also add
 * m_20698_ and m_20719_.
 */
package com.torvovan.theaurorian.registry;

import com.torvovan.theaurorian.entity.boss.AllyMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.KeeperEntity;
import com.torvovan.theaurorian.entity.boss.MoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NetherEnvoyEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.boss.NpcMoonQueenEntity;
import com.torvovan.theaurorian.entity.domain.EntityBladeDomain;
import com.torvovan.theaurorian.entity.effect.EntityAurorianCameraShake;
import com.torvovan.theaurorian.entity.effect.EntityAurorianFallingBlock;
import com.torvovan.theaurorian.entity.hollow.HollowEntity;
import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.knight.UndeadKnightEntity;
import com.torvovan.theaurorian.entity.passive.AurorianPigEntity;
import com.torvovan.theaurorian.entity.passive.AurorianRabbitEntity;
import com.torvovan.theaurorian.entity.passive.AurorianSheepEntity;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.entity.projectile.CeruleanArrowEntity;
import com.torvovan.theaurorian.entity.projectile.CrystalArrowEntity;
import com.torvovan.theaurorian.entity.projectile.CrystallineBeamEntity;
import com.torvovan.theaurorian.entity.projectile.SilkTetherEntity;
import com.torvovan.theaurorian.entity.projectile.StickySpikerEntity;
import com.torvovan.theaurorian.entity.projectile.WebbingEntity;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeEntity;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherEntity;
import com.torvovan.theaurorian.entity.spider.SpiderMotherEntity;
import com.torvovan.theaurorian.entity.spider.SpiderlingEntity;
import com.torvovan.theaurorian.entity.spirit.SpiritEntity;
import com.torvovan.theaurorian.entity.sprite.CrystallineSpriteEntity;
import com.torvovan.theaurorian.entity.summon.SummonGodRayEntity;
import com.torvovan.theaurorian.entity.ult.EntityDimensionSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonBlade;
import com.torvovan.theaurorian.entity.ult.EntityMoonOrb;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlashCharge;
import com.torvovan.theaurorian.entity.ult.EntityMoonTorrent;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class ModEntities {

    /**
     * Must stay above every entry, because each register call below dereferences ENTITIES and
     * static fields initialise in textual order. Declared lower, it would still be null for the
     * earlier calls.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "theaurorian");
    /**
     * The registry id and the m_20712_ string are the same text here and in every entry below, so
     * a rename has to change both. The 1.4F, 4.2F pair holds the largest second value in this
     * file.
     */
    public static final RegistryObject<EntityType<KeeperEntity>> KEEPER = ENTITIES.register("runestonedungeonkeeper", () ->
            EntityType.Builder.m_20704_(KeeperEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.4F, 4.2F)
                    .m_20702_(10)
                    .m_20712_("runestonedungeonkeeper")
    );
    /**
     * First of four moon queen variants that share the 0.54F, 1.755F pair and m_20702_(10). Each
     * variant has its own registry id and constructor.
     */
    public static final RegistryObject<EntityType<MoonQueenEntity>> MOON_QUEEN = ENTITIES.register("moonqueen", () ->
            EntityType.Builder.m_20704_(MoonQueenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.54F, 1.755F)
                    .m_20702_(10)
                    .m_20712_("moonqueen")
    );
    /**
     * Same chain as MOON_QUEEN except for the id and the NewMoonQueenEntity constructor, so the
     * two stay distinct types in the registry.
     */
    public static final RegistryObject<EntityType<NewMoonQueenEntity>> NEW_MOON_QUEEN = ENTITIES.register("new_moonqueen", () ->
            EntityType.Builder.m_20704_(NewMoonQueenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.54F, 1.755F)
                    .m_20702_(10)
                    .m_20712_("new_moonqueen")
    );
    /**
     * Differs from MOON_QUEEN only in id and constructor, and stays in MobCategory.MONSTER.
     */
    public static final RegistryObject<EntityType<NpcMoonQueenEntity>> NPC_MOON_QUEEN = ENTITIES.register("npc_moonqueen", () ->
            EntityType.Builder.m_20704_(NpcMoonQueenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.54F, 1.755F)
                    .m_20702_(10)
                    .m_20712_("npc_moonqueen")
    );
    /**
     * The only moon queen variant in MobCategory.CREATURE. Its size pair and m_20702_ value match
     * the other three.
     */
    public static final RegistryObject<EntityType<AllyMoonQueenEntity>> ALLY_MOON_QUEEN = ENTITIES.register("ally_moonqueen", () ->
            EntityType.Builder.m_20704_(AllyMoonQueenEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.54F, 1.755F)
                    .m_20702_(10)
                    .m_20712_("ally_moonqueen")
    );
    /**
     * The only MONSTER or CREATURE entry with an m_20719_ call. It has no m_20698_ call, unlike
     * every MISC entry that uses m_20719_.
     */
    public static final RegistryObject<EntityType<NetherEnvoyEntity>> NETHER_ENVOY = ENTITIES.register("nether_envoy", () ->
            EntityType.Builder.m_20704_(NetherEnvoyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 3.5F)
                    .m_20719_()
                    .m_20702_(10)
                    .m_20712_("nether_envoy")
    );
    /**
     * Both values in the m_20699_ pair are 2.04F, unlike every other MONSTER entry, where the two
     * differ.
     */
    public static final RegistryObject<EntityType<AurorianSlimeEntity>> AURORIAN_SLIME = ENTITIES.register("aurorian_slime", () ->
            EntityType.Builder.m_20704_(AurorianSlimeEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.04F, 2.04F)
                    .m_20702_(10)
                    .m_20712_("aurorian_slime")
    );
    /**
     * Uses m_20702_(8), where the hollow puppet below, with the same 0.6F, 1.95F pair, uses 10.
     */
    public static final RegistryObject<EntityType<HollowEntity>> HOLLOW = ENTITIES.register("hollow", () ->
            EntityType.Builder.m_20704_(HollowEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("hollow")
    );
    /**
     * Shares HOLLOW's size pair but keeps the common m_20702_(10). The two are separate types with
     * separate constructors.
     */
    public static final RegistryObject<EntityType<HollowPuppetEntity>> HOLLOW_PUPPET = ENTITIES.register("hollow_puppet", () ->
            EntityType.Builder.m_20704_(HollowPuppetEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("hollow_puppet")
    );
    /**
     * Same 0.6F, 1.95F pair and m_20702_(8) as HOLLOW; only the id and the constructor set the two
     * apart.
     */
    public static final RegistryObject<EntityType<UndeadKnightEntity>> UNDEAD_KNIGHT = ENTITIES.register("undead_knight", () ->
            EntityType.Builder.m_20704_(UndeadKnightEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("undead_knight")
    );
    /**
     * First of three CREATURE entries from the passive package. Each of the three has a different
     * size pair, and this one uses 0.9F for both values.
     */
    public static final RegistryObject<EntityType<AurorianPigEntity>> AURORIAN_PIG = ENTITIES.register("aurorian_pig", () ->
            EntityType.Builder.m_20704_(AurorianPigEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.9F, 0.9F)
                    .m_20702_(10)
                    .m_20712_("aurorian_pig")
    );
    /**
     * Smallest pair among the CREATURE entries, 0.4F by 0.5F, and the only CREATURE entry with
     * m_20702_(8) instead of 10.
     */
    public static final RegistryObject<EntityType<AurorianRabbitEntity>> AURORIAN_RABBIT = ENTITIES.register("aurorian_rabbit", () ->
            EntityType.Builder.m_20704_(AurorianRabbitEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.4F, 0.5F)
                    .m_20702_(8)
                    .m_20712_("aurorian_rabbit")
    );
    /**
     * Shares the 0.9F first value with AURORIAN_PIG but uses 1.3F for the second, and keeps
     * m_20702_(10).
     */
    public static final RegistryObject<EntityType<AurorianSheepEntity>> AURORIAN_SHEEP = ENTITIES.register("aurorian_sheep", () ->
            EntityType.Builder.m_20704_(AurorianSheepEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.9F, 1.3F)
                    .m_20702_(10)
                    .m_20712_("aurorian_sheep")
    );
    /**
     * Plain MONSTER chain of m_20704_, the 1F, 1.5F pair, m_20702_(10) and m_20712_, with no extra
     * builder calls.
     */
    public static final RegistryObject<EntityType<CrystallineSpriteEntity>> CRYSTALLINE_SPRITE = ENTITIES.register("crystalline_sprite", () ->
            EntityType.Builder.m_20704_(CrystallineSpriteEntity::new, MobCategory.MONSTER)
                    .m_20699_(1F, 1.5F)
                    .m_20702_(10)
                    .m_20712_("crystalline_sprite")
    );
    /**
     * Same size pair and m_20702_(8) as HOLLOW and UNDEAD_KNIGHT, making three MONSTER entries
     * with identical numbers.
     */
    public static final RegistryObject<EntityType<SpiritEntity>> SPIRIT = ENTITIES.register("spirit", () ->
            EntityType.Builder.m_20704_(SpiritEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("spirit")
    );
    /**
     * First MISC entry. The type witness on m_20704_ fixes the builder's type argument instead of
     * leaving it to inference, and m_20717_(20) joins the chain as it does on most MISC entries.
     */
    public static final RegistryObject<EntityType<CeruleanArrowEntity>> CERULEAN_ARROW = ENTITIES.register("cerulean_arrow", () ->
            EntityType.Builder.<CeruleanArrowEntity>m_20704_(CeruleanArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("cerulean_arrow")
    );
    /**
     * Same numbers as CERULEAN_ARROW (the 0.5F pair, m_20702_(4) and m_20717_(20)); only the id
     * and the constructor change.
     */
    public static final RegistryObject<EntityType<CrystalArrowEntity>> CRYSTAL_ARROW = ENTITIES.register("crystal_arrow", () ->
            EntityType.Builder.<CrystalArrowEntity>m_20704_(CrystalArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("crystal_arrow")
    );
    /**
     * A MONSTER entry placed among the projectiles. Apart from the two spider mothers, its 0.7F,
     * 0.45F pair is the only MONSTER or CREATURE pair whose first value exceeds its second.
     */
    public static final RegistryObject<EntityType<SpiderlingEntity>> SPIDERLING = ENTITIES.register("spiderling", () ->
            EntityType.Builder.m_20704_(SpiderlingEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 0.45F)
                    .m_20702_(8)
                    .m_20712_("spiderling")
    );
    /**
     * Largest first value in the file, 2.8F, with 1.8F second; m_20702_ stays at 10.
     */
    public static final RegistryObject<EntityType<SpiderMotherEntity>> SPIDER_MOTHER = ENTITIES.register("spider_mother", () ->
            EntityType.Builder.m_20704_(SpiderMotherEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.8F, 1.8F)
                    .m_20702_(10)
                    .m_20712_("spider_mother")
    );
    /**
     * A separate type from SPIDER_MOTHER, with its own constructor and a smaller pair, 2.4F by
     * 1.4F.
     */
    public static final RegistryObject<EntityType<NewSpiderMotherEntity>> NEW_SPIDER_MOTHER = ENTITIES.register("new_spider_mother", () ->
            EntityType.Builder.m_20704_(NewSpiderMotherEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.4F, 1.4F)
                    .m_20702_(10)
                    .m_20712_("new_spider_mother")
    );
    /**
     * MISC chain like the arrows, with m_20702_(4) and m_20717_(20), but with the smaller 0.1F
     * pair.
     */
    public static final RegistryObject<EntityType<EntityAurorianCameraShake>> AURORIAN_CAMERA_SHAKE = ENTITIES.register("aurorian_camera_shake", () ->
            EntityType.Builder.<EntityAurorianCameraShake>m_20704_(EntityAurorianCameraShake::new, MobCategory.MISC)
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("aurorian_camera_shake")
    );
    /**
     * The only MISC entry with no m_20717_ call. Its pair is 0.99F on both sides and it keeps
     * m_20702_(10).
     */
    public static final RegistryObject<EntityType<EntityAurorianFallingBlock>> AURORIAN_FALLING_BLOCK = ENTITIES.register("aurorian_falling_block", () ->
            EntityType.Builder.<EntityAurorianFallingBlock>m_20704_(EntityAurorianFallingBlock::new, MobCategory.MISC)
                    .m_20699_(0.99F, 0.99F)
                    .m_20702_(10)
                    .m_20712_("aurorian_falling_block")
    );
    /**
     * First of the entries that add both m_20698_ and m_20719_ before m_20699_. It pairs
     * m_20702_(32) with m_20717_(1).
     */
    public static final RegistryObject<EntityType<SummonGodRayEntity>> SUMMON_GOD_RAY = ENTITIES.register("summon_god_ray", () ->
            EntityType.Builder.<SummonGodRayEntity>m_20704_(SummonGodRayEntity::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(32)
                    .m_20717_(1)
                    .m_20712_("summon_god_ray")
    );
    /**
     * Uses m_20717_(10), the middle of the three values (1, 10 and 20) this file passes to it,
     * together with m_20702_(4).
     */
    public static final RegistryObject<EntityType<WebbingEntity>> WEBBING = ENTITIES.register("webbing", () ->
            EntityType.Builder.<WebbingEntity>m_20704_(WebbingEntity::new, MobCategory.MISC)
                    .m_20699_(0.3F, 0.3F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("webbing")
    );
    /**
     * Same 0.3F pair as WEBBING but with m_20702_(10) and m_20717_(1), and no m_20698_ or
     * m_20719_.
     */
    public static final RegistryObject<EntityType<SilkTetherEntity>> SILK_TETHER = ENTITIES.register("silk_tether", () ->
            EntityType.Builder.<SilkTetherEntity>m_20704_(SilkTetherEntity::new, MobCategory.MISC)
                    .m_20699_(0.3F, 0.3F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("silk_tether")
    );
    /**
     * Adds m_20698_ and m_20719_ with the 0.5F pair, m_20702_(10) and m_20717_(1).
     */
    public static final RegistryObject<EntityType<BladeQiEntity>> BLADE_QI = ENTITIES.register("blade_qi", () ->
            EntityType.Builder.<BladeQiEntity>m_20704_(BladeQiEntity::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("blade_qi")
    );
    /**
     * Same chain shape as SUMMON_GOD_RAY, including m_20702_(32), but with m_20717_(20) instead of
     * 1.
     */
    public static final RegistryObject<EntityType<EntityBladeDomain>> BLADE_DOMAIN = ENTITIES.register("blade_domain", () ->
            EntityType.Builder.<EntityBladeDomain>m_20704_(EntityBladeDomain::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(32)
                    .m_20717_(20)
                    .m_20712_("blade_domain")
    );
    /**
     * One of four entries with m_20702_(64), the largest value this file passes to it. It pairs
     * that value with m_20717_(20).
     */
    public static final RegistryObject<EntityType<EntityMoonTorrent>> MOON_TORRENT = ENTITIES.register("moon_torrent", () ->
            EntityType.Builder.<EntityMoonTorrent>m_20704_(EntityMoonTorrent::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(64)
                    .m_20717_(20)
                    .m_20712_("moon_torrent")
    );
    /**
     * Also uses m_20702_(64), but with a 1F pair and m_20717_(1) rather than MOON_TORRENT's 0.1F
     * pair and 20.
     */
    public static final RegistryObject<EntityType<EntityMoonOrb>> MOON_ORB = ENTITIES.register("moon_orb", () ->
            EntityType.Builder.<EntityMoonOrb>m_20704_(EntityMoonOrb::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(1F, 1F)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_("moon_orb")
    );
    /**
     * Same numbers as MOON_TORRENT (the 0.1F pair, 64 and 20), so the two differ only by id and
     * constructor.
     */
    public static final RegistryObject<EntityType<EntityDimensionSlash>> DIMENSION_SLASH = ENTITIES.register("dimension_slash", () ->
            EntityType.Builder.<EntityDimensionSlash>m_20704_(EntityDimensionSlash::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(64)
                    .m_20717_(20)
                    .m_20712_("dimension_slash")
    );
    /**
     * Uses the 0.5F pair with m_20702_(32) and m_20717_(1), the same numbers as BLADE_QI except
     * for the 32.
     */
    public static final RegistryObject<EntityType<EntityMoonBlade>> MOON_BLADE = ENTITIES.register("moon_blade", () ->
            EntityType.Builder.<EntityMoonBlade>m_20704_(EntityMoonBlade::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(32)
                    .m_20717_(1)
                    .m_20712_("moon_blade")
    );
    /**
     * The only entry with m_20702_(16). The rest of its chain has MOON_BLADE's shape, with the
     * 0.1F pair.
     */
    public static final RegistryObject<EntityType<EntityMoonSlash>> MOON_SLASH = ENTITIES.register("moon_slash", () ->
            EntityType.Builder.<EntityMoonSlash>m_20704_(EntityMoonSlash::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("moon_slash")
    );
    /**
     * Same numbers as MOON_TORRENT and DIMENSION_SLASH (the 0.1F pair, 64 and 20), making three
     * entries built the same way apart from id and constructor.
     */
    public static final RegistryObject<EntityType<EntityMoonSlashCharge>> MOON_SLASH_CHARGE = ENTITIES.register("moon_slash_charge", () ->
            EntityType.Builder.<EntityMoonSlashCharge>m_20704_(EntityMoonSlashCharge::new, MobCategory.MISC)
                    .m_20698_()
                    .m_20719_()
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(64)
                    .m_20717_(20)
                    .m_20712_("moon_slash_charge")
    );
    /**
     * Plain MISC chain without m_20698_ or m_20719_, with the same numbers as WEBBING: the 0.3F
     * pair, m_20702_(4) and m_20717_(10).
     */
    public static final RegistryObject<EntityType<CrystallineBeamEntity>> CRYSTALLINE_BEAM = ENTITIES.register("crystalline_beam", () ->
            EntityType.Builder.<CrystallineBeamEntity>m_20704_(CrystallineBeamEntity::new, MobCategory.MISC)
                    .m_20699_(0.3F, 0.3F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("crystalline_beam")
    );
    /**
     * Last entry. Its 0.25F pair is the only pair of that size, and it shares m_20702_(4) and
     * m_20717_(10) with WEBBING and CRYSTALLINE_BEAM.
     */
    public static final RegistryObject<EntityType<StickySpikerEntity>> STICKY_SPIKER = ENTITIES.register("sticky_spiker", () ->
            EntityType.Builder.<StickySpikerEntity>m_20704_(StickySpikerEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("sticky_spiker")
    );
}
