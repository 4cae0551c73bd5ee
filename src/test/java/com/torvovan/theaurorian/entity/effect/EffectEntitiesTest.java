/*
 * Spawns three visual-effect entities near one player: a camera shake through its static helper, a
 * grass rubble block at (3.5, 63, 0.5) and a god ray in block column x -4. It ticks them 21 times,
 * then 19 more. Along the way it counts the ray's particles on the in-process client at tick 2 and
 * records the rubble's highest y while it exists. At the end it checks that each entity has
 * removed itself on its own schedule and that the rubble changed no blocks.
 */
package com.torvovan.theaurorian.entity.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.summon.SummonGodRayEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

class EffectEntitiesTest {

    @Test
    void cameraShakeFallingRubbleAndGodRaysPlayOutAndLeave() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer near = TestHost.player(level, 0.5, 63, 5.5);
        EntityAurorianCameraShake.cameraShake(level, new Vec3(0.5, 63, 0.5), 10.0F, 0.5F, 10, 10);
        // The static helper returns nothing here, so the shake is found again by searching an
        // 8-block box around the player.
        EntityAurorianCameraShake shake = level.m_45976_(EntityAurorianCameraShake.class, near.m_20191_().m_82400_(8)).get(0);
        BlockState grass = Blocks.f_50440_.m_49966_();
        EntityAurorianFallingBlock rubble = new EntityAurorianFallingBlock(level, grass, 0.6F);
        rubble.m_6034_(3.5, 63, 0.5);
        level.m_7967_(rubble);
        SummonGodRayEntity ray = new SummonGodRayEntity(level, new BlockPos(-4, 63, 0));
        level.m_7967_(ray);
        assertEquals(SummonGodRayEntity.HEIGHT, ray.getRayHeight(0.0F));
        ParticleEngine client = Minecraft.m_91087_().particleEngine;
        // The client particle engine is reset just before ticking, so the count at tick 2 expects
        // exactly the ray's 8 motes.
        client.setLevel(null);

        double peak = 0;
        for (int t = 1; t <= 21; t++) {
            TestHost.tick(server, 1);
            if (t == 2) {
                // The ray's column, sent by the server, reaches the in-process client: one mote a block up the ray.
                assertEquals(8, client.particles().stream().filter(p -> Math.abs(p.x() + 3.5) < 0.5 && Math.abs(p.z() - 0.5) < 0.5).count());
            }
            // Only positions taken while the rubble is alive count toward the peak. Its last
            // position after removal is left out.
            if (!rubble.isRemoved()) peak = Math.max(peak, rubble.m_20186_());
            if (t == 20) assertFalse(shake.isRemoved());
        }
        assertTrue(shake.isRemoved(), "removed after its duration and fade");
        // Starting at y 63 with speed 0.6 and 0.1 lost per tick, it rises 0.6 + 0.5 + 0.4 + 0.3 +
        // 0.2 + 0.1 = 1.5, so the top is 65.1. It then falls back to 63 within the 21 ticks.
        assertEquals(65.1D, peak, 1.0E-6, "thrown up at 0.6, pulled down by 0.1 a tick");
        assertTrue(rubble.isRemoved(), "gone once back at its start height");
        assertSame(grass, rubble.getBlock());
        assertTrue(level.m_8055_(new BlockPos(3, 63, 0)).m_60795_() && level.m_8055_(new BlockPos(3, 62, 0)) == grass, "rubble places and breaks nothing");
        // After 21 of the ray's 40 ticks, 19 remain, so its height is HEIGHT × 19/40. The 19 ticks
        // that follow end it exactly.
        assertEquals(SummonGodRayEntity.HEIGHT * 19.0F / 40.0F, ray.getRayHeight(0.0F), 1.0E-5, "the ray shrinks");
        TestHost.tick(server, 19);
        assertTrue(ray.isRemoved(), "gone after 40 ticks");
        server.stopServer();
    }
}
