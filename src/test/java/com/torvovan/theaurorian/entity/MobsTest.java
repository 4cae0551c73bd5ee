/*
 * Hatches, spawns and ticks the mod's mobs in a server got from TestHost, stopped at the end of
 * each test, and checks their attributes and behaviour against live players. Players come from
 * sturdy, which sets them to 1024, so a hit shows as the drop below 1024 and the main loop
 * restores it each tick. The table test hatches each mob from its spawn egg in its own strip 100
 * blocks apart, ticks until every hostile one has hurt its player and every passive one has
 * wandered, then compares the first damage dealt. The other tests cover slime sizes by difficulty,
 * the sprite's slow fall and arrows, spiderling leaps, and the hollow puppet's bond to its owner.
 */
package com.torvovan.theaurorian.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.entity.hollow.HollowPuppetEntity;
import com.torvovan.theaurorian.entity.slime.AurorianSlimeEntity;
import com.torvovan.theaurorian.entity.spider.SpiderlingEntity;
import com.torvovan.theaurorian.entity.sprite.CrystallineSpriteEntity;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

class MobsTest {

    private static ServerPlayer sturdy(ServerLevel level, double x, double y, double z) {
        ServerPlayer p = TestHost.player(level, x, y, z);
        p.m_21051_(Attributes.f_22276_).m_22100_(1024.0D);
        p.m_21153_(1024.0F);
        return p;
    }

    /** The player right-clicks the ground 4 blocks ahead with the egg. */
    private static Mob hatch(ServerPlayer player, RegistryObject<Item> egg) {
        // The target is offset (0, -1, 4) from the player's block position.
        BlockPos ground = player.m_20183_().m_7918_(0, -1, 4);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
        player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
        // Takes the first Mob within 6 of the player, so this relies on the hatched mob being the
        // only one there; the 100-block spacing keeps the other strips out of range.
        return player.m_284548_().m_45976_(Mob.class, player.m_20191_().m_82400_(6)).get(0);
    }

    @Test
    void eachMobHatchesWithItsAttributesAndTheHostileOnesAttackWhileTheAnimalsWander() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        // egg, max health, speed, damage its attack deals to a player (0: passive, -1: ranged)
        Object[][] table = {
                {ModItems.UNDEAD_KNIGHT_SPAWN_EGG, 30.0, 0.25, 10.0F}, // 5 plus the iron sword it spawns with
                {ModItems.HOLLOW_SPAWN_EGG, 24.0, 0.23, 4.0F},
                {ModItems.SPIRIT_SPAWN_EGG, 20.0, 0.2, 3.0F},
                {ModItems.SPIDERLING_SPAWN_EGG, 7.0, 0.7, 3.0F},
                {ModItems.AURORIAN_SLIME_SPAWN_EGG, -1.0, 0.35, 2.0F},
                {ModItems.CRYSTALLINE_SPRITE_SPAWN_EGG, 20.0, 0.23, -1.0F},
                {ModItems.AURORIAN_PIG_SPAWN_EGG, 10.0, 0.25, 0.0F},
                {ModItems.AURORIAN_RABBIT_SPAWN_EGG, 3.0, 0.3, 0.0F},
                {ModItems.AURORIAN_SHEEP_SPAWN_EGG, 8.0, 0.23, 0.0F}};
        ServerPlayer[] players = new ServerPlayer[table.length];
        Mob[] mobs = new Mob[table.length];
        float[] firstHit = new float[table.length];
        for (int i = 0; i < table.length; i++) {
            // Each player is in its own strip at x 0.5, 100.5, 200.5 and so on.
            players[i] = sturdy(level, i * 100 + 0.5, 63, 0.5);
            @SuppressWarnings("unchecked")
            RegistryObject<Item> egg = (RegistryObject<Item>) table[i][0];
            mobs[i] = hatch(players[i], egg);
            Mob mob = mobs[i];
            double health = (Double) table[i][1];
            // The mob's toString is passed only as the failure message.
            assertEquals(health < 0 ? Math.pow(((AurorianSlimeEntity) mob).m_33632_(), 2) : health, mob.m_21233_(), 1.0E-6, mob::toString);
            assertEquals(mob.m_21233_(), mob.m_21223_());
            assertEquals((Double) table[i][2], mob.getAttributeValue(Attributes.f_22279_), 1.0E-6, mob::toString);
        }
        assertTrue(mobs[0].getItemBySlot(EquipmentSlot.MAINHAND).m_150930_(Items.f_42383_) && mobs[0].getItemBySlot(EquipmentSlot.CHEST).m_150930_(Items.f_42469_)
                && mobs[0].getItemBySlot(EquipmentSlot.HEAD).m_150930_(Items.f_42468_), "the knight's sword and armour");
        Vec3[] start = new Vec3[table.length];
        for (int i = 0; i < table.length; i++) start[i] = mobs[i].m_20182_();
        // An animal has wandered once it has been more than a block from where it hatched.
        boolean[] wandered = new boolean[table.length];
        boolean done = false;
        // At most 1500 ticks, ending early once every row has met its goal.
        for (int t = 0; t < 1500 && !done; t++) {
            TestHost.tick(server, 1);
            done = true;
            for (int i = 0; i < table.length; i++) {
                // A zero marks no hit yet, so only the first damage is recorded, as the drop from
                // 1024.
                if (firstHit[i] == 0 && players[i].m_21223_() < 1024.0F) {
                    firstHit[i] = 1024.0F - players[i].m_21223_();
                    assertSame(mobs[i], players[i].m_21188_(), "hurt by its own mob");
                }
                // Restored each tick so the player never dies and a later hit is measured from
                // 1024 again.
                players[i].m_21153_(1024.0F);
                wandered[i] |= mobs[i].m_20182_().m_82557_(start[i]) > 1.0;
                // Passive rows (0) need only to have wandered; the ranged sprite (-1) and the
                // melee rows need a hit.
                done &= (Float) table[i][3] == 0 ? wandered[i] : firstHit[i] > 0;
            }
        }
        for (int i = 0; i < table.length; i++) {
            float dmg = (Float) table[i][3];
            // Melee damage must match the table exactly, the knight's 10 included.
            if (dmg > 0) assertEquals(dmg, firstHit[i], mobs[i]::toString);
            if (dmg < 0) assertTrue(firstHit[i] > 0, "the sprite's arrows hit");
            if (dmg == 0) assertTrue(firstHit[i] == 0 && wandered[i], mobs[i] + " wanders peacefully");
        }
        server.stopServer();
    }

    @Test
    void aurorianSlimesAreSmallOnEasyAndAtMostSizeTwoOtherwiseKeepingTheirSpeedAndDamage() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        Set<Integer> sizes = new HashSet<>();
        for (Difficulty difficulty : new Difficulty[]{Difficulty.EASY, Difficulty.HARD}) {
            // The difficulty is set before spawning, so each pass sees its own setting.
            server.setDifficulty(difficulty);
            sizes.clear();
            for (int i = 0; i < 40; i++) {
                AurorianSlimeEntity slime = ModEntities.AURORIAN_SLIME.get().m_262496_(level, new BlockPos(i, 63, 0), MobSpawnType.SPAWN_EGG);
                sizes.add(slime.m_33632_());
                // Health is the size squared, checked for every slime.
                assertEquals(slime.m_33632_() * slime.m_33632_(), slime.m_21223_());
                assertEquals(0.35D, slime.getAttributeValue(Attributes.f_22279_), 1.0E-6);
                assertEquals(2.0D, slime.getAttributeValue(Attributes.f_22281_));
                slime.m_146870_();
            }
            // Forty slimes on HARD must show both sizes 1 and 2; any other size fails.
            assertEquals(difficulty == Difficulty.EASY ? Set.of(1) : Set.of(1, 2), sizes, difficulty::toString);
        }
        // Put back to NORMAL so later tests run at the default.
        server.setDifficulty(Difficulty.NORMAL);
        server.stopServer();
    }

    @Test
    void crystallineSpritesDriftDownSlowlyAndShootArrowsAtTheirTarget() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        CrystallineSpriteEntity sprite = ModEntities.CRYSTALLINE_SPRITE.get().m_262496_(level, new BlockPos(0, 90, 0), MobSpawnType.SPAWN_EGG);
        TestHost.tick(server, 20);
        // Free fall would drop it about 13 blocks in a second; the sprite keeps 60% of its fall speed each tick.
        assertTrue(sprite.m_20186_() > 86.0D, sprite::toString);
        ServerPlayer player = sturdy(level, 0.5, 63, 12.5);
        // Moved to 12 blocks from the player before the shooting starts.
        sprite.m_6021_(0.5, 63, 0.5);
        boolean shot = false;
        // Ends at the first damage to the player, or after 400 ticks.
        for (int t = 0; t < 400 && player.m_21223_() == 1024.0F; t++) {
            TestHost.tick(server, 1);
            // Counts only arrows within 20 of the player that belong to the sprite.
            shot |= level.m_45976_(Arrow.class, player.m_20191_().m_82400_(20)).stream().anyMatch(a -> a.m_19749_() == sprite);
        }
        assertTrue(shot, "it shot an arrow");
        assertSame(sprite, player.m_21188_(), "which hit the player");
        server.stopServer();
    }

    @Test
    void spiderlingsLeapAtATargetMoreThanFourAndAHalfBlocksOff() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = sturdy(level, 0.5, 63, 24.5);
        SpiderlingEntity spiderling = ModEntities.SPIDERLING.get().m_262496_(level, new BlockPos(0, 63, 0), MobSpawnType.MOB_SUMMONED);
        spiderling.m_6710_(player); // as the spider mothers set their brood on their target
        double leap = 0;
        for (int t = 0; t < 20; t++) {
            TestHost.tick(server, 1);
            // Keeps the largest vertical speed seen over 20 ticks.
            if (spiderling.m_20184_().f_82480_ > leap) leap = spiderling.m_20184_().f_82480_;
        }
        // 0.5 up, less one tick of gravity and drag; a plain jump gives 0.33.
        assertEquals(0.4116D, leap, 1.0E-6);
        // The player stands at z 24.5, so z above 3 shows it moving toward them.
        assertTrue(spiderling.m_20189_() > 3.0D, "toward the target " + spiderling);
        assertEquals(0.25F, spiderling.m_20236_(Pose.STANDING));

        // One that finds a player ten blocks off by itself, well inside its follow range, leaps at them too.
        ServerPlayer near = sturdy(level, 40.5, 63, 10.5);
        SpiderlingEntity hunter = ModEntities.SPIDERLING.get().m_262496_(level, new BlockPos(40, 63, 0), MobSpawnType.MOB_SUMMONED);
        // Waits up to 400 ticks for it to pick a target by itself.
        for (int t = 0; t < 400 && hunter.m_5448_() == null; t++) TestHost.tick(server, 1);
        assertSame(near, hunter.m_5448_());
        leap = 0;
        for (int t = 0; t < 20; t++) {
            TestHost.tick(server, 1);
            if (hunter.m_20184_().f_82480_ > leap) leap = hunter.m_20184_().f_82480_;
        }
        assertEquals(0.4116D, leap, 1.0E-6);
        server.stopServer();
    }

    @Test
    void hollowPuppetsServeTheirOwnerAndFallApartWithoutIt() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = sturdy(level, 0.5, 63, 6.5);
        Mob owner = ModEntities.HOLLOW.get().m_262496_(level, new BlockPos(40, 63, 0), MobSpawnType.SPAWN_EGG);
        HollowPuppetEntity puppet = ModEntities.HOLLOW_PUPPET.get().m_262496_(level, new BlockPos(0, 63, 0), MobSpawnType.MOB_SUMMONED);
        puppet.setOwnerUuid(owner.m_20148_());
        // Saved and loaded into a fresh puppet, so the owner link must come back from the tag
        // alone.
        CompoundTag saved = puppet.saveWithoutId(new CompoundTag());
        HollowPuppetEntity copy = ModEntities.HOLLOW_PUPPET.get().m_20615_(level);
        copy.load(saved);
        assertTrue(copy.m_7307_(owner), "the owner survives a save");
        // Targeting the owner by hand is refused, leaving no target.
        puppet.m_6710_(owner);
        assertNull(puppet.m_5448_(), "never turns on its owner");
        // Up to 200 ticks to choose the player on its own.
        for (int t = 0; t < 200 && puppet.m_5448_() == null; t++) TestHost.tick(server, 1);
        assertSame(player, puppet.m_5448_(), "fights the player");
        // Absorbing drops the current target and refuses a new one.
        puppet.setAbsorbing(true);
        assertNull(puppet.m_5448_());
        puppet.m_6710_(player);
        assertNull(puppet.m_5448_(), "out of combat while absorbed");
        owner.m_146870_();
        // Twenty ticks after m_146870_ on the owner, the puppet must be removed too.
        TestHost.tick(server, 20);
        assertTrue(puppet.isRemoved(), "its silk is cut");
        server.stopServer();
    }
}
