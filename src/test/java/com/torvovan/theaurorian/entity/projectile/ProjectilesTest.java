/*
 * Exercises the mod's projectiles, each test on its own server. The first test covers player-shot
 * cerulean and crystal arrows, thrown sticky spikers and crystalline sword beams. The second
 * covers the spider mother's webbing and silk tethers. The third covers blade qi fired on behalf
 * of a hollow. Targets come from dummy, so they stand still at known spots. use gives the player
 * the item and any ammo, starts using it, ticks and then releases, which is how the bow and sword
 * shots are made. lost measures damage as maximum minus current health, so every check counts
 * damage taken since spawning.
 */
package com.torvovan.theaurorian.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class ProjectilesTest {

    /** A still target (no AI) standing at x, z. */
    private static <T extends Mob> T dummy(ServerLevel level, EntityType<T> type, double x, double z) {
        // The target spawns at y 63 with the spawn-egg reason. Its block position is built from
        // the x and z doubles passed in.
        T mob = type.m_262496_(level, BlockPos.m_274561_(x, 63, z), MobSpawnType.SPAWN_EGG);
        mob.m_21557_(true);
        return mob;
    }

    /** The player takes the item (and ammo), uses it for the given ticks, then lets go. */
    private static void use(MinecraftServer server, ServerPlayer player, Item item, int ticks, ItemStack... ammo) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        // Ammo goes into the inventory, while the item itself is put in the main hand.
        for (ItemStack a : ammo) player.m_150109_().add(a);
        player.m_21205_().m_41682_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        // The player holds the item for the given ticks before letting go. Both the bow and the
        // crystalline sword are held for 20 ticks.
        TestHost.tick(server, ticks);
        player.releaseUsingItem();
    }

    private static float lost(Mob mob) {
        // An untouched mob gives 0.
        return mob.m_21233_() - mob.m_21223_();
    }

    @Test
    void playersShootArrowsThrowSpikersAndFireBeamsThatHitTheirMarkOrStickAndExpire() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
        Mob[] marks = new Mob[3];
        // Three hollows stand at z 8.5, at x 0.5, 20.5 and 40.5. The player is moved to each x in
        // turn, so every shot has its own target straight ahead.
        for (int i = 0; i < 3; i++) marks[i] = dummy(level, ModEntities.HOLLOW.get(), 0.5 + i * 20, 8.5);

        use(server, player, Items.f_42411_, 20, new ItemStack(ModItems.CERULEAN_ARROW.get()));
        List<CeruleanArrowEntity> arrows = level.m_45976_(CeruleanArrowEntity.class, player.m_20191_().m_82400_(4));
        // Exactly one arrow appears near the player after release, so one arrow of ammo gave one
        // shot.
        assertEquals(1, arrows.size());
        TestHost.tick(server, 10);
        assertTrue(arrows.get(0).isRemoved() && lost(marks[0]) > 0, "the cerulean arrow hit " + marks[0]);

        player.m_6021_(20.5, 63, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STICKY_SPIKER.get(), 2));
        player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
        // A stack of two drops to one after a single throw, so each throw costs one spiker.
        assertEquals(1, player.m_21205_().m_41613_());
        TestHost.tick(server, 15);
        MobEffectInstance poison = marks[1].m_21124_(MobEffects.f_19614_);
        // Fifteen ticks have passed since the throw. A 10 s poison is 200 ticks, so more than 180
        // must remain if it landed during that time.
        assertTrue(poison != null && poison.getDuration() > 180, "the sticky spiker poisons for 10 s");

        player.m_6021_(40.5, 63, 0.5);
        use(server, player, ModItems.CRYSTALLINE_SWORD.get(), 20);
        TestHost.tick(server, 10);
        // The 0.3 tolerance leaves room for the hollow's armour to take a little off the beam's 2
        // damage.
        assertEquals(2.0F, lost(marks[2]), 0.3F, "the beam's 2 damage, less the hollow's armour");

        // A positive pitch of 60 aims the shot at the ground in front. The -60 further down aims
        // at the sky. Each new beam is picked up by searching close to the player right after
        // release.
        player.setXRot(60.0F);
        use(server, player, ModItems.CRYSTALLINE_SWORD.get(), 20);
        CrystallineBeamEntity down = level.m_45976_(CrystallineBeamEntity.class, player.m_20191_().m_82400_(4)).get(0);
        TestHost.tick(server, 3);
        assertTrue(down.isRemoved(), "the one fired at the ground broke");
        player.setXRot(-60.0F);
        use(server, player, ModItems.CRYSTALLINE_SWORD.get(), 20);
        CrystallineBeamEntity up = level.m_45976_(CrystallineBeamEntity.class, player.m_20191_().m_82400_(4)).get(0);
        TestHost.tick(server, 201);
        // After 201 ticks it is gone but above y 150. So it never hit anything on the way up and
        // ended by its own lifetime.
        assertTrue(up.isRemoved() && up.m_20186_() > 150.0D, "the one fired at the sky flew straight on and faded " + up);

        player.m_6021_(60.5, 63, 0.5);
        player.setXRot(50.0F);
        use(server, player, Items.f_42411_, 20, new ItemStack(ModItems.CRYSTAL_ARROW.get()));
        CrystalArrowEntity stuck = level.m_45976_(CrystalArrowEntity.class, player.m_20191_().m_82400_(4)).get(0);
        // The only crystal arrow was used up as ammo. The next check shows the inventory gets one
        // back once the stuck arrow is gone.
        assertTrue(player.m_150109_().items.stream().noneMatch(i -> i.m_150930_(ModItems.CRYSTAL_ARROW.get())));
        TestHost.tick(server, 5);
        assertTrue(stuck.isRemoved() && player.m_150109_().items.stream().anyMatch(i -> i.m_150930_(ModItems.CRYSTAL_ARROW.get())), "picked back up as a crystal arrow");
        server.stopServer();
    }

    @Test
    void websSlowWhatTheyHitAndTethersLatchOnTheNearestFoeButNeverOnPuppets() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, -30.5).m_150110_().f_35937_ = true; // loads the chunks, left alone as a creative player
        NewSpiderMotherEntity mother = dummy(level, ModEntities.NEW_SPIDER_MOTHER.get(), 0.5, 0.5);
        Mob pig = dummy(level, ModEntities.AURORIAN_PIG.get(), 1.5, 10.5);
        Mob puppet = dummy(level, ModEntities.HOLLOW_PUPPET.get(), -1.5, 10.5);

        WebbingEntity web = new WebbingEntity(level, mother);
        // Fired from the mother's spot at the centre toward the pig, which stands ten blocks along
        // z, with a slight downward tilt. The pig must then have lost exactly 0.5 health and carry
        // slowness with amplifier 2.
        web.m_6686_(1.0, -0.3, 10.0, 1.2F, 0.0F);
        level.m_7967_(web);
        TestHost.tick(server, 12);
        assertTrue(web.isRemoved());
        assertEquals(0.5F, lost(pig), 1.0E-4);
        assertEquals(2, pig.m_21124_(MobEffects.f_19597_).getAmplifier());

        // Aimed between the two: it passes within reach of both and latches on the pig.
        SilkTetherEntity tether = new SilkTetherEntity(level, mother);
        tether.m_6034_(0.5, 63.5, 0.5);
        tether.m_6686_(0.0, 0.0, 1.0, 0.8F, 0.0F);
        level.m_7967_(tether);
        TestHost.tick(server, 20);
        assertTrue(tether.isRemoved());
        // getTetherTargetId holds the id of the hooked entity, so matching the pig's id proves the
        // tether chose the pig over the puppet.
        assertEquals(pig.m_19879_(), mother.getTetherTargetId());

        pig.m_146870_();
        TestHost.tick(server, 2);
        // Two ticks after the pig is removed, the mother's target id must fall back to -1.
        assertEquals(-1, mother.getTetherTargetId(), "let go of a target that is gone");
        SilkTetherEntity miss = new SilkTetherEntity(level, mother);
        miss.m_6034_(-0.5, 63.5, 0.5);
        // This tether starts at x -0.5, a block from the puppet's line, with a slight upward tilt
        // and low speed. The puppet comes within reach, but the tether may not latch onto it.
        miss.m_6686_(0.0, 0.05, 1.0, 0.3F, 0.0F);
        level.m_7967_(miss);
        TestHost.tick(server, 119);
        assertTrue(!miss.isRemoved() && mother.getTetherTargetId() == -1 && puppet.m_6084_(), "flew past the puppet");
        TestHost.tick(server, 1);
        // Removal on exactly the 120th tick, and not the 119th, pins the tether's lifetime at 120
        // ticks.
        assertTrue(miss.isRemoved(), "expired after 120 ticks");
        server.stopServer();
    }

    @Test
    void bladeQiCutsEveryFoeInItsPathOnceSparesItsSideAndBreaksOnWallsOrFades() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        TestHost.player(level, 0.5, 63, -30.5).m_150110_().f_35937_ = true;
        Mob owner = dummy(level, ModEntities.HOLLOW.get(), 0.5, 0.5);
        Mob ally = dummy(level, ModEntities.HOLLOW.get(), 0.5, 4.5);
        Mob first = dummy(level, ModEntities.UNDEAD_KNIGHT.get(), 0.5, 8.5);
        Mob second = dummy(level, ModEntities.UNDEAD_KNIGHT.get(), 0.5, 12.5);
        // The owner, the ally and both knights stand along the blade's path at z 0.5, 4.5, 8.5 and
        // 12.5, and a stone block closes the line at z 16. At 0.5 a tick from z 0.5, the blade
        // reaches the stone in about 31 of the 40 ticks.
        level.m_46597_(new BlockPos(0, 63, 16), Blocks.f_50069_.m_49966_());
        BladeQiEntity blade = ModEntities.BLADE_QI.get().m_20615_(level);
        blade.setOwnerUuid(owner.m_20148_());
        // Only the owner's UUID and the one ally UUID are given, yet both stand in the path. The
        // check below expects neither to lose health.
        blade.setAllyUuids(Set.of(ally.m_20148_()));
        blade.m_6034_(0.5, 63.2, 0.5);
        blade.shoot(0.0, 0.0, 1.0, 0.5F);
        level.m_7967_(blade);
        TestHost.tick(server, 40);
        // A z below 16 shows the blade stopped at the stone instead of passing through it.
        assertTrue(blade.isRemoved() && blade.m_20189_() < 16.0D, "stopped at the wall " + blade);
        assertEquals(0.0F, lost(owner) + lost(ally));
        float once = lost(first);
        assertTrue(once > 0.0F && once < BladeQiEntity.DAMAGE, "cut once, through its armour: " + once);
        // A loss above 0 but below DAMAGE shows the knights' armour applied. Equal losses on both
        // knights show each was cut once, for the same amount.
        assertEquals(once, lost(second), 1.0E-4);

        BladeQiEntity free = ModEntities.BLADE_QI.get().m_20615_(level);
        free.m_6034_(20.5, 64.0, 0.5);
        // This blade has no owner and flies straight up at 0.1 a tick. It must still exist after
        // LIFE - 1 ticks and be gone at LIFE, so it ends only by its lifetime.
        free.shoot(0.0, 1.0, 0.0, 0.1F);
        level.m_7967_(free);
        TestHost.tick(server, BladeQiEntity.LIFE - 1);
        assertTrue(!free.isRemoved());
        TestHost.tick(server, 1);
        assertTrue(free.isRemoved(), "faded");
        server.stopServer();
    }
}
