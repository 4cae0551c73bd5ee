/*
 * Checks the moon queen boss in a live world: health and attack under config multipliers, then the
 * charge from wind-up to the hit that tires the player, and the shield strafe near him. Her death
 * must clear a nearby barrier block, leave a farther one, and put a loot chest where she stood. A
 * second test shows arrows cannot hurt her and that she never starts a charge while the player
 * stays within four blocks.
 */
package com.torvovan.theaurorian.entity.boss;

import static com.torvovan.theaurorian.entity.boss.BossKit.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class MoonQueenEntityTest {

    @Test
    void theMoonQueenChargesStrafesAndLeavesHerChestWhenSlain() throws Exception {
        BossKit.withConfig(() -> {
            MinecraftServer server = TestHost.server();
            ServerLevel level = server.overworld();
            ServerPlayer player = TestHost.player(level, 0.5, 63, 12.5);
            MoonQueenEntity queen = BossKit.egg(player, ModItems.MOON_QUEEN_SPAWN_EGG.get(), new BlockPos(0, 62, 0), MoonQueenEntity.class);
            // 1.5 times a 200 base gives 300 health and 2.0 times a base of 4 gives attack 8.
            assertEquals(300.0F, queen.m_21223_());
            assertEquals(8.0D, queen.m_21051_(Attributes.f_22281_).getBaseValue());

            // The charge: a wind-up, a run, and a hit that throws the player back and tires them.
            assertTrue(until(server, 200, queen::isWindingUpCharge));
            assertTrue(until(server, 40, queen::isCharging));
            assertTrue(until(server, 40, () -> player.m_21124_(MobEffects.f_19599_) != null));
            assertTrue(player.m_21223_() < 20.0F);

            // Close by, between charges: the side strafe behind a raised shield.
            player.m_6021_(queen.m_20185_(), 63, queen.m_20189_() + 5.0);
            assertTrue(until(server, 200, () -> queen.isUsingItem() && queen.m_21206_().m_150930_(ModItems.MOONSTONE_SHIELD.get())));
            double x = queen.m_20185_();
            // Three ticks must carry her more than 0.2 blocks along X.
            TestHost.tick(server, 3);
            // The player is straight along +Z from her: a sideways step is along X.
            assertTrue(Math.abs(queen.m_20185_() - x) > 0.2, "she steps sideways");

            // near is 6 blocks off on X and Z, far 30 blocks on X; her death must clear the first
            // and keep the second.
            BlockPos near = queen.m_20183_().m_7918_(6, 2, -6), far = queen.m_20183_().m_7918_(30, 2, 0);
            level.m_46597_(near, ModBlocks.MYSTICAL_BARRIER.get().m_49966_());
            level.m_46597_(far, ModBlocks.MYSTICAL_BARRIER.get().m_49966_());
            BlockPos spot = queen.m_20183_();
            // One 10000-damage player hit kills her at once, so the checks below see the results
            // of her death without any tick.
            queen.m_6469_(level.m_269111_().playerAttack(player), 10000.0F);
            assertTrue(level.m_8055_(near).m_60795_());
            assertTrue(level.m_8055_(far).m_60713_(ModBlocks.MYSTICAL_BARRIER.get()));
            // The spot she stood on becomes a chest whose saved LootTable is the high moon temple
            // table.
            assertTrue(level.m_8055_(spot).m_60713_(Blocks.f_50087_));
            ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(spot);
            assertEquals("theaurorian:chests/moontemplehigh", chest.saveWithoutMetadata().m_128461_("LootTable"));
            server.stopServer();
        }, "MoonQueenHealthMultiplier", "1.5", "MoonQueenDamageMultiplier", "2.0");
    }

    @Test
    void arrowsGlanceOffHerAndShePlaysNoChargeWithinFourBlocks() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 3.5);
        // Spawned directly rather than by egg, 3 blocks from the player.
        MoonQueenEntity queen = ModEntities.MOON_QUEEN.get().m_20615_(level);
        queen.m_7678_(0.5, 63, 0.5, 0, 0);
        level.addFreshEntity(queen);
        // Arrow damage from the player is refused and leaves her at full health, while a plain
        // player attack of the same 10 lands.
        assertFalse(queen.m_6469_(level.m_269111_().source(DamageTypes.ARROW, player, player), 10.0F));
        assertEquals(queen.m_21233_(), queen.m_21223_());
        assertTrue(queen.m_6469_(level.m_269111_().playerAttack(player), 10.0F));

        boolean charged = false;
        // Each tick the player is put back 3 blocks from her and healed to 20, so he never gets
        // beyond 4 blocks; any tick with a wind-up or charge fails the test.
        for (int t = 0; t < 60; t++) {
            TestHost.tick(server, 1);
            charged |= queen.isWindingUpCharge() || queen.isCharging();
            player.m_6021_(queen.m_20185_(), 63, queen.m_20189_() + 3.0);
            player.m_21153_(20.0F);
        }
        assertFalse(charged);
        server.stopServer();
    }
}
