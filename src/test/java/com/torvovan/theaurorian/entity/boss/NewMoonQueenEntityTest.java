/*
 * Exercises the trial queen in a live world. One test covers her fight with skills and melee, then
 * the hit-down through the half-health rite to a surrender line that only lethal damage passes.
 * Another casts each of nine skills in isolation, and a third checks the four-move melee combo.
 * The queen helper spawns a queen that cannot walk and already targets a fresh player. The skill
 * test forces one skill ready at a time through private fields. Every loop heals the player to 20
 * each tick, so each tick's loss is one measurement and he survives.
 */
package com.torvovan.theaurorian.entity.boss;

import static com.torvovan.theaurorian.entity.boss.BossKit.field;
import static com.torvovan.theaurorian.entity.boss.BossKit.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.domain.EntityBladeDomain;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.entity.ult.EntityDimensionSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonBlade;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlashCharge;
import com.torvovan.theaurorian.entity.ult.EntityMoonTorrent;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;

class NewMoonQueenEntityTest {

    /**
     * A queen at x, 63, 0.5 that cannot walk, and a player at the given offset from her whom she already targets: finding
     * him herself is a 1-in-5 roll every other tick, and a queen let walk may stroll off meanwhile.
     */
    private static NewMoonQueenEntity queen(ServerLevel level, double x, ServerPlayer[] player, double dx, double dz) {
        // Zero movement speed keeps her in place; the player comes back through the one-element
        // array because the method already returns the queen.
        NewMoonQueenEntity queen = ModEntities.NEW_MOON_QUEEN.get().m_20615_(level);
        queen.m_7678_(x, 63, 0.5, 0, 0);
        level.addFreshEntity(queen);
        queen.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        player[0] = TestHost.player(level, x + dx, 63, 0.5 + dz);
        // Setting the target directly skips the slow search described above.
        queen.m_6710_(player[0]);
        return queen;
    }

    @Test
    void theTrialQueenFightsWithSkillsAndCombosThenSurrenders() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 8.5);
        NewMoonQueenEntity queen = BossKit.egg(player, ModItems.NEW_MOON_QUEEN_SPAWN_EGG.get(), new BlockPos(0, 62, 0), NewMoonQueenEntity.class);
        boolean skill = false, melee = false;
        float damage = 0.0F;
        // 300 ticks of free fighting; since health is reset each tick, each term is that tick's
        // damage alone.
        for (int t = 0; t < 300; t++) {
            TestHost.tick(server, 1);
            skill |= queen.isCastingSkill();
            melee |= queen.isMeleeAnimating();
            damage += 20.0F - player.m_21223_();
            player.m_21153_(20.0F);
        }
        assertTrue(skill && melee && damage > 0.0F, skill + " " + melee + " " + damage);

        // Hit down: the phase rite at half health, then the surrender line, which only lethal hits pass.
        boolean rite = false;
        BlockPos barrier = null;
        // Up to 200 player hits of 60, two ticks apart, stopping once she surrenders.
        for (int hit = 0; hit < 200 && !queen.isSurrendering(); hit++) {
            // The first time she falls below a quarter of max health a barrier is placed 4, 3, 4
            // from her; the surrender must clear it.
            if (barrier == null && queen.m_21223_() < queen.m_21233_() * 0.25F) {
                barrier = queen.m_20183_().m_7918_(4, 3, 4);
                level.m_46597_(barrier, ModBlocks.MYSTICAL_BARRIER.get().m_49966_());
            }
            queen.f_19802_ = 0;
            queen.m_6469_(level.m_269111_().playerAttack(player), 60.0F);
            TestHost.tick(server, 2);
            rite |= queen.isRiteActive();
            player.m_21153_(20.0F);
        }
        assertTrue(rite && queen.isSurrendering());
        TestHost.tick(server, 2);
        // After surrender her health sits at 15% of max, she has no target and the barrier is
        // gone. Player hits are refused, and only the 1000 damage of the other type gets through
        // and kills her.
        assertEquals(queen.m_21233_() * 0.15F, queen.m_21223_(), 0.01F);
        assertNull(queen.m_5448_());
        assertTrue(level.m_8055_(barrier).m_60795_());
        assertFalse(queen.m_6469_(level.m_269111_().playerAttack(player), 60.0F));
        assertTrue(queen.m_6469_(level.m_269111_().source(DamageTypes.f_286979_, null, null), 1000.0F));
        assertTrue(queen.m_21224_());
        server.stopServer();
    }

    @Test
    void eachSkillStartsWhenReadyAndItsCastDoesItsWork() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        // COOLDOWN is a static table of each skill's full cooldown, read with a null owner.
        int[] cooldown = field(null, NewMoonQueenEntity.class, "COOLDOWN");
        // Per skill id: the player's offset from her, and what the cast leaves in the world.
        double[][] offsets = {{0, 6}, {0, 6}, {0, 6}, {0, 4}, {0, 6}, {8, 0}, {0, 6}, {0, 6}, {0, 6}};
        List<List<Class<?>>> spawns = List.of(List.of(), List.of(),
                List.of(BladeQiEntity.class, BladeQiEntity.class, BladeQiEntity.class), List.of(), List.of(EntityBladeDomain.class),
                List.of(EntityMoonTorrent.class), List.of(EntityMoonSlashCharge.class, EntityMoonSlash.class),
                List.of(EntityMoonBlade.class, EntityMoonBlade.class, EntityMoonBlade.class, EntityMoonBlade.class, EntityMoonBlade.class, EntityMoonBlade.class),
                List.of(EntityDimensionSlash.class, EntityDimensionSlash.class, EntityDimensionSlash.class));
        for (int id = 0; id < 9; id++) {
            ServerPlayer[] player = new ServerPlayer[1];
            // Each skill gets its own queen 100 blocks further along X, so one round's casts
            // cannot reach the next.
            NewMoonQueenEntity queen = queen(level, 0.5 + id * 100, player, offsets[id][0], offsets[id][1]);
            int[] cooldowns = field(queen, NewMoonQueenEntity.class, "cooldowns");
            // All other skills are locked by a huge cooldown and the global cooldown is cleared,
            // so only skill id can start.
            Arrays.fill(cooldowns, 100000);
            cooldowns[id] = 0;
            BossKit.set(queen, NewMoonQueenEntity.class, "globalCooldown", 0);
            // The drain waits for 70% health, the ultimates for phase two.
            if (id == 3 || id == 4) assertFalse(until(server, 30, queen::isCastingSkill), "skill " + id + " before its condition");
            // phaseTwo is set for ids 4 to 8, and skill 3 gets 60% health.
            BossKit.set(queen, NewMoonQueenEntity.class, "phaseTwo", id >= 4);
            if (id == 3) queen.m_21153_(queen.m_21233_() * 0.6F);
            // The set of entities from before the cast lets the loop record only new ones, in
            // order, players excluded.
            Set<Entity> before = new HashSet<>(level.getAllEntities());
            assertTrue(until(server, 60, queen::isCastingSkill), "skill " + id + " did not start: target " + queen.m_5448_() + ", player " + player[0].m_21223_());
            List<Class<?>> spawned = new ArrayList<>();
            float damage = 0.0F, lowest = 20.0F, health = queen.m_21223_();
            // Runs while she casts, at least 10 ticks and at most 300. Damage during a melee
            // animation is left out so only the skill counts, and the 10 extra ticks catch late
            // hits.
            for (int t = 0; t < 300 && (queen.isCastingSkill() || t < 10); t++) {
                TestHost.tick(server, 1);
                for (Entity e : level.getAllEntities()) if (before.add(e) && !(e instanceof ServerPlayer)) spawned.add(e.getClass());
                lowest = Math.min(lowest, player[0].m_21223_());
                if (!queen.isMeleeAnimating()) damage += 20.0F - player[0].m_21223_();
                player[0].m_21153_(20.0F);
            }
            for (int t = 0; t < 10; t++) {
                TestHost.tick(server, 1);
                if (!queen.isMeleeAnimating()) damage += 20.0F - player[0].m_21223_();
                player[0].m_21153_(20.0F);
            }
            assertEquals(spawns.get(id), spawned, "skill " + id);
            assertTrue(damage > 0.0F, "skill " + id + " dealt no damage");
            // The cooldown must be within 40 of its full COOLDOWN value, showing the cast set it.
            assertTrue(cooldowns[id] > cooldown[id] - 40, "skill " + id + " cooldown " + cooldowns[id]);
            // Both are removed so they cannot take part in the next round.
            queen.m_146870_();
            player[0].m_146870_();
            // Compared with her health read just before the cast.
            if (id == 3) assertTrue(queen.m_21223_() > health, "the drain heals her");
            // Skill 8 must bring the player to exactly 2.0 at his lowest, a tenth of the 20 he is
            // healed to.
            if (id == 8) assertEquals(2.0F, lowest, 0.01F);
        }
        server.stopServer();
    }

    @Test
    void theComboSwingsItsFourMovesInTurnAndTheRiteAtHalfHealthHealsIntoPhaseTwo() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer[] player = new ServerPlayer[1];
        NewMoonQueenEntity queen = queen(level, 0.5, player, 0, 2);
        // All skills are locked so only melee runs; speed 0.3 lets her reach the player 2 blocks
        // off, and attack 2.0 fixes the size of every hit.
        Arrays.fill(BossKit.<int[]>field(queen, NewMoonQueenEntity.class, "cooldowns"), 100000);
        queen.m_21051_(Attributes.f_22279_).m_22100_(0.3D);
        queen.m_21051_(Attributes.f_22281_).m_22100_(2.0D);
        // Slash, thrust, heavy swing, shield bash, and the slash again: 1, 0.9, 1.5, 0.7 times her attack.
        List<Float> hits = new ArrayList<>();
        for (int t = 0; t < 400 && hits.size() < 5; t++) {
            TestHost.tick(server, 1);
            // A tick with lost health records one hit before the heal, so five entries are five
            // hits in order.
            if (player[0].m_21223_() < 20.0F) hits.add(20.0F - player[0].m_21223_());
            player[0].m_21153_(20.0F);
        }
        float[] scale = {1.0F, 0.9F, 1.5F, 0.7F, 1.0F};
        // Each hit is checked against the first scaled by its move: a first hit of 2.0 means 1.8,
        // 3.0, 1.4 and 2.0 after it, each within 0.01.
        for (int i = 0; i < 5; i++) assertEquals(hits.get(0) * scale[i], hits.get(i), 0.01F, hits.toString());

        // At exactly half health the rite must start within 5 ticks and block skills. It must end
        // within 120 ticks, leaving phaseTwo set and her health at 65% of max.
        queen.m_21153_(queen.m_21233_() * 0.5F);
        assertTrue(until(server, 5, queen::isRiteActive));
        assertFalse(queen.isSkillUsable(0));
        assertTrue(until(server, 120, () -> !queen.isRiteActive()));
        assertTrue(BossKit.<Boolean>field(queen, NewMoonQueenEntity.class, "phaseTwo"));
        assertEquals(queen.m_21233_() * 0.65F, queen.m_21223_(), 0.01F);
        server.stopServer();
    }
}
