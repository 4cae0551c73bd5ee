/*
 * Drives items through the server-side right-click calls in ItemTestPaths, advances the server
 * with TestHost.tick, and then reads effects, food, stack counts, damage, blocks and entities.
 * Each test gets a server from TestHost and a player at (0.5, 63, 0.5) in the overworld, and stops
 * the server when done. hold puts a stack in a hand without ticking, so tests tick explicitly
 * wherever timing matters, and held uses such as drinking and eating are started with one use call
 * and finished by ticking through their use time. Config-driven behaviour is checked inside
 * ItemTestPaths.withConfig, which edits and reloads the common TOML and restores it afterwards.
 */
package com.torvovan.theaurorian.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.block.AurorianFurnaceBlockEntity;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModCreativeTab;
import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModFluids;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

/** Items used the way a player uses them: right-clicks, held uses, eating and drinking, items ticking in the inventory. */
class ItemUseTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        server = TestHost.server();
        level = server.overworld();
        player = TestHost.player(level, 0.5, 63, 0.5);
    }

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Unlike the tool tests' hold this does not tick; callers keep the returned stack and read its
     * count and damage as the item changes it.
     */
    private ItemStack hold(InteractionHand hand, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(hand, stack);
        return stack;
    }

    /** A right-click in the air with what the hand holds. */
    private InteractionResult use(InteractionHand hand) {
        return ItemTestPaths.use(player, hand);
    }

    /** A right-click on the given face of a block. */
    private InteractionResult useOn(BlockPos pos, Direction face) {
        // The hit is at the block's centre on the given face, with inside set to false.
        return ItemTestPaths.useOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    @Test
    void drinkingTeaGivesItsEffectForTheConfiguredTimeAndLeavesACup() throws Exception {
        hold(InteractionHand.MAIN_HAND, ModItems.LAVENDER_TEA.get(), 2);
        use(InteractionHand.MAIN_HAND);
        // After 31 ticks the tea is not yet drunk; the 32nd tick finishes it and the effect
        // appears.
        TestHost.tick(server, 31);
        assertFalse(player.hasEffect(MobEffects.f_19606_));
        TestHost.tick(server, 1);
        // A 1200-tick effect, allowing one tick of slack for when the duration is read.
        assertEquals(1200, player.m_21124_(MobEffects.f_19606_).getDuration(), 1);
        assertEquals(1, player.m_21205_().m_41613_());
        // With one tea still in the hand, the empty cup goes into inventory slot 1.
        assertEquals(ModItems.CUP.get(), player.m_150109_().m_8020_(1).m_41720_());

        // The last tea of the stack turns into the cup itself; the multiplier scales the effect.
        ItemTestPaths.withConfig(() -> {
            hold(InteractionHand.MAIN_HAND, ModItems.PETUNIA_TEA.get(), 1);
            use(InteractionHand.MAIN_HAND);
            TestHost.tick(server, 32);
            // A 3000-tick effect from petunia tea with the duration multiplier at 2.5.
            assertEquals(3000, player.m_21124_(MobEffects.f_19611_).getDuration(), 1);
            assertEquals(ModItems.CUP.get(), player.m_21205_().m_41720_());
        }, "Tea_EffectDuration_Multiplier = 1.0", "Tea_EffectDuration_Multiplier = 2.5");
    }

    @Test
    void bepsiAndFoodsAreConsumedOverTheirUseTime() {
        hold(InteractionHand.MAIN_HAND, ModItems.BEPSI.get(), 1);
        use(InteractionHand.MAIN_HAND);
        TestHost.tick(server, 32);
        assertEquals(3600, player.m_21124_(MobEffects.f_19596_).getDuration(), 1);
        // Once drunk, the hand is empty: no container is left behind.
        assertTrue(player.m_21205_().m_41619_());

        // A full player can't start eating; a hungry one eats the jam (always regenerating) in 32 ticks.
        hold(InteractionHand.MAIN_HAND, ModItems.SILKBERRY_JAM.get(), 2);
        // A full player cannot start eating, so the first use fails.
        assertEquals(InteractionResult.FAIL, use(InteractionHand.MAIN_HAND));
        // Each pass adds just over the 4.0 exhaustion that costs the food data a saturation or
        // food point, until food is 10 or below; the 10000 cap ends the loop if that never
        // happens.
        for (int i = 0; player.m_36324_().getFoodLevel() > 10 && i < 10000; i++) {
            player.m_36324_().addExhaustion(4.1F);
            player.m_36324_().tick(player);
        }
        int food = player.m_36324_().getFoodLevel();
        use(InteractionHand.MAIN_HAND);
        TestHost.tick(server, 32);
        // The jam adds 4 food and a regeneration effect, and one of the two jars remains.
        assertEquals(food + 4, player.m_36324_().getFoodLevel());
        assertTrue(player.hasEffect(MobEffects.f_19605_));
        assertEquals(1, player.m_21205_().m_41613_());

        // Lavender bread is fast food: eaten in 16 ticks.
        hold(InteractionHand.MAIN_HAND, ModItems.LAVENDER_BREAD.get(), 1);
        use(InteractionHand.MAIN_HAND);
        TestHost.tick(server, 16);
        // Bread adds 3 more food in just 16 ticks, so the total is food + 7.
        assertEquals(food + 7, player.m_36324_().getFoodLevel());
    }

    @Test
    void strangeMeatWearsDownInsteadOfBeingEatenAndThenGivesAnEffect() {
        ItemStack meat = hold(InteractionHand.MAIN_HAND, ModItems.STRANGE_MEAT.get(), 1);
        for (int bite = 1; bite <= 11; bite++) {
            use(InteractionHand.MAIN_HAND);
            // Sixty-four ticks per bite give each use time to finish before the next.
            TestHost.tick(server, 64);
            // Each bite adds one damage to the same stack up to 10 and then stops; effects appear
            // only from bite 10 on.
            assertEquals(Math.min(bite, 10), meat.m_41773_());
            assertEquals(bite >= 10, !player.getActiveEffects().isEmpty(), "bite " + bite);
        }
        // The meat is still the stack in the hand, never eaten up.
        assertTrue(player.m_21205_() == meat);
    }

    @Test
    void absorptionOrbInTheOffhandRepairsTheMainHandAtItsOwnCost() {
        ItemStack sword = hold(InteractionHand.MAIN_HAND, ModItems.UMBRA_SWORD.get(), 1);
        sword.m_41721_(4);
        ItemStack orb = hold(InteractionHand.OFF_HAND, ModItems.ABSORPTION_ORB.get(), 1);
        // Within ten ticks the sword's 4 damage moves onto the orb, one point of orb damage per
        // point repaired.
        TestHost.tick(server, 10);
        assertEquals(0, sword.m_41773_());
        assertEquals(4, orb.m_41773_());

        // Held in the main hand the orb does nothing.
        player.m_21008_(InteractionHand.OFF_HAND, sword);
        player.m_21008_(InteractionHand.MAIN_HAND, orb);
        sword.m_41721_(4);
        TestHost.tick(server, 10);
        // After the swap the sword keeps its 4 damage.
        assertEquals(4, sword.m_41773_());
    }

    @Test
    void livingDiviningRodMakesMostCreaturesInRangeGlow() {
        List<Mob> near = new java.util.ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Forty pigs on an 8 by 5 grid at x 3..10 and z 3..7, all close to the player.
            near.add(spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 3 + i % 8, 63, 3 + i / 8));
        }
        // A pig at x 30 is there to be out of the rod's reach.
        Mob far = spawn(ModEntities.AURORIAN_PIG.get().m_20615_(level), 30, 63, 0);
        ItemStack rod = hold(InteractionHand.MAIN_HAND, ModItems.LIVING_DIVINING_ROD.get(), 1);
        use(InteractionHand.MAIN_HAND);
        long glowing = near.stream().filter(m -> m.hasEffect(MobEffects.f_19619_)).count();
        // More than 20 but fewer than all 40 glow, so each nearby creature gets the glow only by
        // chance.
        assertTrue(glowing > 20 && glowing < 40, "glowing: " + glowing);
        // The glow lasts 120 ticks.
        assertEquals(120, near.stream().filter(m -> m.hasEffect(MobEffects.f_19619_)).findFirst().get().m_21124_(MobEffects.f_19619_).getDuration());
        assertFalse(far.hasEffect(MobEffects.f_19619_));
        assertFalse(player.hasEffect(MobEffects.f_19619_));
        assertEquals(1, rod.m_41773_());
        // Used again right away, the rod passes and takes no more wear.
        assertEquals(InteractionResult.PASS, use(InteractionHand.MAIN_HAND));
        assertEquals(1, rod.m_41773_());
    }

    private <T extends Entity> T spawn(T entity, double x, double y, double z) {
        // Adds 0.5 to x and z so the entity stands in the middle of the block.
        entity.m_7678_(x + 0.5, y, z + 0.5, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void silentwoodSticksInBothHandsLightAFireOnTheClickedFace() throws Exception {
        // Ground at y 62, below the player's feet; fire is expected on the block above it.
        BlockPos ground = new BlockPos(2, 62, 0);
        ItemStack main = hold(InteractionHand.MAIN_HAND, ModItems.SILENTWOOD_STICK.get(), 3);
        // Without a stick in the offhand nothing happens.
        assertEquals(InteractionResult.PASS, useOn(ground, Direction.UP));
        ItemStack off = hold(InteractionHand.OFF_HAND, ModItems.SILENTWOOD_STICK.get(), 3);
        assertEquals(InteractionResult.SUCCESS, useOn(ground, Direction.UP));
        assertTrue(level.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50083_));
        // Lighting uses up one stick from each hand.
        assertEquals(2, main.m_41613_());
        assertEquals(2, off.m_41613_());
        // Into a block that isn't air, or with the config off, nothing is lit.
        assertEquals(InteractionResult.PASS, useOn(ground.m_7495_(), Direction.UP));
        ItemTestPaths.withConfig(() -> {
            // The eastern neighbour's space stays empty with SticksMakeFire switched off.
            assertEquals(InteractionResult.PASS, useOn(ground.m_122029_(), Direction.UP));
            assertTrue(level.m_8055_(ground.m_122029_().m_7494_()).m_60795_());
        }, "SticksMakeFire = true", "SticksMakeFire = false");
        // Neither failed try used up a stick.
        assertEquals(2, main.m_41613_());
    }

    @Test
    void ceruleanBucketPlacesMoonWaterThatFlows() {
        // Pitch 90 turns the player straight down, so the water goes into the player's own block
        // at (0, 63, 0).
        player.m_7678_(0.5, 63, 0.5, 0.0F, 90.0F);
        hold(InteractionHand.MAIN_HAND, ModItems.CERULEAN_BUCKET.get(), 1);
        use(InteractionHand.MAIN_HAND);
        BlockPos source = new BlockPos(0, 63, 0);
        assertTrue(level.m_8055_(source).m_60713_(ModFluids.MOON_WATER_BLOCK.get()));
        // The held stack becomes Items.f_42446_ after the water is placed.
        assertEquals(Items.f_42446_, player.m_21205_().m_41720_());
        TestHost.tick(server, 40);
        // After 40 ticks the water has spread two blocks east; the block between holds flowing
        // water, not a source.
        assertTrue(level.m_8055_(source.m_122029_().m_122029_()).m_60713_(ModFluids.MOON_WATER_BLOCK.get()));
        assertFalse(level.getFluidState(source.m_122029_()).isSource());
    }

    @Test
    void creativeTabListsTheModsItemsInItsOwnOrder() {
        List<ItemStack> shown = ModCreativeTab.THE_AURORIAN_TAB.get().getDisplayItems();
        // The tab's icon is the silentwood sapling item.
        assertEquals(ModItems.SILENTWOOD_SAPLING_ITEM.get(), ModCreativeTab.THE_AURORIAN_TAB.get().getIconItem().m_41720_());
        assertEquals(List.of(ModItems.AURORIAN_COAL.get(), ModItems.AURORIAN_COAL_NUGGET.get(), ModItems.AURORIAN_STEEL_INGOT.get()),
                shown.subList(0, 3).stream().map(ItemStack::m_41720_).toList());
        // Compares positions in the displayed list, so the sap has to come before the lavender
        // bread.
        assertTrue(shown.stream().map(ItemStack::m_41720_).toList().indexOf(ModItems.WEEPING_WILLOW_SAP.get())
                < shown.stream().map(ItemStack::m_41720_).toList().indexOf(ModItems.LAVENDER_BREAD.get()));
        // Every stack shown is registered under the "theaurorian" namespace.
        assertTrue(shown.stream().allMatch(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135827_().equals("theaurorian")));
    }

    @Test
    void everySpawnEggSpawnsItsOwnEntity() {
        BlockPos ground = new BlockPos(4, 62, 4);
        int eggs = 0;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Only spawn eggs whose registry name starts with "theaurorian:" are counted and used.
            if (!(item instanceof ForgeSpawnEggItem egg) || !item.toString().startsWith("theaurorian:")) continue;
            eggs++;
            hold(InteractionHand.MAIN_HAND, egg, 1);
            assertTrue(useOn(ground, Direction.UP).consumesAction(), item.toString());
            // Looks in the block above the ground, grown by 0.5 on each side, for entities of the
            // egg's type.
            List<Entity> spawned = level.m_6249_(null, new AABB(ground.m_7494_()).m_82400_(0.5), e -> e.getType() == egg.getType(null));
            assertEquals(1, spawned.size(), item.toString());
            // Removes the spawned entity so the next egg of the same type is not counted twice.
            spawned.get(0).m_146870_();
            // Spawning uses up the one egg held.
            assertTrue(player.m_21205_().m_41619_());
        }
        // The mod registers exactly 15 such spawn eggs.
        assertEquals(15, eggs);
    }

    @Test
    void tooltipsShowTheAmuletsLineAndADescriptionWhereTheLanguageHasOne() {
        // Where the test language has a line the tooltip shows it; otherwise the raw translation
        // key is shown, as for the keeper amulet.
        assertEquals(List.of("item.theaurorian.dark_amulet", "Test: dark amulet line"), tooltip(ModItems.DARK_AMULET.get()));
        assertEquals(List.of("item.theaurorian.keeper_amulet", "string.theaurorian.tooltip.amuletkeeper"), tooltip(ModItems.KEEPER_AMULET.get()));
        assertEquals(List.of("item.theaurorian.cerulean_shield", "Test: cerulean shield description"), tooltip(ModItems.CERULEAN_SHIELD.get()));
        assertEquals(List.of("item.theaurorian.weeping_willow_sap"), tooltip(ModItems.WEEPING_WILLOW_SAP.get()));
    }

    private List<String> tooltip(Item item) {
        // Builds the tooltip for a fresh stack of one with the normal flag and turns each line
        // into plain text.
        return new ItemStack(item).m_41651_(player, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList();
    }

    @Test
    void fuelsBurnInTheFurnaceForTheirOwnTime() {
        List<Item> fuels = List.of(ModItems.AURORIAN_COAL.get(), ModItems.AURORIAN_COAL_NUGGET.get(), ModItems.CUP.get(),
                ModItems.SILENTWOOD_STICK.get(), ModItems.SILENTWOOD_SWORD.get(), ModItems.SILENTWOOD_HOE.get(), ModItems.AURORIAN_STONE_SWORD.get());
        List<AurorianFurnaceBlockEntity> furnaces = new java.util.ArrayList<>();
        for (int i = 0; i < fuels.size(); i++) {
            // Furnaces are spaced two blocks apart along z 5, one per fuel.
            BlockPos pos = new BlockPos(2 * i, 63, 5);
            level.m_46597_(pos, ModBlocks.AURORIAN_FURNACE.get().m_49966_());
            AurorianFurnaceBlockEntity furnace = (AurorianFurnaceBlockEntity) level.m_7702_(pos);
            // Smeltable cobblestone in slot 0 gives the furnace something to burn fuel for.
            furnace.m_6836_(0, new ItemStack(ModBlocks.AURORIAN_COBBLESTONE.get(), 4));
            furnace.m_6836_(1, new ItemStack(fuels.get(i)));
            furnaces.add(furnace);
        }
        TestHost.tick(server, 1);
        // BurnTime is read from the saved tag after one tick; the Aurorian stone sword's 0 shows
        // it is not burned as fuel.
        assertEquals(List.of(1600, 200, 100, 100, 200, 200, 0), furnaces.stream().map(f -> f.saveWithoutMetadata().m_128451_("BurnTime")).toList());
    }
}
