/*
 * Drives a live test server through the allied moon queen's life. The tests bind the surrendered
 * trial queen with the covenant, then check her wait and follow toggle, her walking and
 * teleporting after the owner, her defence of him, and her recall. They also cover her death,
 * revival by a soul star, and the envoy trial a soul token starts. Each step ticks the server
 * through TestHost or BossKit.until. It then reads the result from entity state, AllyTracker and
 * the translation key of the newest chat message.
 */
package com.torvovan.theaurorian.entity.boss;

import static com.torvovan.theaurorian.entity.boss.BossKit.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;
import com.torvovan.theaurorian.util.AllyTracker;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class AllyMoonQueenEntityTest {

    /**
     * Reads only the newest message and casts it to MutableComponent for its key, so it throws if
     * the player has received no message; call it right after an action that answers in chat.
     */
    private static String lastMessage(ServerPlayer player) {
        List<?> messages = player.getMessages();
        return ((MutableComponent) messages.get(messages.size() - 1)).getKey();
    }

    /**
     * Builds a new covenant stack for the main hand before the use call, so every use works on a
     * fresh stack whatever the player held before.
     */
    private static void useCovenant(ServerPlayer player) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.QUEENS_COVENANT.get()));
        player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    private static AllyMoonQueenEntity ally(ServerLevel level) {
        // The box spans 600 by 200 by 600 blocks around the origin, wide enough to find her after
        // the teleports to x 60 and 100 below.
        List<AllyMoonQueenEntity> allies = level.m_45976_(AllyMoonQueenEntity.class, new net.minecraft.world.phys.AABB(-300, 0, -300, 300, 200, 300));
        // Keeps only allies that pass m_6084_ and takes the first, so a dead first ally still in
        // the list is passed over for the revived one; null when none passes.
        return allies.stream().filter(AllyMoonQueenEntity::m_6084_).findFirst().orElse(null);
    }

    @Test
    void theCovenantBindsTheSurrenderedQueenWhoFollowsFightsForHerOwnerAndIsRecalled() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 4.5);
        NewMoonQueenEntity queen = BossKit.egg(player, ModItems.NEW_MOON_QUEEN_SPAWN_EGG.get(), new BlockPos(0, 62, 0), NewMoonQueenEntity.class);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.QUEENS_COVENANT.get()));
        player.m_36157_(queen, InteractionHand.MAIN_HAND);
        // While the queen still has her health the covenant refuses her with the not_yet key.
        assertEquals("item.theaurorian.queens_covenant.not_yet", lastMessage(player));
        // Zero health and two ticks bring her to the point where the same interaction now binds
        // her.
        queen.m_21153_(0.0F);
        TestHost.tick(server, 2);
        player.m_36157_(queen, InteractionHand.MAIN_HAND);
        AllyMoonQueenEntity ally = ally(level);
        assertNotNull(ally);
        // Binding removes the trial queen and leaves a separate ally entity, owned by the player,
        // already following, with the bond recorded in AllyTracker.
        assertTrue(queen.isRemoved() && ally.isOwnedBy(player) && ally.isFollowing() && AllyTracker.isBound(player));
        // The new ally starts at full health.
        assertEquals(ally.m_21233_(), ally.m_21223_());

        // Her owner's right-click makes her wait, another makes her follow again.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_36157_(ally, InteractionHand.MAIN_HAND);
        assertFalse(ally.isFollowing());
        player.m_36157_(ally, InteractionHand.MAIN_HAND);
        assertTrue(ally.isFollowing());

        // She walks after him, and teleports to him when he is far away.
        player.m_6021_(20.5, 63, 4.5);
        // At 20 blocks she may take up to 200 ticks to walk within 4 blocks of him.
        assertTrue(until(server, 200, () -> ally.m_20270_(player) < 4.0F));
        player.m_6021_(60.5, 63, 4.5);
        // At 60 blocks she has only 5 ticks to come within 2 blocks, which only a teleport can do.
        assertTrue(until(server, 5, () -> ally.m_20270_(player) < 2.0F));

        // Whoever hurts him is her target; his own hits pass her by (AllyFriendlyFire off).
        KeeperEntity attacker = ModEntities.KEEPER.get().m_20615_(level);
        attacker.m_7678_(64.5, 63, 4.5, 0, 0);
        level.addFreshEntity(attacker);
        attacker.m_7327_(player);
        assertTrue(until(server, 15, () -> ally.m_5448_() == attacker));
        assertTrue(until(server, 100, () -> attacker.m_21223_() < attacker.m_21233_()));
        float health = ally.m_21223_();
        ally.f_19802_ = 0;
        player.m_5706_(ally);
        // Unchanged health shows the owner's hit did nothing with AllyFriendlyFire at its default.
        assertEquals(health, ally.m_21223_());

        // The covenant recalls her from afar.
        attacker.m_146870_();
        ally.m_6021_(100.5, 63, 4.5);
        // She is 100 blocks off when the covenant is used; recall_ok and the 3-block check follow
        // in the same call, with no ticks between.
        useCovenant(player);
        assertEquals("item.theaurorian.queens_covenant.recall_ok", lastMessage(player));
        assertTrue(ally.m_20270_(player) < 3.0F);
        server.stopServer();
    }

    @Test
    void afterHerDeathASoulStarRevivesHerAndASoulTokenStartsTheEnvoyTrial() throws Exception {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 0.5);
        useCovenant(player);
        // A player with no bond gets the unbound key; AllyTracker.revive then spawns the first
        // ally without the covenant.
        assertEquals("item.theaurorian.queens_covenant.unbound", lastMessage(player));
        assertTrue(AllyTracker.revive(player));
        AllyMoonQueenEntity first = ally(level);
        // Friendly fire on: the owner's hit lands.
        BossKit.withConfig(() -> {
            player.m_5706_(first);
            assertTrue(first.m_21223_() < first.m_21233_());
        }, "AllyFriendlyFire", "true");

        // 1000 damage kills her at once; the 25 ticks let the death be handled before AllyTracker
        // reports her lost.
        first.m_6469_(level.m_269111_().source(DamageTypes.f_286979_, null, null), 1000.0F);
        TestHost.tick(server, 25);
        assertTrue(AllyTracker.isLost(player));
        useCovenant(player);
        // A lost ally and nothing to spend give need_token.
        assertEquals("item.theaurorian.queens_covenant.need_token", lastMessage(player));

        // A soul star in slot 5 makes the next use revive her: the star is used up and the new
        // ally is a different entity than the dead one.
        player.m_150109_().m_6836_(5, new ItemStack(ModItems.SOUL_STAR.get()));
        useCovenant(player);
        assertEquals("item.theaurorian.queens_covenant.revived", lastMessage(player));
        AllyMoonQueenEntity second = ally(level);
        assertTrue(second != null && second != first && second.isOwnedBy(player) && !AllyTracker.isLost(player));
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());

        second.m_6469_(level.m_269111_().source(DamageTypes.f_286979_, null, null), 1000.0F);
        TestHost.tick(server, 25);
        // After a second death a soul token in slot 6 is used up, and the covenant starts the
        // envoy trial instead of a revival.
        player.m_150109_().m_6836_(6, new ItemStack(ModItems.SOUL_TOKEN.get()));
        useCovenant(player);
        assertEquals("item.theaurorian.queens_covenant.trial_started", lastMessage(player));
        assertTrue(player.m_150109_().m_8020_(6).m_41619_());
        // The envoy is found within 16 blocks of the player and must start at 400 health.
        NetherEnvoyEntity envoy = level.m_45976_(NetherEnvoyEntity.class, player.m_20191_().m_82400_(16)).get(0);
        assertEquals(400.0F, envoy.m_21223_());
        // Using the covenant while the trial runs only reports trial_running.
        useCovenant(player);
        assertEquals("item.theaurorian.queens_covenant.trial_running", lastMessage(player));

        // The envoy leaves no nether star.
        envoy.m_6469_(level.m_269111_().source(DamageTypes.f_286979_, null, null), 1000.0F);
        TestHost.tick(server, 25);
        assertTrue(envoy.isRemoved());
        // Scans item entities within 32 blocks of the player; none may be a nether star.
        assertTrue(level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(32)).stream().noneMatch(i -> i.getItem().m_150930_(Items.NETHER_STAR)));
        server.stopServer();
    }
}
