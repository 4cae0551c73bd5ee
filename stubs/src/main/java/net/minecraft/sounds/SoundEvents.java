// Plain stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** ITEM_SHIELD_BLOCK */
    public static final SoundEvent f_11669_ = of("item.shield.block");
    /** ARMOR_EQUIP_DIAMOND */
    public static final SoundEvent f_11673_ = of("item.armor.equip_diamond");
    /** ARMOR_EQUIP_IRON */
    public static final SoundEvent f_11677_ = of("item.armor.equip_iron");
    /** ARMOR_EQUIP_LEATHER */
    public static final SoundEvent f_11678_ = of("item.armor.equip_leather");
    /** ARROW_SHOOT */
    public static final SoundEvent f_11687_ = of("entity.arrow.shoot");
    /** BLAZE_DEATH */
    public static final SoundEvent f_11703_ = of("entity.blaze.death");
    /** BUCKET_EMPTY */
    public static final SoundEvent f_11778_ = of("item.bucket.empty");
    /** BUCKET_FILL */
    public static final SoundEvent f_11781_ = of("item.bucket.fill");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11789_ = of("entity.generic.explode");
    /** ENDERMAN_TELEPORT */
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    /** EVOKER_CAST_SPELL */
    public static final SoundEvent f_11860_ = of("entity.evoker.cast_spell");
    /** EXPERIENCE_ORB_PICKUP */
    public static final SoundEvent f_11887_ = of("entity.experience_orb.pickup");
    /** FOX_SCREECH */
    public static final SoundEvent f_11893_ = of("entity.fox.screech");
    /** GENERIC_AMBIENT */
    public static final SoundEvent f_11919_ = of("entity.generic.ambient");
    /** GENERIC_DEATH */
    public static final SoundEvent f_11920_ = of("entity.generic.death");
    /** FLINTANDSTEEL_USE */
    public static final SoundEvent f_11942_ = of("item.flintandsteel.use");
    /** GENERIC_HURT */
    public static final SoundEvent f_12008_ = of("entity.generic.hurt");
    /** GENERIC_STEP */
    public static final SoundEvent f_12010_ = of("entity.generic.step");
    /** BEACON_ACTIVATE */
    public static final SoundEvent f_12052_ = of("block.beacon.activate");
    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    /** PORTAL_AMBIENT */
    public static final SoundEvent f_12286_ = of("block.portal.ambient");
    /** RAVAGER_ROAR */
    public static final SoundEvent f_12316_ = of("entity.ravager.roar");
    /** RAVAGER_ATTACK */
    public static final SoundEvent f_12317_ = of("entity.ravager.attack");
    /** SHULKER_SHOOT */
    public static final SoundEvent f_12346_ = of("entity.shulker.shoot");
    /** SKELETON_SHOOT */
    public static final SoundEvent f_12382_ = of("entity.skeleton.shoot");
    /** SLIME_JUMP */
    public static final SoundEvent f_12384_ = of("entity.slime.jump");
    /** SPIDER_AMBIENT */
    public static final SoundEvent f_12432_ = of("entity.spider.ambient");
    /** SPIDER_DEATH */
    public static final SoundEvent f_12433_ = of("entity.spider.death");
    /** SPIDER_HURT */
    public static final SoundEvent f_12434_ = of("entity.spider.hurt");
    /** SPIDER_STEP */
    public static final SoundEvent f_12435_ = of("entity.spider.step");
    /** VEX_AMBIENT */
    public static final SoundEvent f_12499_ = of("entity.vex.ambient");
    /** VEX_HURT */
    public static final SoundEvent f_12557_ = of("entity.vex.hurt");
    /** STRAY_AMBIENT */
    public static final SoundEvent f_12559_ = of("entity.stray.ambient");
    /** STRAY_DEATH */
    public static final SoundEvent f_12560_ = of("entity.stray.death");
    /** STRAY_HURT */
    public static final SoundEvent f_12561_ = of("entity.stray.hurt");
    /** STRAY_STEP */
    public static final SoundEvent f_12562_ = of("entity.stray.step");
    /** WARDEN_SONIC_BOOM */
    public static final SoundEvent f_215769_ = of("entity.warden.sonic_boom");
    public static final SoundEvent SNOWBALL_THROW = of("entity.snowball.throw");
    public static final SoundEvent ZOMBIE_AMBIENT = of("entity.zombie.ambient");
    public static final SoundEvent ZOMBIE_HURT = of("entity.zombie.hurt");
    public static final SoundEvent ZOMBIE_DEATH = of("entity.zombie.death");
    public static final SoundEvent PIG_AMBIENT = of("entity.pig.ambient");
    public static final SoundEvent PIG_HURT = of("entity.pig.hurt");
    public static final SoundEvent PIG_DEATH = of("entity.pig.death");
    public static final SoundEvent RABBIT_AMBIENT = of("entity.rabbit.ambient");
    public static final SoundEvent RABBIT_HURT = of("entity.rabbit.hurt");
    public static final SoundEvent RABBIT_DEATH = of("entity.rabbit.death");
    public static final SoundEvent SHEEP_AMBIENT = of("entity.sheep.ambient");
    public static final SoundEvent SHEEP_HURT = of("entity.sheep.hurt");
    public static final SoundEvent SHEEP_DEATH = of("entity.sheep.death");

    /**
     * Only builds the event; Minecraft's SoundEvents also registers each one in the sound event
     * registry under this id.
     */
    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}
