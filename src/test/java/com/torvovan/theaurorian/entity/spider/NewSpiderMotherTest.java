/*
 * Fights the spider mother against players given 1024 health and reads her skills from their
 * effects on players, entities and blocks. fight is the shared loop. It ticks until its condition
 * holds or the limit runs out, records each player's health loss per tick into hits, and heals
 * them back to full, so players never die and each entry is one tick's damage. The conditions
 * often act themselves, killing spiderlings, raising a shield or moving a player, and they set
 * flags in small seen arrays that the assertions read afterwards. The last test also saves her to
 * NBT and loads her on a second server.
 */
package com.torvovan.theaurorian.entity.spider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.effect.EntityAurorianCameraShake;
import com.torvovan.theaurorian.entity.effect.EntityAurorianFallingBlock;
import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.entity.projectile.SilkTetherEntity;
import com.torvovan.theaurorian.entity.projectile.WebbingEntity;
import com.torvovan.theaurorian.entity.summon.SummonGodRayEntity;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class NewSpiderMotherTest {

    /** A 1024-health player (the attribute's ceiling), so her max-health bonuses hit their caps. */
    private static ServerPlayer sturdy(ServerLevel level, double x, double y, double z) {
        ServerPlayer p = TestHost.player(level, x, y, z);
        p.m_21051_(Attributes.f_22276_).m_22100_(1024.0D);
        // A quarter of 1024 is 256 and half of it is 512, far above the bonus caps of 25, 80 and
        // 100. So the damage values the tests expect are the capped ones.
        p.m_21153_(1024.0F);
        return p;
    }

    private static NewSpiderMotherEntity mother(ServerLevel level, double x, double z, boolean still) {
        NewSpiderMotherEntity m = ModEntities.NEW_SPIDER_MOTHER.get().m_20615_(level);
        m.m_7678_(x, 63, z, 0, 0);
        if (still) m.m_21051_(Attributes.f_22279_).m_22100_(0.0D); // she only moves by her own dashes
        level.m_7967_(m);
        return m;
    }

    /** Ticks until done (at most max ticks); each tick the players' losses are recorded and healed back. */
    private static void fight(MinecraftServer server, List<Float> hits, int max, BooleanSupplier done, ServerPlayer... players) {
        // The condition is checked before each tick, so one that already holds ends the loop
        // without ticking. max bounds the run when a skill never shows.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            TestHost.tick(server, 1);
            for (ServerPlayer p : players) {
                // A tick without damage adds nothing. A tick with several hits adds their sum as
                // one entry.
                if (p.m_21223_() < 1024.0F) hits.add(1024.0F - p.m_21223_());
                p.m_21153_(1024.0F);
            }
        }
    }

    /** What is left of a hit after her armor of 6. */
    private static float armored(float d) {
        // This follows the armour formula with 6 armour and no toughness. For a hit of 20, 6 - 10
        // is below 1.2, so 20 × (1 - 1.2/25) = 19.04. For a hit of 4, 6 - 2 = 4, so 4 × (1 - 4/25)
        // = 3.36.
        return d * (1.0F - Math.max(1.2F, Math.min(20.0F, 6.0F - d / 2.0F)) / 25.0F);
    }

    private static int slownessOf(LivingEntity e) {
        MobEffectInstance s = e.m_21124_(MobEffects.f_19597_);
        // -1 stands for no slowness at all, since amplifier 0 is already level I.
        return s == null ? -1 : s.getAmplifier();
    }

    private static <T extends Entity> long count(ServerLevel level, Class<T> type) {
        // The whole level is searched, not a box, so spawns anywhere count.
        return level.getAllEntities().stream().filter(type::isInstance).count();
    }

    @Test
    void fightsAPlayerWithMeleeSmashBulwarkAndSummonThroughHerGoals() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = sturdy(level, 0.5, 63, 0.5);
        NewSpiderMotherEntity mother = mother(level, 0.5, 3.5, false);
        // Already set on the player: her target goal finds him at a random later tick, and a late find
        // lets her staggered smash (30 to 69 goal ticks) land before the first bite (20 goal ticks, then the swing).
        mother.m_6710_(player);
        List<Float> hits = new ArrayList<>();
        boolean[] seen = new boolean[4];
        fight(server, hits, 1600, () -> {
            // An amplifier of 4 is slowness V.
            seen[0] |= slownessOf(player) == 4 && count(level, EntityAurorianFallingBlock.class) > 0 && count(level, EntityAurorianCameraShake.class) > 0;
            seen[1] |= mother.m_21254_() && mother.m_21124_(MobEffects.f_19619_) != null;
            // There must be exactly three spiderlings and three god rays in the level, and every
            // spiderling within 8 blocks must already target the player.
            seen[2] |= count(level, SpiderlingEntity.class) == 3 && count(level, SummonGodRayEntity.class) == 3
                    && level.m_45976_(SpiderlingEntity.class, mother.m_20191_().m_82400_(8)).stream().allMatch(s -> s.m_5448_() == player);
            seen[3] |= hits.contains(92.0F);
            return seen[0] && seen[1] && seen[2] && seen[3];
        }, player);
        // Her first blow is the melee bite: 5 plus a quarter of the target's max health, capped at 25.
        assertEquals(30.0F, hits.get(0));
        assertTrue(seen[0], "smash: slowness V, rubble and a camera shake");
        assertTrue(seen[1], "bulwark raised, glowing");
        assertTrue(seen[2], "three spiderlings under god rays, set on the player");
        assertTrue(seen[3], "smash damage 12 + capped 80: " + hits);
        server.stopServer();
    }

    @Test
    void pounceHitsAndCrashesIntoWallsOrIsStunnedByAShieldAndRangedSkillsHitAcrossALowWall() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer open = sturdy(level, 0.5, 63, 0.5), guard = sturdy(level, 100.5, 63, 0.5), far = sturdy(level, 200.5, 63, 0.5);
        guard.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        // Around the open player, a stone wall four blocks tall runs along z -3 behind him, for
        // her pounce to crash into. In the far arena, a one-block wall runs along z 4 between that
        // player and his mother, low enough for ranged skills to cross.
        for (int x = -4; x <= 4; x++) {
            for (int y = 63; y < 67; y++) level.m_46597_(new BlockPos(x, y, -3), Blocks.f_50069_.m_49966_());
            level.m_46597_(new BlockPos(200 + x, 63, 4), Blocks.f_50069_.m_49966_());
        }
        // The three still mothers each stand 10 blocks along z from their own player, and their
        // arenas lie 100 blocks apart.
        NewSpiderMotherEntity stunned = mother(level, 100.5, 10.5, true);
        mother(level, 0.5, 10.5, true);
        mother(level, 200.5, 10.5, true);
        List<Float> hits = new ArrayList<>();
        boolean[] seen = new boolean[3];
        int[] stun = {0};
        fight(server, hits, 1500, () -> {
            level.m_45976_(SpiderlingEntity.class, new AABB(-50, 0, -50, 250, 99, 50)).forEach(Entity::kill); // the players swat the brood
            // The guard raises the shield only while she is pouncing and only if he is not already
            // using it.
            if (stunned.isPouncing() && !guard.isUsingItem()) {
                guard.m_21120_(InteractionHand.OFF_HAND).m_41682_(level, guard, InteractionHand.OFF_HAND);
            }
            seen[0] |= slownessOf(open) == 3 && count(level, EntityAurorianCameraShake.class) > 0;
            // The counter grows only on ticks where she is stunned but no longer pouncing. seen[1]
            // is assigned rather than ORed, so it holds only once the stun has run out.
            stun[0] += stunned.isStunned() && !stunned.isPouncing() ? 1 : 0;
            seen[1] = stun[0] > 0 && !stunned.isStunned();
            seen[2] |= slownessOf(far) == 2;
            // The loop also waits for a 6 in hits, the blade qi cut, which comes on its own
            // schedule.
            return seen[0] && seen[1] && seen[2] && hits.contains(6.0F);
        }, open, guard, far);
        assertTrue(seen[0], "wall crash: slowness IV and a camera shake");
        assertTrue(hits.contains(10.0F), "dash contact " + hits);
        assertEquals(100, stun[0], "a raised shield stuns the pounce for 5 s");
        assertTrue(seen[2], "web spray slows (III)");
        assertTrue(hits.contains(6.0F), "blade qi cuts for 6 " + hits);
        server.stopServer();
    }

    @Test
    void silkTetherPullsAnElevatedTargetDownAndSlamsIt() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        level.m_46597_(new BlockPos(0, 66, 0), Blocks.f_50069_.m_49966_());
        // The stone block at y 66 puts the player at y 67, four blocks above the mother at 63, so
        // any pull has to bring him down.
        ServerPlayer player = sturdy(level, 0.5, 67, 0.5);
        NewSpiderMotherEntity mother = mother(level, 0.5, 8.5, true);
        List<Float> hits = new ArrayList<>();
        boolean[] seen = new boolean[2];
        fight(server, hits, 1200, () -> {
            level.m_45976_(SpiderlingEntity.class, player.m_20191_().m_82400_(30)).forEach(Entity::kill);
            seen[0] |= count(level, SilkTetherEntity.class) > 0;
            // While the player is her tether target and she is smashing, he must be within one
            // block of her height and less than three blocks away.
            if (mother.getTetherTargetId() == player.m_19879_() && mother.isSmashing()) {
                seen[1] = true;
                assertEquals(mother.m_20186_(), player.m_20186_(), 1.0D);
                assertTrue(player.m_20270_(mother) < 3.0F, "held in front of her");
            }
            // The loop ends on the first tick after that smash, once she is no longer smashing.
            return seen[1] && !mother.isSmashing();
        }, player);
        assertTrue(seen[0] && seen[1], "tether flew, latched and pulled the player in");
        // The slam after a pull: base 5 plus the capped 80.
        assertTrue(hits.contains(85.0F), hits::toString);
        assertEquals(4, slownessOf(player));
        server.stopServer();
    }

    @Test
    void hitsAreCappedCutWhileCastingAbsorbedByTheBulwarkAndHerDeathClearsTheArena() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        NewSpiderMotherEntity mother = mother(level, 0.5, 0.5, true);
        BlockPos barrier = new BlockPos(20, 64, 0), spawner = new BlockPos(-10, 80, 30), stone = new BlockPos(20, 65, 0);
        level.m_46597_(barrier, ModBlocks.MYSTICAL_BARRIER.get().m_49966_());
        level.m_46597_(spawner, ModBlocks.BOSS_SPAWNER_SPIDER.get().m_49966_());
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());

        mother.m_6469_(level.m_269111_().generic(), 100.0F);
        // From 280, a 100 hit is cut to the cap of 20, and armour then takes it to 19.04.
        assertEquals(280.0F - armored(20.0F), mother.m_21223_(), 1.0E-4, "a hit is capped at 20");
        TestHost.tick(server, 20);
        mother.setSummoning(true);
        // With summoning set for the hit, 100 is capped to 20, cut by 80% to 4, and armour takes
        // that to 3.36. Summoning is cleared again right away so later hits are not cut.
        mother.m_6469_(level.m_269111_().generic(), 100.0F);
        mother.setSummoning(false);
        float health = 280.0F - armored(20.0F) - armored(4.0F);
        assertEquals(health, mother.m_21223_(), 1.0E-4, "cut by 80% while casting");
        TestHost.tick(server, 20);

        ServerPlayer player = sturdy(level, 0.5, 63, 4.5);
        mother.setBlocking(true);
        assertFalse(mother.m_6469_(level.m_269111_().generic(), 50.0F));
        // The blocked 50 leaves her health exactly as it was before the raise.
        assertEquals(health, mother.m_21223_(), 1.0E-4, "the bulwark swallows the hit");
        TestHost.tick(server, 1);
        assertFalse(mother.m_21254_());
        // One tick later the bulwark is down and the player, standing 4 blocks away, has lost 25,
        // half of the blocked 50.
        assertEquals(1024.0F - 25.0F, player.m_21223_(), "half of it comes back as a shockwave");

        assertTrue(mother.m_6469_(level.m_269111_().source(DamageTypes.f_286979_, null, null), 1000.0F), "generic kill bypasses every defence");
        assertTrue(mother.m_21224_());
        assertTrue(level.m_8055_(barrier).m_60795_() && level.m_8055_(spawner).m_60795_(), "barrier and spawner removed");
        assertTrue(level.m_8055_(stone).m_60713_(Blocks.f_50069_), "other blocks stay");
        TestHost.tick(server, 30);
        // Thirty ticks after her death she must be removed from the level.
        assertTrue(mother.isRemoved());
        server.stopServer();
    }

    @Test
    void phaseTwoHealsThenHangsOnSilkWithPuppetsRagesAndBurrows() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        for (int x = -20; x <= 20; x++) {
            // A 41-by-41 stone ceiling at y 72, nine blocks above the floor, gives her silk
            // something to hang from.
            for (int z = -20; z <= 20; z++) level.m_46597_(new BlockPos(x, 72, z), Blocks.f_50069_.m_49966_());
        }
        ServerPlayer player = sturdy(level, 0.5, 63, 0.5);
        NewSpiderMotherEntity mother = mother(level, 0.5, 3.5, false);
        // 139 is just under half of 280. Within 60 ticks she must gain 70, a quarter of 280.
        mother.m_21153_(139.0F);
        List<Float> hits = new ArrayList<>();
        fight(server, hits, 60, () -> false, player);
        assertEquals(139.0F + 70.0F, mother.m_21223_(), "a quarter of her health back");
        // An amplifier of 1 is level II of that effect.
        assertEquals(1, mother.m_21124_(MobEffects.f_19606_).getAmplifier());

        boolean[] seen = new boolean[4];
        CompoundTag[] underground = new CompoundTag[1];
        fight(server, hits, 2500, () -> {
            level.m_45976_(SpiderlingEntity.class, player.m_20191_().m_82400_(40)).forEach(Entity::kill);
            player.m_6021_(0.5, 63, 0.5); // holds the ground under the ceiling
            if (underground[0] == null && mother.getBurrowPhase() == NewSpiderMotherEntity.BURROW_UNDER) {
                // Her state is saved on the first tick she is underground, for the load check on
                // the second server.
                underground[0] = mother.saveWithoutId(new CompoundTag());
            }
            // The condition needs the berserk flag and a movement speed of exactly 0.375 together.
            seen[0] |= mother.isBerserk() && mother.getAttributeValue(Attributes.f_22279_) == 0.375D;
            // The OR requires her to be under, hidden and refusing a 5 hit. The AND that follows
            // keeps the flag only while she is still burrowing or once hits holds 112 or 524. 112
            // is 12 plus the cap of 100, and 524 is 12 plus 512, half of 1024, the uncapped
            // berserk case.
            seen[1] |= mother.getBurrowPhase() == NewSpiderMotherEntity.BURROW_UNDER && mother.m_20145_() && !mother.m_6469_(level.m_269111_().generic(), 5);
            seen[1] &= mother.isBurrowing() || hits.stream().anyMatch(h -> h == 112.0F || h == 524.0F);
            // On the first hanging tick, three puppets allied with her must be within 16 blocks,
            // she must be above y 67, and she must refuse damage. Killing the puppets then lets
            // the hang end.
            if (mother.getSilkPhase() == NewSpiderMotherEntity.SILK_HANG && !seen[2]) {
                List<HollowPuppetEntity> puppets = level.m_45976_(HollowPuppetEntity.class, mother.m_20191_().m_82400_(16));
                assertEquals(3, puppets.size());
                assertTrue(puppets.stream().allMatch(p -> p.m_7307_(mother)), "her puppets");
                assertTrue(mother.m_20186_() > 67.0D, "hanging under the ceiling");
                assertFalse(mother.m_6469_(level.m_269111_().generic(), 10.0F), "no harm while a puppet lives");
                puppets.forEach(Entity::kill);
                seen[2] = true;
            }
            // seen[3] needs the hang to have been seen, and then her out of silk and back on the
            // ground.
            seen[3] |= seen[2] && mother.getSilkPhase() == NewSpiderMotherEntity.SILK_NONE && mother.m_20096_();
            return seen[0] && seen[1] && seen[3];
        }, player);
        assertTrue(seen[0], "rage breaks out into berserk speed");
        assertTrue(seen[1], "underground, hidden and untouchable, then erupting: 12 + half max health (cap 100 unless berserk) " + hits);
        assertTrue(seen[2] && seen[3], "hanging silk ended back on the ground");
        mother.m_21153_(100.0F);
        // Her health is set to 100, well under half, before the save. After loading on a fresh
        // server and 60 ticks it must still be 100, so the phase-two heal does not fire again.
        CompoundTag wounded = mother.saveWithoutId(new CompoundTag());
        server.stopServer();

        // After a restart she is still in phase two, with no second heal, and one saved underground comes up.
        MinecraftServer next = TestHost.server();
        ServerLevel loaded = next.overworld();
        NewSpiderMotherEntity again = ModEntities.NEW_SPIDER_MOTHER.get().m_20615_(loaded);
        again.load(wounded);
        loaded.m_7967_(again);
        TestHost.tick(next, 60);
        assertEquals(100.0F, again.m_21223_());
        NewSpiderMotherEntity dug = ModEntities.NEW_SPIDER_MOTHER.get().m_20615_(loaded);
        dug.load(underground[0]);
        // Loaded from the underground save, she is neither burrowing nor hidden and takes damage
        // again.
        assertFalse(dug.isBurrowing() || dug.m_20145_());
        assertTrue(dug.m_6469_(loaded.m_269111_().generic(), 5.0F), "she can be hurt again");
        next.stopServer();
    }
}
