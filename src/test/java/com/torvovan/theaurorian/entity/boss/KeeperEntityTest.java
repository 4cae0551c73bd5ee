/*
 * Checks the keeper boss in a live world: her health and attack under the config multipliers, the
 * bow at range, the sword and its slowness up close, and the quick arrow barrage at low health. It
 * also covers her boss bar and who is on it. The first test runs inside BossKit.withConfig with
 * both multipliers at 2.0, the second with the defaults. That is why the bases 175 and 2 appear
 * doubled as 350 and 4.
 */
package com.torvovan.theaurorian.entity.boss;

import static com.torvovan.theaurorian.entity.boss.BossKit.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;

class KeeperEntityTest {

    /**
     * Counts distinct arrows owned by the keeper within 40 blocks over the given ticks; ids go
     * into a set so an arrow seen on many ticks counts once, while one that appears and is gone
     * within a single tick is missed.
     */
    private static int arrowsFired(MinecraftServer server, ServerLevel level, KeeperEntity keeper, int ticks) {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            TestHost.tick(server, 1);
            level.m_45976_(Arrow.class, keeper.m_20191_().m_82400_(40)).stream().filter(a -> a.m_19749_() == keeper).forEach(a -> seen.add(a.m_19879_()));
        }
        return seen.size();
    }

    @Test
    void theKeeperShootsAtRangeCutsUpCloseAndBarragesWhenLow() throws Exception {
        BossKit.withConfig(() -> {
            MinecraftServer server = TestHost.server();
            ServerLevel level = server.overworld();
            ServerPlayer player = TestHost.player(level, 0.5, 63, 16.5);
            KeeperEntity keeper = BossKit.egg(player, ModItems.KEEPER_SPAWN_EGG.get(), new BlockPos(0, 62, 0), KeeperEntity.class);
            // 2.0 times the 175 base health and 2.0 times the base attack of 2.
            assertEquals(350.0F, keeper.m_21223_());
            assertEquals(4.0D, keeper.m_21051_(Attributes.f_22281_).getBaseValue());

            // At range: the bow, and her arrows find the player.
            assertTrue(until(server, 800, () -> player.m_21188_() == keeper && player.m_21223_() < 20.0F));
            assertTrue(keeper.m_21205_().m_150930_(ModItems.SILENTWOOD_BOW.get()));
            assertTrue(keeper.m_20270_(player) > 5.0F);
            // bossEvent is private and read through reflection.
            ServerBossEvent bar = BossKit.field(keeper, KeeperEntity.class, "bossEvent");
            assertTrue(bar.getPlayers().contains(player));

            // Up close: the sword, and her hit slows.
            player.m_21153_(20.0F);
            // Two blocks off her puts him well inside the 5 blocks beyond which she keeps the bow.
            player.m_6021_(keeper.m_20185_(), 63, keeper.m_20189_() + 2.0);
            assertTrue(until(server, 100, () -> player.m_21124_(MobEffects.f_19597_) != null));
            assertTrue(keeper.m_21205_().m_150930_(ModItems.MOONSTONE_SWORD.get()));
            // Amplifier 1 is the second level of slowness.
            assertEquals(1, player.m_21124_(MobEffects.f_19597_).getAmplifier());

            // Low on health: the barrage, even up close, far quicker than the bow.
            player.m_21195_(MobEffects.f_19597_);
            // At 100 of 350 health she must loose at least 6 arrows in 40 ticks, against 1 to 3 in
            // 80 ticks from the bow at full health.
            keeper.m_21153_(100.0F);
            int barrage = arrowsFired(server, level, keeper, 40);
            assertTrue(barrage >= 6, "barrage arrows: " + barrage);
            // The bar follows health over max: 100 / 350, about 0.2857.
            assertEquals(100.0F / 350.0F, bar.getProgress(), 1.0E-4F);
            server.stopServer();
        }, "RunestoneKeeperHealthMultiplier", "2.0", "RunestoneKeeperDamageMultiplier", "2.0");
    }

    @Test
    void bowOnlyBeyondFiveBlocksSlowOnlyOnALandedHitAndTheBarOnlyWhileTracked() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 16.5);
        KeeperEntity keeper = BossKit.egg(player, ModItems.KEEPER_SPAWN_EGG.get(), new BlockPos(0, 62, 0), KeeperEntity.class);
        // Default multipliers: the attribute bases.
        assertEquals(175.0F, keeper.m_21233_());
        assertEquals(2.0D, keeper.m_21051_(Attributes.f_22281_).getBaseValue());

        // A healthy keeper at range fires a shot every 20 goal ticks (40 server ticks).
        assertTrue(until(server, 200, () -> !level.m_45976_(Arrow.class, keeper.m_20191_().m_82400_(40)).isEmpty()));
        int shots = arrowsFired(server, level, keeper, 80);
        assertTrue(shots >= 1 && shots <= 3, "bow arrows: " + shots);

        // A hit that does not land gives no slowness.
        player.m_150110_().f_35934_ = true;
        // With this ability flag set on the player the keeper's attack returns false, and no
        // slowness may follow.
        assertFalse(keeper.m_7327_(player));
        assertNull(player.m_21124_(MobEffects.f_19597_));

        // Out of tracking range the player leaves her bar.
        ServerBossEvent bar = BossKit.field(keeper, KeeperEntity.class, "bossEvent");
        assertTrue(bar.getPlayers().contains(player));
        // 200 blocks off on both axes is out of tracking range; one tick is enough for the bar to
        // drop him.
        player.m_6021_(200.5, 63, 200.5);
        TestHost.tick(server, 1);
        assertFalse(bar.getPlayers().contains(player));
        server.stopServer();
    }
}
