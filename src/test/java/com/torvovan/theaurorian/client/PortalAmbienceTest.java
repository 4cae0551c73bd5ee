/*
 * Checks the portal block's client-side tick on a bare ClientLevel: each call adds two portal
 * particles to the client's particle engine and only now and then plays a hum. A row of three
 * portal blocks along X and a lone block turned to the Z axis are placed, then the block's
 * m_214162_ is called 300 times on the row's middle and 50 times on the lone block with a random
 * seeded once, so counts and positions repeat from run to run. Particle positions must fall in
 * bands that depend on whether the block has portal neighbours along X, and each new hum is
 * checked in the sound manager's record of played sounds.
 */
package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.block.AurorianPortalBlock;
import com.torvovan.theaurorian.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.PortalParticle;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

class PortalAmbienceTest {

    @Test
    void aPortalBlockGivesOffPortalParticlesAndNowAndThenItsHum() {
        TestHost.get();
        ClientLevel level = new ClientLevel(Level.f_46428_);
        ParticleEngine engine = Minecraft.m_91087_().particleEngine;
        engine.setLevel(level);
        BlockState portal = ModBlocks.AURORIAN_PORTAL.get().m_49966_();
        // A portal three blocks wide along X, and a lone portal block standing elsewhere.
        BlockPos row = new BlockPos(0, 70, 0), lone = new BlockPos(10, 70, 0);
        for (int dx = -1; dx <= 1; dx++) {
            level.m_46597_(row.m_7918_(dx, 0, 0), portal);
        }
        level.m_46597_(lone, portal.m_61124_(AurorianPortalBlock.AXIS, Direction.Axis.Z));
        // Remembers how many sounds were played before, so only this test's hums are counted.
        int sounds = Minecraft.m_91087_().m_91106_().played().size();
        RandomSource random = RandomSource.create(14L);
        for (int i = 0; i < 300; i++) {
            portal.m_60734_().m_214162_(portal, level, row, random);
        }
        // Neighbours along X: each mote starts 0.25 to one side of the middle in Z and comes from up
        // to 2 further out on that side, drifting at most 0.25 along X.
        assertEquals(600, engine.particles().size(), "two a call");
        for (Particle p : engine.particles()) {
            assertTrue(p instanceof PortalParticle);
            // Each mote lies between 0.25 and 2.25 from the block's centre line at z 0.5.
            assertTrue(Math.abs(p.z() - 0.5) >= 0.25 && Math.abs(p.z() - 0.5) <= 2.25, "z " + p.z());
            assertTrue(p.x() >= -0.25 && p.x() <= 1.25, "x " + p.x());
        }
        List<SimpleSoundInstance> hum = Minecraft.m_91087_().m_91106_().played().subList(sounds, Minecraft.m_91087_().m_91106_().played().size());
        // Between 1 and 10 hums over 300 calls.
        assertTrue(hum.size() >= 1 && hum.size() <= 10, "about one call in a hundred: " + hum.size());
        for (SimpleSoundInstance s : hum) {
            assertEquals(SoundEvents.f_12286_, s.sound());
            assertEquals(SoundSource.BLOCKS, s.source());
            // Played at the middle block's centre.
            assertEquals(List.of(0.5, 70.5, 0.5), List.of(s.x(), s.y(), s.z()));
            assertTrue(s.pitch() >= 0.8F && s.pitch() <= 1.2F && s.volume() == 0.5F);
        }
        // No neighbours along X: the motes come across it along X instead.
        engine.setLevel(level);
        for (int i = 0; i < 50; i++) {
            portal.m_60734_().m_214162_(portal, level, lone, random);
        }
        assertEquals(100, engine.particles().size());
        for (Particle p : engine.particles()) {
            // Now measured from the lone block's centre at x 10.5.
            assertTrue(Math.abs(p.x() - 10.5) >= 0.25 && Math.abs(p.x() - 10.5) <= 2.25, "x " + p.x());
            assertTrue(p.z() >= -0.25 && p.z() <= 1.25, "z " + p.z());
        }
    }
}
