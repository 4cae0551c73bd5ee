/*
 * Drives the client's shared particle engine against a bare ClientLevel to check that each
 * registered particle provider builds the expected class, moves on its first tick and is dropped
 * once its lifetime runs out. The live helper counts ticks until the engine no longer holds a
 * particle. Other tests follow single paths (the dark heart's rise, the dizzy star's orbit), a
 * ring's size, alpha and orientation under every behaviour, and RingData's round trips through its
 * codec, network buffer and command string. The tests that count every particle in the engine
 * first give it a new level.
 */
package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.brigadier.StringReader;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.client.particle.AzureSparkleParticle;
import com.torvovan.theaurorian.client.particle.DarkHeartParticle;
import com.torvovan.theaurorian.client.particle.DizzyStarParticle;
import com.torvovan.theaurorian.client.particle.GuardShieldParticle;
import com.torvovan.theaurorian.client.particle.MoonSparkParticle;
import com.torvovan.theaurorian.client.particle.ParticleRing;
import com.torvovan.theaurorian.client.particle.ParticleRing.EnumRingBehavior;
import com.torvovan.theaurorian.client.particle.ParticleRing.RingData;
import com.torvovan.theaurorian.client.particle.PhaseRiteParticle;
import com.torvovan.theaurorian.entity.projectile.BladeQiEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModParticleTypes;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;

class ParticlesTest {
    private static final ParticleEngine ENGINE = Minecraft.m_91087_().particleEngine;
    /**
     * Passed where the other entries pass a particle type itself, since the ring particle takes
     * options of its own.
     */
    private static final RingData RING = new RingData(0F, 0F, 20, 0.5F, 0.6F, 1F, 0.8F, 16F, false, EnumRingBehavior.GROW);

    @BeforeAll
    static void load() {
        TestHost.get();
        ENGINE.setLevel(new ClientLevel(Level.f_46428_));
    }

    /** Ticks the particle through the engine until the engine drops it; returns the ticks it lived. */
    private static int live(Particle p) {
        int ticks = 0;
        // Capped at 1000 ticks, so a particle that is never dropped ends the loop with 1000
        // instead of hanging.
        while (ENGINE.particles().contains(p) && ticks < 1000) {
            ENGINE.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    void eachRegisteredProviderMakesAParticleThatMovesAndEndsAtItsLifetime() {
        Map<ParticleOptions, Class<?>> made = Map.of(ModParticleTypes.DARK_HEART.get(), DarkHeartParticle.class,
                ModParticleTypes.AZURE_SPARKLE.get(), AzureSparkleParticle.class, ModParticleTypes.DIZZY_STAR.get(), DizzyStarParticle.class,
                ModParticleTypes.GUARD_SHIELD.get(), GuardShieldParticle.class, ModParticleTypes.PHASE_RITE.get(), PhaseRiteParticle.class,
                ModParticleTypes.MOON_SPARK.get(), MoonSparkParticle.class, RING, ParticleRing.class);
        // Every registered particle type must have an entry, so a new type with no row here fails.
        assertEquals(ModParticleTypes.PARTICLE_TYPES.getEntries().size(), made.size());
        made.forEach((options, type) -> {
            Particle p = ENGINE.createParticle(options, 0.0, 70.0, 0.0, 0.1, 0.1, 0.1);
            assertInstanceOf(type, p);
            int lifetime = p.getLifetime();
            ENGINE.tick();
            assertNotEquals(List.of(0.0, 70.0, 0.0), List.of(p.x(), p.y(), p.z()), type.getSimpleName() + " moved");
            // One tick has already run, so live must return exactly the lifetime: with a lifetime
            // of 20 the engine drops the particle on its 21st tick.
            assertEquals(lifetime + 1, 1 + live(p), type.getSimpleName() + " lives its lifetime");
            assertTrue(!p.isAlive());
        });
    }

    @Test
    void theBladeQiTrailsAnEndRodMoteOnTheClientThatLivesInTheEngine() {
        ClientLevel level = new ClientLevel(Level.f_46428_);
        ENGINE.setLevel(level);
        BladeQiEntity qi = ModEntities.BLADE_QI.get().m_20615_(level);
        qi.m_6034_(3.0, 70.0, 3.0);
        qi.m_8119_();
        // Exactly one particle, which holds only because the engine was given a fresh level above.
        assertEquals(1, ENGINE.particles().size());
        Particle trail = ENGINE.particles().get(0);
        // Rounded to whole blocks, the mote starts at the entity's x and z of 3.
        assertEquals(List.of(3.0, 3.0), List.of(Math.rint(trail.x()), Math.rint(trail.z())));
        assertTrue(live(trail) > 1);
    }

    @Test
    void theParticlesKeepToTheirPaths() {
        // The dark heart takes the given speed exactly and rises against its negative gravity.
        Particle heart = ENGINE.createParticle(ModParticleTypes.DARK_HEART.get(), 0.0, 70.0, 0.0, 0.0, 0.0, 0.0);
        ENGINE.tick();
        // With zero speed, x and z both stay at exactly 0.
        assertEquals(0.0, heart.x() + heart.z());
        // One tick lifts it by 0.0008, to 70.0008.
        assertEquals(70.0 + 0.04 * 0.02, heart.y(), 1e-9);
        // The dizzy star circles its centre (the position) at the radius, phase and spin given as its speed.
        Particle star = ENGINE.createParticle(ModParticleTypes.DIZZY_STAR.get(), 5.0, 70.0, 5.0, 0.75, 0.0, 0.2);
        for (int t = 0; t < 50; t++) {
            // The star keeps a distance of 0.75 from (5, 5) on every tick and stays within 0.05 of
            // y 70.
            assertEquals(0.75, Math.hypot(star.x() - 5.0, star.z() - 5.0), 1e-9);
            assertTrue(Math.abs(star.y() - 70.0) <= 0.05 + 1e-9);
            ENGINE.tick();
        }
        // The 50 ticks here plus the rest counted by live must make 121.
        assertEquals(121, 50 + live(star));
    }

    @Test
    void aRingGrowsShrinksAndFadesAsItsBehaviourSays() {
        Camera camera = new Camera();
        // Rows follow the behaviours' ordinal order; columns are the start, middle and end of the
        // 20-tick life.
        float[][] sizes = {{16, 16, 16}, {0, 8, 16}, {16, 8, 0}, {0, 16, 0}};
        float[][] alphas = {{0.8F, 0.4F, 0F}, {0.8F, 0.4F, 0F}, {0.8F, 0.8F, 0.8F}, {0.8F, 0.8F, 0.8F}};
        for (EnumRingBehavior behavior : EnumRingBehavior.values()) {
            RingData data = new RingData((float) Math.PI / 2, 0F, 20, 1F, 1F, 1F, 0.8F, 16F, false, behavior);
            TextureSheetParticle ring = (TextureSheetParticle) ENGINE.createParticle(data, 0.0, 70.0, 0.0, 0.0, 0.0, 0.0);
            for (int i = 0; i < 3; i++) {
                // On a particle of age 0, partial values 0, 10 and 20 sample the start, middle and
                // end of its 20-tick duration.
                float partial = i * 10F;
                // The scale is the half-width in pixels: 16 is one block.
                assertEquals(sizes[behavior.ordinal()][i] / 16F, ring.m_5902_(partial), 1e-5, behavior + " size at " + partial);
                BufferBuilder buffer = new BufferBuilder();
                ring.render(buffer, camera, partial);
                List<Vertex> quad = buffer.vertices();
                // Alpha is stored from 0 to 255, so 0.8 expects about 204, within one.
                assertEquals(alphas[behavior.ordinal()][i] * 255, quad.get(0).a, 1.0, behavior + " alpha at " + partial);
                // Yaw 90 degrees turns the ring to stand across X, in the YZ plane, 70 above the camera.
                for (Vertex v : quad) {
                    assertEquals(0.0, v.x, 1e-5);
                    // Every corner lies within the half-size of y 70, a little more allowed for
                    // rounding.
                    assertEquals(70.0, v.y, sizes[behavior.ordinal()][i] / 16F + 1e-4);
                    assertEquals(0xF000F0, v.light());
                }
            }
        }
    }

    @Test
    void ringDataSurvivesItsCodecNetworkAndCommandForms() throws Exception {
        RingData data = new RingData(0.5F, -1.25F, 37, 0.2F, 0.4F, 0.6F, 0.75F, 12.5F, true, EnumRingBehavior.GROW_THEN_SHRINK);
        var codec = ModParticleTypes.RING.get().m_7652_();
        assertEquals(data, codec.decode(codec.encode(data)));

        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        data.writeToNetwork(buf);
        assertEquals(data, RingData.DESERIALIZER.fromNetwork(ModParticleTypes.RING.get(), buf));
        // Reading consumes every byte written, so nothing would shift the next field in a packet.
        assertEquals(0, buf.readableBytes());

        String command = data.writeToString();
        assertTrue(command.startsWith("theaurorian:ring "), command);
        // Only the type id is stripped; the reader gets the rest, leading space included.
        RingData parsed = RingData.DESERIALIZER.fromCommand(ModParticleTypes.RING.get(), new StringReader(command.substring("theaurorian:ring".length())));
        assertEquals(data, parsed);
    }
}
