package com.torvovan.theaurorian.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.boss.KeeperEntity;
import com.torvovan.theaurorian.entity.boss.NewMoonQueenEntity;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeEntity;
import com.torvovan.theaurorian.entity.spider.NewSpiderMotherEntity;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

class BossRenderLayersTest {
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

    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        // The chunk coordinates of x and z are the block coordinates floored and shifted right by
        // 4, so 2000.5 gives 125.
        level.m_6325_((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
        T e = type.m_20615_(level);
        e.m_7678_(x, 63.0, z, 0.0F, 0.0F);
        level.m_7967_(e);
        return e;
    }

    /**
     * An empty list throws here instead of giving a mean of 0.
     */
    private static double meanX(List<Vertex> vs) {
        return vs.stream().mapToDouble(v -> v.x).average().orElseThrow();
    }

    @Test
    void theNewMoonQueenLeavesAfterImagesBehindHerDash() {
        NewMoonQueenEntity queen = spawn(ModEntities.NEW_MOON_QUEEN.get(), 0.5, 0.5);
        // A target 12 blocks toward +X gives her a direction to dash.
        queen.m_6710_(TestHost.player(level, 12.5, 63, 0.5));
        EntityRenderer<?> renderer = Draw.renderers().get(queen.getType());
        queen.startPhantomWindup();
        // Where her body is drawn at each frame (partial 0: her start-of-tick position).
        List<Double> drawnAt = new ArrayList<>();
        // The windup is capped at 30 ticks, and the loop stops on the first tick she is dashing.
        for (int t = 0; t < 30 && !queen.isPhantomDashing(); t++) {
            TestHost.tick(server, 1);
            drawnAt.add(queen.f_19790_);
            Draw.render(renderer, queen, 0F);
        }
        assertTrue(queen.isPhantomDashing());
        // Here each frame is drawn before the tick, so every dash tick's position is recorded
        // along with the frame that draws it.
        while (queen.isPhantomDashing()) {
            drawnAt.add(queen.f_19790_);
            Draw.render(renderer, queen, 0F);
            TestHost.tick(server, 1);
        }
        assertTrue(queen.isPhantomRecover());
        drawnAt.add(queen.f_19790_);
        BufferSource frame = Draw.render(renderer, queen, 0F);
        List<Vertex> body = Draw.of(frame, "entity_cutout_no_cull");
        List<Vertex> ghosts = Draw.of(frame, "[entity_translucent:");
        // The ghost buffer holds whole copies of the body's vertices back to back, so dividing its
        // size by the body's gives the number of images.
        int images = ghosts.size() / body.size();
        // One image a tick of her dash, six at most, each a whole copy of her model.
        assertEquals(0, ghosts.size() % body.size());
        assertEquals(6, images);
        // She dashed toward +X: each image stands where her body was drawn in the frame that recorded it.
        for (int i = 0; i < images; i++) {
            // Each image's offset from the body, added to her position, gives where the image
            // stands; image i pairs with the i-th of the last six recorded positions, oldest
            // first.
            double x = queen.f_19790_ + meanX(ghosts.subList(i * body.size(), (i + 1) * body.size())) - meanX(body);
            assertEquals(drawnAt.get(drawnAt.size() - images + i), x, 0.25, "image " + i);
        }
        // The oldest image lies more than five blocks behind where she stands now.
        assertTrue(queen.f_19790_ + meanX(ghosts.subList(0, body.size())) - meanX(body) < queen.m_20185_() - 5.0);
        // Alpha stays at or below 55% of 255 (140.25, with one of slack), and b stays at the full
        // 255.
        ghosts.forEach(v -> assertTrue(v.a < 0.55 * 255 + 1 && v.b == 255));
        // After-images are drawn only while she dashes, recovers or the dimension trail lasts.
        TestHost.tick(server, 20);
        // Twenty more ticks outlast the recovery and the trail, so nothing translucent is left.
        assertEquals(List.of(), Draw.of(Draw.render(renderer, queen, 0F), "[entity_translucent:"));
    }

    @Test
    void herSwordTrailFollowsTheBladeThroughASwingAndIsDroppedAfterIt() {
        // Each test spawns far from the others, so entities in the class's shared level stay
        // apart.
        NewMoonQueenEntity queen = spawn(ModEntities.NEW_MOON_QUEEN.get(), 1000.5, 0.5);
        queen.m_21557_(true);
        EntityRenderer<?> renderer = Draw.renderers().get(queen.getType());
        assertEquals(List.of(), Draw.of(Draw.render(renderer, queen, 0F), "lightning"));
        queen.startNextMeleeMove();
        assertTrue(queen.isMeleeAnimating());
        List<Vertex> trail = List.of();
        // p takes the values 0, 0.25, 0.5 and 0.75: four frames within one tick, and only the last
        // frame's trail is kept.
        for (float p = 0F; p < 1F; p += 0.25F) {
            trail = Draw.of(Draw.renderInWorld(renderer, queen, p), "lightning");
        }
        // Four frames a quarter tick apart: the tip moved each time, so three ribbon quads.
        assertEquals(3 * 4, trail.size());
        // The newest segment is the brightest, the tip edge brighter than the hilt edge.
        Vertex oldTip = trail.get(1), newTip = trail.get(trail.size() - 2), newHilt = trail.get(trail.size() - 1);
        assertTrue(newTip.a > oldTip.a && newTip.a > newHilt.a);
        // The ribbon reaches about a sword's length from hilt to tip, near her hand.
        Vertex hilt = trail.get(0), tip = trail.get(1);
        double length = Math.sqrt(Math.pow(tip.x - hilt.x, 2) + Math.pow(tip.y - hilt.y, 2) + Math.pow(tip.z - hilt.z, 2));
        assertTrue(length > 0.5 && length < 1.2, "blade length " + length);
        // It is drawn in the world where her blade is: beside her, at arm's height.
        for (Vertex v : trail) {
            // renderInWorld gives world coordinates, so the vertices compare directly with her
            // position.
            assertTrue(Math.abs(v.x - queen.m_20185_()) < 2.0 && Math.abs(v.z - queen.m_20189_()) < 2.0, "beside her " + v.x + " " + v.z);
            assertTrue(v.y > queen.m_20186_() + 0.5 && v.y < queen.m_20186_() + 3.0, "height " + v.y);
        }
        queen.m_21557_(false);
        // Thirty ticks let the swing end, and after it no trail may be drawn.
        TestHost.tick(server, 30);
        assertTrue(!queen.isMeleeAnimating());
        assertEquals(List.of(), Draw.of(Draw.render(renderer, queen, 0F), "lightning"));
    }

    @Test
    void theKeepersSecondTextureAndTheSlimesOuterShellFollowTheirModels() {
        KeeperEntity keeper = spawn(ModEntities.KEEPER.get(), 2000.5, 0.5);
        BufferSource k = Draw.render(keeper, 0F);
        List<Vertex> first = Draw.of(k, "keeperlayer1"), second = Draw.of(k, "keeperlayer2");
        assertTrue(first.size() > 0);
        // The second layer must match the first vertex for vertex in x and y.
        assertEquals(first.size(), second.size());
        for (int i = 0; i < first.size(); i++) {
            assertEquals(first.get(i).x, second.get(i).x, 1e-6);
            assertEquals(first.get(i).y, second.get(i).y, 1e-6);
        }

        AurorianSlimeEntity slime = spawn(ModEntities.AURORIAN_SLIME.get(), 2010.5, 0.5);
        slime.m_7839_(1, true);
        BufferSource small = Draw.render(slime, 0F);
        List<Vertex> inner = Draw.of(small, "entity_cutout_no_cull"), outer = Draw.of(small, "[entity_translucent:");
        assertTrue(inner.size() > 0 && outer.size() > 0);
        slime.m_7839_(2, true);
        List<Vertex> outer2 = Draw.of(Draw.render(slime, 0F), "[entity_translucent:");
        // Size 2 draws the shell twice as high.
        assertEquals(2.0 * height(outer), height(outer2), 1e-3);
        slime.m_6842_(true);
        assertEquals(0, Draw.count(Draw.render(slime, 0F)), "invisible: neither body nor shell");
        slime.setGlowingTag(true);
        BufferSource glowing = Draw.render(slime, 0F);
        // Invisible but glowing, everything she draws goes into a single outline buffer.
        assertEquals(1, glowing.buffers().size());
        assertTrue(Draw.of(glowing, "outline").size() > outer2.size(), "invisible but glowing: body and shell outlined");
    }

    private static double height(List<Vertex> vs) {
        return vs.stream().mapToDouble(v -> v.y).max().orElseThrow() - vs.stream().mapToDouble(v -> v.y).min().orElseThrow();
    }

    @Test
    void theSpiderMothersKeyframeAnimationsPoseHerModel() {
        // Not joined to the level, so no goal or timer of hers clears the flags set here; her clock
        // (the age the renderer reads) is advanced by hand.
        NewSpiderMotherEntity idle = ModEntities.NEW_SPIDER_MOTHER.get().m_20615_(level);
        NewSpiderMotherEntity attacking = ModEntities.NEW_SPIDER_MOTHER.get().m_20615_(level);
        // Each entity gets its own renderer, so each keeps its own animation state; both renderers
        // come from the same type.
        EntityRenderer<?> a = Draw.renderers().get(idle.getType()), b = Draw.renderers().get(idle.getType());
        // A first frame at age 0 starts each clock; the attack's start is taken from the frame
        // where its flag is first seen.
        Draw.render(a, idle, 0F);
        attacking.setAttacking(true);
        // The attack starts when the flag is first seen and runs 0.8 s (16 ticks); at 0.45 s it strikes.
        Draw.render(b, attacking, 0F);
        // Age 9 is 0.45 s at 20 ticks a second, the moment of the strike.
        idle.f_19797_ = attacking.f_19797_ = 9;
        List<Vertex> idlePose = Draw.of(Draw.render(a, idle, 0F), "new_spider_mother");
        List<Vertex> strike = Draw.of(Draw.render(b, attacking, 0F), "new_spider_mother");
        assertEquals(idlePose.size(), strike.size());
        assertTrue(maxGap(idlePose, strike) > 0.3, "the attack moves her parts");
        // Not looping: past its end the attack holds its last frame.
        attacking.f_19797_ = 20;
        List<Vertex> end = Draw.of(Draw.render(b, attacking, 0F), "new_spider_mother");
        attacking.f_19797_ = 40;
        assertEquals(0.0, maxGap(end, Draw.of(Draw.render(b, attacking, 0F), "new_spider_mother")), 1e-5);
        assertTrue(maxGap(end, strike) > 0.3);
    }

    /**
     * This is the largest per-vertex sum of axis distances between two poses; the lists must be
     * the same length, with vertex i matched to vertex i.
     */
    private static double maxGap(List<Vertex> p, List<Vertex> q) {
        double gap = 0;
        for (int i = 0; i < p.size(); i++) {
            gap = Math.max(gap, Math.abs(p.get(i).x - q.get(i).x) + Math.abs(p.get(i).y - q.get(i).y) + Math.abs(p.get(i).z - q.get(i).z));
        }
        return gap;
    }
}
