/*
 * Each test gets a fresh server, overworld and player at (0.5, 63, 0.5) from join, and stop shuts
 * that server down afterwards, so no state carries from one test to the next. Items go into a hand
 * through hold and are used through ItemTestPaths.use. draw wraps use, a run of ticks and a
 * release to model a held right-click. spawn places entities facing yaw 180, and all collects
 * every live entity of a type. Results are read back after exact tick counts as entity counts,
 * stack damage and size, health, effects and enchantment levels. One test reruns its body under an
 * edited config through ItemTestPaths.withConfig.
 */
package com.torvovan.theaurorian.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.projectile.CeruleanArrowEntity;
import com.torvovan.theaurorian.entity.projectile.CrystalArrowEntity;
import com.torvovan.theaurorian.entity.projectile.CrystallineBeamEntity;
import com.torvovan.theaurorian.registry.ModEnchantments;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/** Weapons, shields, thrown items, armour and enchantments, used as a player uses them. */
class ItemCombatTest {
    /**
     * Reassigned in join before every test; stop stops this server after each one.
     */
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        server = TestHost.server();
        level = server.overworld();
        player = TestHost.player(level, 0.5, 63, 0.5);
    }

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Returns the stack it built, which tests keep so they can read its damage or count later.
     */
    private ItemStack hold(InteractionHand hand, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(hand, stack);
        return stack;
    }

    /**
     * Passes the coordinates with yaw 180 and pitch 0, then adds the entity to the level and
     * returns it, so creation and placement fit in one expression.
     */
    private <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_7678_(x, y, z, 180.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Scans every entity in the level, not just those near the player, so a count includes
     * anything left over from earlier in the same test.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Right-click, hold for that many ticks, let go. */
    private void draw(int ticks) {
        // The tick count is the charge time. Items that need a charge act on release depending on
        // it, for example 19 versus 20 for the crystalline sword.
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        TestHost.tick(server, ticks);
        player.releaseUsingItem();
    }

    @Test
    void bowsShootTheArrowsFoundInTheInventoryAsTheirOwnEntities() {
        // The silentwood bow fires one crystal arrow, which is used up.
        ItemStack bow = hold(InteractionHand.MAIN_HAND, ModItems.SILENTWOOD_BOW.get(), 1);
        // Two crystal arrows go in slot 5, so a single shot should leave exactly one there.
        player.m_150109_().m_6836_(5, new ItemStack(ModItems.CRYSTAL_ARROW.get(), 2));
        draw(25);
        assertEquals(1, all(CrystalArrowEntity.class).size());
        assertEquals(1, player.m_150109_().m_8020_(5).m_41613_());
        // The bow takes 1 damage for the shot.
        assertEquals(1, bow.m_41773_());
        all(CrystalArrowEntity.class).forEach(Entity::m_146870_);

        // The Keeper's bow fires three cerulean arrows, carrying its power and flame, each taken from the ammo.
        player.m_150109_().m_6836_(5, new ItemStack(ModItems.CERULEAN_ARROW.get(), 4));
        ItemStack keepers = hold(InteractionHand.MAIN_HAND, ModItems.KEEPERS_BOW.get(), 1);
        keepers.m_41663_(Enchantments.f_44988_, 2);
        keepers.m_41663_(Enchantments.f_44990_, 1);
        draw(25);
        List<CeruleanArrowEntity> arrows = all(CeruleanArrowEntity.class);
        assertEquals(3, arrows.size());
        // Each of the three arrows must carry base damage 2.0 + 1.5, be on fire and allow pickup.
        assertTrue(arrows.stream().allMatch(a -> a.m_36789_() == 2.0 + 1.5 && a.isOnFire() && a.f_36705_ == AbstractArrow.Pickup.ALLOWED));
        // Four cerulean arrows minus three shots leave one in slot 5.
        assertEquals(1, player.m_150109_().m_8020_(5).m_41613_());
        assertEquals(1, keepers.m_41773_());
        assertTrue(keepers.m_41720_().m_6832_(keepers, new ItemStack(Items.f_42411_)));

        // A weak draw shoots nothing; one held 40 ticks and more still shoots on release, the last arrow in the stack.
        draw(1);
        // draw(1) adds no arrow. draw(60) adds exactly one and empties slot 5, so a lone remaining
        // arrow yields one arrow rather than three.
        assertEquals(3, all(CeruleanArrowEntity.class).size());
        draw(60);
        assertEquals(4, all(CeruleanArrowEntity.class).size());
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());
    }

    @Test
    void crystallineSwordFiresABeamAfterAChargeOfTwentyTicks() {
        ItemStack sword = hold(InteractionHand.MAIN_HAND, ModItems.CRYSTALLINE_SWORD.get(), 1);
        // draw(19) fires nothing and draw(20) fires one beam. The sword's damage of 1 afterwards
        // shows that the short draw cost nothing.
        draw(19);
        assertTrue(all(CrystallineBeamEntity.class).isEmpty());
        draw(20);
        assertEquals(1, all(CrystallineBeamEntity.class).size());
        assertEquals(1, sword.m_41773_());
    }

    @Test
    void aurorianiteSwordLiftsTheLivingAroundThePlayer() {
        // The pigs stand 3 and 9 blocks east of the player. Only the near one is lifted, so the
        // reach lies between those distances.
        Mob near = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 3.5, 63, 0.5);
        Mob far = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 9.5, 63, 0.5);
        ItemStack sword = hold(InteractionHand.MAIN_HAND, ModItems.AURORIANITE_SWORD.get(), 1);
        // With something in the offhand the sword works only while crouching.
        hold(InteractionHand.OFF_HAND, Items.f_42413_, 1);
        // The first use passes; the boolean call with true makes the crouch that lets the second
        // use succeed.
        assertEquals(InteractionResult.PASS, ItemTestPaths.use(player, InteractionHand.MAIN_HAND));
        player.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, ItemTestPaths.use(player, InteractionHand.MAIN_HAND));
        assertTrue(near.hasEffect(MobEffects.f_19620_));
        // The near pig gets the effect and an upward motion of about 0.5, within 0.1. Neither the
        // far pig nor the player is affected.
        assertEquals(0.5, near.m_20184_().f_82480_, 0.1);
        assertFalse(far.hasEffect(MobEffects.f_19620_));
        assertFalse(player.hasEffect(MobEffects.f_19620_));
        // One use costs 5 durability. A second use at once passes, and after 600 ticks use
        // succeeds again.
        assertEquals(5, sword.m_41773_());
        assertEquals(InteractionResult.PASS, ItemTestPaths.use(player, InteractionHand.MAIN_HAND));
        TestHost.tick(server, 600);
        assertEquals(InteractionResult.SUCCESS, ItemTestPaths.use(player, InteractionHand.MAIN_HAND));
    }

    @Test
    void moonstoneShieldDashesOnReleaseThenLaunchesWhatItMeets() {
        TestHost.tick(server, 5);
        Mob pig = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 0.5, 63, 8.5);
        pig.m_21557_(true);
        hold(InteractionHand.MAIN_HAND, ModItems.MOONSTONE_SHIELD.get(), 1);
        // Releasing after three ticks leaves the player with a z motion of 4.0 and the shield on
        // cooldown.
        draw(3);
        assertEquals(4.0, player.m_20184_().f_82481_, 0.01);
        assertTrue(player.m_36335_().m_41519_(ModItems.MOONSTONE_SHIELD.get()));
        // Slowed down within the dash cooldown, the player throws up the creature met, which ends the cooldown.
        TestHost.tick(server, 4);
        // Within four ticks the player is past z 6, close to the pig at z 8.5, the pig is above y
        // 63.5, and the cooldown has been cleared.
        assertTrue(player.m_20189_() > 6.0, "player z " + player.m_20189_());
        assertTrue(pig.m_20186_() > 63.5, "pig y " + pig.m_20186_());
        assertFalse(player.m_36335_().m_41519_(ModItems.MOONSTONE_SHIELD.get()));
    }

    @Test
    void raisedShieldsBlockHitsFromTheFrontAndTheCrystallineOneOnlyForAHundredTicks() {
        Mob front = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 0.5, 63, 2.5);
        Mob behind = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 0.5, 63, -1.5);
        ItemStack umbra = hold(InteractionHand.MAIN_HAND, ModItems.UMBRA_SHIELD.get(), 1);
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        TestHost.tick(server, 5);
        assertTrue(player.m_21254_());
        // A hit of 5 from the front pig is refused: health stays 20 and the umbra shield takes 6
        // damage. The same 5 from behind lands, leaving 20 − 5 = 15.
        assertFalse(player.m_6469_(level.m_269111_().m_269333_(front), 5.0F));
        assertEquals(20.0F, player.m_21223_());
        assertEquals(6, umbra.m_41773_());
        assertTrue(player.m_6469_(level.m_269111_().m_269333_(behind), 5.0F));
        assertEquals(15.0F, player.m_21223_());

        player.releaseUsingItem();
        TestHost.tick(server, 20);
        hold(InteractionHand.MAIN_HAND, ModItems.CRYSTALLINE_SHIELD.get(), 1);
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        // Still raised at 99 ticks, and one tick later no item is in use, so the crystalline
        // shield drops at 100 ticks and the front hit then lands.
        TestHost.tick(server, 99);
        assertTrue(player.m_21254_());
        TestHost.tick(server, 1);
        assertFalse(player.isUsingItem());
        assertTrue(player.m_6469_(level.m_269111_().m_269333_(front), 5.0F));
        // A cerulean shield stays up.
        hold(InteractionHand.MAIN_HAND, ModItems.CERULEAN_SHIELD.get(), 1);
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        // Still raised after 200 ticks, twice the crystalline limit.
        TestHost.tick(server, 200);
        assertTrue(player.m_21254_());
    }

    @Test
    void wornArmourProtectsAndTheSpikedChestplateGrowsThornsOnlyWhileSneaking() {
        ItemStack spiked = new ItemStack(ModItems.SPIKED_CHESTPLATE.get());
        spiked.m_41663_(Enchantments.f_44988_, 1);
        player.m_8061_(EquipmentSlot.CHEST, spiked);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.SPECTRAL_HELMET.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.AURORIAN_SLIME_BOOTS.get()));
        TestHost.tick(server, 1);
        // 6 + 4 + 1 sums the three worn pieces. The spiked chestplate starts with no thorns.
        assertEquals(6 + 4 + 1, player.getArmorValue());
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44972_, spiked));

        player.m_20260_(true);
        TestHost.tick(server, 2);
        // While sneaking, thorns appear at level 3 beside the original level 1 enchantment, and
        // the player gets the checked effect. One tick of standing removes thorns, and the effect
        // wears off within 12 more ticks.
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44972_, spiked));
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44988_, spiked));
        assertTrue(player.hasEffect(MobEffects.f_19597_));

        player.m_20260_(false);
        TestHost.tick(server, 1);
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44972_, spiked));
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44988_, spiked));
        TestHost.tick(server, 12);
        assertFalse(player.hasEffect(MobEffects.f_19597_));
        // Once the last enchantment goes, the list goes too.
        spiked.m_41783_().m_128473_("Enchantments");
        player.m_20260_(true);
        TestHost.tick(server, 1);
        player.m_20260_(false);
        TestHost.tick(server, 1);
        assertFalse(spiked.m_41783_().m_128441_("Enchantments"));

        // Carried, not worn, it does nothing when sneaking; taken off while sneaking, it loses what sneaking gave.
        player.m_20260_(true);
        TestHost.tick(server, 1);
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        player.m_150109_().m_6836_(9, spiked);
        // Twelve ticks is the same wait that let the effect wear off earlier in this test.
        TestHost.tick(server, 12);
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44972_, spiked));
        assertFalse(player.hasEffect(MobEffects.f_19597_));
        // Thorns it was enchanted with stays when the player stands.
        ItemStack thorny = new ItemStack(ModItems.SPIKED_CHESTPLATE.get());
        thorny.m_41663_(Enchantments.f_44972_, 1);
        player.m_8061_(EquipmentSlot.CHEST, thorny);
        TestHost.tick(server, 1);
        player.m_20260_(false);
        TestHost.tick(server, 1);
        // Worn through a sneaking tick and then stood up, the chestplate still has its own level
        // 1. Standing therefore takes away only what sneaking added.
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44972_, thorny));
    }

    @Test
    void thrownWebbingSlowsAndStickySpikerPoisonsWhatTheyHit() {
        player.m_7678_(0.5, 63, 0.5, 0.0F, 20.0F);
        Mob webbed = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 0.5, 63, 3.5);
        webbed.m_21557_(true);
        ItemStack webbing = hold(InteractionHand.MAIN_HAND, ModItems.WEBBING.get(), 2);
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        // One of the two webbing is used per throw. Ten ticks later the pig has the effect at
        // amplifier 2 and has lost health.
        assertEquals(1, webbing.m_41613_());
        TestHost.tick(server, 10);
        assertEquals(2, webbed.m_21124_(MobEffects.f_19597_).getAmplifier());
        assertTrue(webbed.m_21223_() < webbed.m_21233_());

        webbed.m_146870_();
        Mob spiked = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 0.5, 63, 3.5);
        spiked.m_21557_(true);
        hold(InteractionHand.MAIN_HAND, ModItems.STICKY_SPIKER.get(), 1);
        ItemTestPaths.use(player, InteractionHand.MAIN_HAND);
        // The single sticky spiker leaves the main hand empty. Its hit gives poison without the
        // webbing's effect.
        assertTrue(player.m_21205_().m_41619_());
        TestHost.tick(server, 10);
        assertTrue(spiked.hasEffect(MobEffects.f_19614_));
        assertFalse(spiked.hasEffect(MobEffects.f_19597_));
    }

    @Test
    void lightningResistanceOnWornArmourSoftensOnlyLightning() {
        ItemStack boots = new ItemStack(ModItems.KNIGHT_BOOTS.get());
        boots.m_41663_(ModEnchantments.LIGHTNING_RESISTANCE.get(), 4);
        player.m_8061_(EquipmentSlot.FEET, boots);
        ServerPlayer bare = TestHost.player(level, 5.5, 63, 0.5);
        bare.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.KNIGHT_BOOTS.get()));
        TestHost.tick(server, 1);
        for (ServerPlayer p : List.of(player, bare)) {
            // Both players take 10 lightning damage. Only the first one's boots carry level 4
            // resistance.
            p.m_6469_(level.m_269111_().source(DamageTypes.LIGHTNING_BOLT, null, null), 10.0F);
        }
        // The resisted loss must equal the bare loss times (1 − 8/25) = 0.68, so level 4 takes 32%
        // off the lightning damage.
        assertEquals((20.0F - bare.m_21223_()) * (1.0F - 8.0F / 25.0F), 20.0F - player.m_21223_(), 0.01F);
        TestHost.tick(server, 20);
        float before = player.m_21223_();
        // bare gets the first player's health value, so both start the 4 magic damage from the
        // same health and must lose the same amount.
        bare.m_21153_(before);
        player.m_6469_(level.m_269111_().magic(), 4.0F);
        bare.m_6469_(level.m_269111_().magic(), 4.0F);
        assertEquals(bare.m_21223_(), player.m_21223_(), 0.001F);
    }

    @Test
    void aLightningWeaponHurtsMoreForEachNonLeatherArmourPieceByTheConfiguredMultiplier() throws Exception {
        ItemStack sword = hold(InteractionHand.MAIN_HAND, ModItems.AURORIAN_STEEL_SWORD.get(), 1);
        sword.m_41663_(ModEnchantments.LIGHTNING.get(), 1);
        TestHost.tick(server, 1);
        float[] lost = new float[2];
        // Spawns two targets 4 blocks apart, one bare and one in a knight helmet and boots. Each
        // is struck once by the player, and its health loss goes into lost[i].
        ItemTestPaths.Body hit = () -> {
            for (int i = 0; i < 2; i++) {
                ServerPlayer target = TestHost.player(level, 1.5 + i * 4, 63, 0.5);
                if (i == 1) {
                    target.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.KNIGHT_HELMET.get()));
                    target.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.KNIGHT_BOOTS.get()));
                    TestHost.tick(server, 1);
                }
                float health = target.m_21223_();
                player.m_5706_(target);
                lost[i] = health - target.m_21223_();
            }
        };
        hit.run();
        float bare = lost[0];
        float armoured = lost[1];
        // Reruns hit with the multiplier line switched from 0.2 to 0.0, overwriting lost.
        ItemTestPaths.withConfig(hit, "LightningEnchantmentMultiplier = 0.2", "LightningEnchantmentMultiplier = 0.0");
        // Armour softens the sword, the bonus of 2 x 0.2 comes on top; with a multiplier of 0 it is gone.
        assertTrue(armoured > lost[1] + 0.2F, armoured + " vs " + lost[1]);
        assertEquals(bare, lost[0], 0.001F);
    }

    @Test
    void lightningEnchantmentsStayOnTheirOwnKindOfItemAndNeverTwice() {
        var lightning = ModEnchantments.LIGHTNING.get();
        var resistance = ModEnchantments.LIGHTNING_RESISTANCE.get();
        ItemStack sword = new ItemStack(ModItems.AURORIAN_STEEL_SWORD.get());
        sword.m_41663_(lightning, 3);
        assertEquals(3, EnchantmentHelper.m_44843_(lightning, sword));
        assertTrue(lightning.canEnchant(sword));
        assertFalse(resistance.canEnchant(sword));
        assertTrue(resistance.canEnchant(new ItemStack(ModItems.CERULEAN_HELMET.get())));
        // Self-incompatibility keeps a second copy of either enchantment off an item, while the
        // two remain compatible with each other.
        assertFalse(lightning.isCompatibleWith(lightning));
        assertFalse(resistance.isCompatibleWith(resistance));
        assertTrue(lightning.isCompatibleWith(resistance));
    }}
