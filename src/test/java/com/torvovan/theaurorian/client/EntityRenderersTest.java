/*
 * Spawns each of the mod's registered entities into a test server's overworld and draws it through
 * its client renderer, checking how many vertices come out and where they lie. One server and its
 * overworld are started before all tests and stopped after them, so every test shares the same
 * live world and places its entities at widely separated positions. Draw renders an entity into a
 * BufferSource whose buffers keep the vertices written, and the tests read those vertices back to
 * measure shapes such as a crescent's width or a blade's squareness. Several tests tick the server
 * between draws to carry an entity through its phases.
 */
package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.domain.EntityBladeDomain;
import com.torvovan.theaurorian.entity.effect.EntityAurorianFallingBlock;
import com.torvovan.theaurorian.entity.sprite.CrystallineSpriteEntity;
import com.torvovan.theaurorian.entity.ult.EntityMoonBlade;
import com.torvovan.theaurorian.entity.ult.EntityMoonOrb;
import com.torvovan.theaurorian.entity.ult.EntityMoonSlash;
import com.torvovan.theaurorian.entity.ult.EntityMoonTorrent;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

class EntityRenderersTest {
    /**
     * Set once in start and shared by every test, so an entity one test leaves in the world is
     * still there for the next.
     */
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = TestHost.server();
        level = server.overworld();
    }

    @AfterAll
    static void stop() {
        server.stopServer();
    }

    /** A new entity of the type standing on the grass at x, z, joined to the overworld. */
    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        // Covers the 3 x 3 chunk coordinates around the target, found as floor(x) >> 4; for x =
        // 32.5 that is chunk 2, so chunks 1 to 3 are covered.
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                level.m_6325_(((int) Math.floor(x) >> 4) + cx, ((int) Math.floor(z) >> 4) + cz);
            }
        }
        T e = type.m_20615_(level);
        // Every entity spawned here gets y 63 and yaw 90; the moon slash test relies on that yaw
        // for its -X direction and the orb test on the grass at 63.
        e.m_7678_(x, 63.0, z, 90.0F, 0.0F);
        level.m_7967_(e);
        return e;
    }

    @Test
    void everyRegisteredRendererDrawsItsEntity() {
        Map<EntityType<?>, EntityRenderer<?>> renderers = Draw.renderers();
        List<String> fresh = new ArrayList<>();
        int x = 0;
        // Each registered type gets its own spot 32 blocks further along x at z -2000.5, two
        // chunks from the last, so neighbours do not overlap.
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            EntityRenderer<?> renderer = renderers.get(type.get());
            // The post-increment places the first entity at x 0.5, the second at 32.5, and so on.
            Entity e = spawn(type.get(), 0.5 + x++ * 32, -2000.5);
            int drawn = Draw.count(Draw.render(renderer, e, 0.5F));
            // Noop renderers draw nothing, nor does rubble of its default block, air.
            boolean drawsNothing = renderer instanceof NoopRenderer || e instanceof EntityAurorianFallingBlock;
            // At most one retry: an entity that still draws nothing after one server tick fails
            // the assertion below.
            if (drawn == 0 && !drawsNothing) {
                // Some renderers wait for what the entity's first server tick sets (a width, a size).
                fresh.add(type.getId().m_135815_());
                // This ticks the whole server, so every entity spawned so far advances a tick too,
                // not only e.
                TestHost.tick(server, 1);
                drawn = Draw.count(Draw.render(renderer, e, 0.5F));
            }
            // A further draw taken after any retry; a NaN or infinity in any coordinate makes the
            // sum non-finite and fails for that id.
            BufferSource again = Draw.render(renderer, e, 0.5F);
            String id = type.getId().toString();
            again.buffers().values().forEach(b -> b.vertices().forEach(v -> assertTrue(Double.isFinite(v.x + v.y + v.z), id)));
            if (drawsNothing) {
                assertEquals(0, drawn, id);
            } else {
                assertTrue(drawn > 0, () -> id + " drew nothing");
            }
            e.m_146870_();
        }
        // Exactly these two ids, and no others, may need the extra tick; sorting makes the check
        // independent of registry order.
        assertEquals(List.of("moon_orb", "moon_slash"), fresh.stream().sorted().toList());
    }

    @Test
    void spiderMotherRubbleDrawsItsBlockStandingOnItsFeet() {
        EntityAurorianFallingBlock rubble = new EntityAurorianFallingBlock(level, Blocks.f_50069_.m_49966_(), 0.6F);
        // Only positioned, never added to the level, since the renderer needs just the entity
        // itself.
        rubble.m_6034_(3000.5, 63, 0.5);
        List<Vertex> cube = Draw.of(Draw.render(rubble, 0F), "blocks");
        // Twenty-four vertices are six faces of four, one cube.
        assertEquals(24, cube.size());
        // The cube runs from x -0.5 and z up to 0.5, with y from 0 to 1: centred across the entity
        // and resting on its feet.
        assertEquals(List.of(-0.5, 0.0, 0.5, 1.0), List.of(cube.stream().mapToDouble(v -> v.x).min().orElseThrow(),
                cube.stream().mapToDouble(v -> v.y).min().orElseThrow(), cube.stream().mapToDouble(v -> v.z).max().orElseThrow(),
                cube.stream().mapToDouble(v -> v.y).max().orElseThrow()));
    }

    @Test
    void theSpriteIsItsItemDrawnFourTimesItsGroundSize() {
        CrystallineSpriteEntity sprite = spawn(ModEntities.CRYSTALLINE_SPRITE.get(), 1000.5, 0.5);
        // Takes the first buffer only, so this expects the sprite to draw into a single buffer.
        List<Vertex> cube = Draw.render(sprite, 0F).buffers().values().iterator().next().vertices();
        assertEquals(24, cube.size());
        double minY = cube.stream().mapToDouble(v -> v.y).min().orElseThrow();
        double maxY = cube.stream().mapToDouble(v -> v.y).max().orElseThrow();
        // The item's unit cube, centred 0.25 above the feet and scaled by four.
        assertEquals(4.0, maxY - minY, 1e-4);
        // With a height of 4 and a middle of 0.25, the cube spans y from -1.75 to 2.25.
        assertEquals(0.25, (maxY + minY) / 2, 1e-4);
    }

    @Test
    void theMoonSlashFliesAlongItsYawAndFadesAtTheEndOfItsFlight() {
        EntityMoonSlash slash = spawn(ModEntities.MOON_SLASH.get(), 2000.5, 0.5);
        // Before its first tick the slash draws nothing, even half a tick in.
        assertEquals(0, Draw.count(Draw.render(slash, 0.5F)));
        TestHost.tick(server, 4);
        // That is 768 vertices in the additive glow buffer.
        List<Vertex> blade = Draw.of(Draw.render(slash, 0F), "aurorian_additive_glow");
        // Three stacked layers of 64 quads.
        assertEquals(3 * 64 * 4, blade.size());
        // Yaw 90 faces -X: the crescent is 10 wide across Z and 4 ticks (10 blocks) out along -X,
        // its middle bowing 0.55 further.
        double travel = slash.travelDistance(0F);
        // Ten blocks after four ticks is 2.5 blocks a tick.
        assertEquals(10.0, travel, 1e-6);
        assertEquals(-travel, blade.stream().mapToDouble(v -> v.x).max().orElseThrow(), 1e-3);
        assertEquals(-travel - 0.55, blade.stream().mapToDouble(v -> v.x).min().orElseThrow(), 1e-3);
        assertEquals(10.0, blade.stream().mapToDouble(v -> v.z).max().orElseThrow() - blade.stream().mapToDouble(v -> v.z).min().orElseThrow(), 1e-3);
        // Setting the counter straight to FLIGHT_TICKS, without ticking, is enough to make it draw
        // nothing.
        slash.f_19797_ = EntityMoonSlash.FLIGHT_TICKS;
        assertEquals(0, Draw.count(Draw.render(slash, 0F)));
    }

    @Test
    void theMoonOrbsWarningRingLiesOnTheGroundUntilItBursts() {
        EntityMoonOrb orb = spawn(ModEntities.MOON_ORB.get(), 3000.5, 0.5);
        // Lifted to y 70 after spawning, so the ring below is drawn 6.92 under the orb.
        orb.m_6034_(3000.5, 70.0, 0.5);
        TestHost.tick(server, 1);
        BufferSource hover = Draw.render(orb, 0F);
        List<Vertex> ring = Draw.of(hover, "phase_rite_circle");
        // One quad: a single flat ring on the ground.
        assertEquals(4, ring.size());
        // Grass top at y 63, the ring 0.08 above it, drawn from the orb at y 70.
        ring.forEach(v -> assertEquals(63.08 - 70.0, v.y, 1e-3));
        List<Vertex> body = Draw.of(hover, "lightning");
        assertTrue(body.size() > 0 && body.size() % 4 == 0);
        float size = orb.getSize();
        double top = body.stream().mapToDouble(v -> v.y).max().orElseThrow();
        // The outermost violet rim is 1.2 * 1.04 times the (breathing) radius.
        assertTrue(top > size * 1.2 && top < size * 1.2 * 1.04 * 1.08, () -> "top " + top + " size " + size);
        // Enough ticks to carry it past hovering into its burst.
        TestHost.tick(server, EntityMoonOrb.HOVER_TICKS + 40);
        assertEquals(EntityMoonOrb.STATE_BURST, orb.getState());
        BufferSource burst = Draw.render(orb, 0F);
        assertEquals(1, burst.buffers().size(), "the burst replaces the ring and the trail");
    }

    @Test
    void aFlyingMoonBladeTrailsTwoCrossedRibbonsSeenFromEitherSide() {
        EntityMoonBlade blade = spawn(ModEntities.MOON_BLADE.get(), 6000.5, 0.5);
        blade.m_20256_(new Vec3(0, 0, 1.5));
        TestHost.tick(server, 1);
        List<Vertex> trail = Draw.of(Draw.render(blade, 0F), "[lightning");
        // Quads facing up, down, east and west: each ribbon is there wound both ways, as its render type culls back faces.
        int[] facing = new int[4];
        for (int q = 0; q < trail.size(); q += 4) {
            // The normal is the cross product of the quad's two diagonals, (v2 - v0) x (v3 - v1);
            // its larger component, y or x, decides which of the four counters it lands in.
            Vector3f n = pos(trail.get(q + 2)).sub(pos(trail.get(q))).cross(pos(trail.get(q + 3)).sub(pos(trail.get(q + 1))));
            facing[Math.abs(n.y) > Math.abs(n.x) ? (n.y > 0 ? 0 : 1) : (n.x > 0 ? 2 : 3)]++;
        }
        // Twenty-four quads in all, six in each of the four directions.
        assertEquals(List.of(6, 6, 6, 6), List.of(facing[0], facing[1], facing[2], facing[3]));
    }

    @Test
    void theBladeDomainDrawsItsChargeDiscThenSquareBladesUnfolding() {
        EntityBladeDomain domain = spawn(ModEntities.BLADE_DOMAIN.get(), 4000.5, 0.5);
        List<Vertex> disc = Draw.of(Draw.render(domain, 0F), "sphere.png");
        // Forty-eight quads, all at y 0.08, reaching out exactly to RADIUS.
        assertEquals(48 * 4, disc.size());
        disc.forEach(v -> assertEquals(0.08, v.y, 1e-4));
        assertEquals(EntityBladeDomain.RADIUS, disc.stream().mapToDouble(v -> Math.hypot(v.x, v.z)).max().orElseThrow(), 1e-3);

        TestHost.tick(server, EntityBladeDomain.CHARGE_TICKS);
        assertEquals(EntityBladeDomain.PHASE_ACTIVE, domain.getPhase());
        // Four vertices are a single quad.
        assertEquals(4, Draw.count(Draw.render(domain, 0.5F)), "one blade at the start of the active phase");
        TestHost.tick(server, 100);
        List<Vertex> blades = Draw.render(domain, 0F).buffers().values().iterator().next().vertices();
        // Fourteen blades of one quad each after 100 more ticks.
        assertEquals(14 * 4, blades.size());
        for (int q = 0; q < blades.size(); q += 4) {
            Vector3f a = pos(blades.get(q)), b = pos(blades.get(q + 1)), c = pos(blades.get(q + 2));
            // JOML's sub changes the vector it is called on, so b and c are copied first; without
            // the copies a and b would be altered before the next line reads them.
            Vector3f ab = new Vector3f(b).sub(a), bc = new Vector3f(c).sub(b);
            Vector3f n = new Vector3f(blades.get(q).nx, blades.get(q).ny, blades.get(q).nz);
            // Each blade is a square lying across its own normal on the sphere.
            assertEquals(ab.length(), bc.length(), 1e-3, "square blade " + q / 4);
            assertEquals(0.0, ab.dot(bc), 1e-2, "square blade " + q / 4);
            // Uses the first vertex's normal for the whole quad.
            assertEquals(0.0, ab.dot(n), 1e-2, "blade across its normal " + q / 4);
        }
        TestHost.tick(server, 40);
        // Forty ticks later the domain draws nothing at all.
        assertEquals(0, Draw.count(Draw.render(domain, 0F)), "faded out at the end of its life");
    }

    @Test
    void theMoonTorrentRaisesBeamsFromItsBuds() {
        EntityMoonTorrent torrent = spawn(ModEntities.MOON_TORRENT.get(), 5000.5, 0.5);
        String rays = "moon_torrent_ray";
        // Nothing has bloomed at tick 0; by the laser's start every bud stands, two crossed strips each.
        assertEquals(0, Draw.of(Draw.render(torrent, 0F), rays).size());
        TestHost.tick(server, EntityMoonTorrent.LASER_START);
        List<Vertex> buds = Draw.of(Draw.render(torrent, 0F), rays);
        // Eight vertices per bud are two crossed quads, one per strip.
        assertEquals(EntityMoonTorrent.CIRCLE_COUNT * 8, buds.size());
        TestHost.tick(server, 8);
        List<Vertex> beams = Draw.of(Draw.render(torrent, 0F), rays);
        // Every plant now carries its bud and a column of eight segments.
        assertEquals(EntityMoonTorrent.CIRCLE_COUNT * (8 + 8 * 8), beams.size());
        double top = beams.stream().mapToDouble(v -> v.y).max().orElseThrow();
        // The highest vertex lies within 2 blocks of LASER_HEIGHT.
        assertEquals(EntityMoonTorrent.LASER_HEIGHT, top, 2.0);
    }

    /**
     * Narrows a vertex's double position to a float vector for JOML maths.
     */
    private static Vector3f pos(Vertex v) {
        return new Vector3f((float) v.x, (float) v.y, (float) v.z);
    }
}
