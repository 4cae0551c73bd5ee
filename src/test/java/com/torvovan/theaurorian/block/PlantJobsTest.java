/*
 * Tests crops and saplings on fresh servers. Instead of waiting on server ticks, it calls
 * randomTick directly in loops bounded by a count. Planting and bone meal go through useOn, which
 * puts the stack in the main hand and uses it on the top face of a block. drops() collects the
 * items of item entities at a position to check a harvest.
 */
package com.torvovan.theaurorian.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvovan.theaurorian.TestHost;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class PlantJobsTest {

    @Test
    void lavenderAndSilkberryGrowByRandomTicksAndGiveTheirSeeds() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        ServerPlayer player = TestHost.player(level, 0.5, 63, 4.5);
        // Paired by index: seeds.get(i) plants crops.get(i), and silkberry is its own seed.
        List<Item> seeds = List.of(ModItems.LAVENDER_SEEDS.get(), ModItems.SILKBERRY.get());
        List<Block> crops = List.of(ModBlocks.LAVENDER_CROP.get(), ModBlocks.SILKBERRY_CROP.get());
        for (int i = 0; i < 2; i++) {
            BlockPos pos = new BlockPos(2 * i, 63, 0);
            useOn(player, new ItemStack(seeds.get(i)), pos.m_7495_());
            assertTrue(level.m_8055_(pos).m_60713_(crops.get(i)));
            // Stops once the state no longer takes random ticks, or after 2000 tries, so a crop
            // that never ripens fails the age check instead of looping.
            for (int n = 0; n < 2000 && level.m_8055_(pos).isRandomlyTicking(); n++) {
                level.m_8055_(pos).randomTick(level, pos, level.f_46441_);
            }
            BlockState grown = level.m_8055_(pos);
            assertEquals(3, grown.m_61143_(CropBlock.AGE));
            // Pick-block on the grown crop must give back the same seed item.
            assertTrue(grown.m_60734_().getCloneItemStack(level, pos, grown).m_150930_(seeds.get(i)));

            player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            // The hand is emptied first so the held item plays no part; the only drop at that
            // position must be one seed item entity.
            assertTrue(new ServerPlayerGameMode(player).m_9280_(pos)); // harvest
            assertEquals(List.of(seeds.get(i)), drops(level, pos));

            // Bone meal grows a new crop 2 to 4 ages at a time, and is not spent on a grown one.
            useOn(player, new ItemStack(seeds.get(i)), pos.m_7495_());
            ItemStack boneMeal = new ItemStack(Items.f_42499_, 3);
            // From a fresh crop, one use must reach age 2 or more and take one of the 3.
            useOn(player, boneMeal, pos);
            assertTrue(level.m_8055_(pos).m_61143_(CropBlock.AGE) >= 2);
            assertEquals(2, boneMeal.m_41613_());
            useOn(player, boneMeal, pos);
            // The second use reaches 3, the top age, even if the first stopped at 2.
            assertEquals(3, level.m_8055_(pos).m_61143_(CropBlock.AGE));
            int left = boneMeal.m_41613_();
            // On the grown crop the use must return PASS and leave the count as it was.
            assertEquals(InteractionResult.PASS, useOn(player, boneMeal, pos));
            assertEquals(left, boneMeal.m_41613_());
        }
        server.stopServer();
    }

    @Test
    void saplingsGrowTheirTrees() {
        MinecraftServer server = TestHost.server();
        ServerLevel level = server.overworld();
        List<Block> saplings = List.of(ModBlocks.SILENTWOOD_SAPLING.get(), ModBlocks.WEEPING_WILLOW_SAPLING.get());
        List<Block> logs = List.of(ModBlocks.SILENTWOOD_LOG.get(), ModBlocks.WEEPING_WILLOW_LOG.get());
        List<Block> leaves = List.of(ModBlocks.SILENTWOOD_LEAVES.get(), ModBlocks.WEEPING_WILLOW_LEAVES.get());
        for (int i = 0; i < 2; i++) {
            // 16 apart, so each leaf count box, 3 blocks to each side, covers only one tree.
            BlockPos pos = new BlockPos(16 * i, 63, 0);
            level.m_46597_(pos, saplings.get(i).m_49966_());
            growByRandomTicks(level, pos, saplings.get(i));
            for (int y = 0; y < 5; y++) {
                // The trunk must be the tree's log for 5 blocks up from the sapling's spot, that
                // spot included.
                assertTrue(level.m_8055_(pos.m_6630_(y)).m_60713_(logs.get(i)), () -> level.m_8055_(pos).toString());
            }
            int leafCount = 0;
            // Counts leaves in a 7 by 9 by 7 box from 2 to 10 blocks above the sapling; more than
            // 20 are required.
            for (BlockPos p : BlockPos.betweenClosed(pos.m_7918_(-3, 2, -3), pos.m_7918_(3, 10, 3))) {
                if (level.m_8055_(p).m_60713_(leaves.get(i))) leafCount++;
            }
            assertTrue(leafCount > 20, "leaves: " + leafCount);
        }

        // With no room for the trunk, the sapling stays.
        BlockPos blocked = new BlockPos(32, 63, 0);
        level.m_46597_(blocked, ModBlocks.WEEPING_WILLOW_SAPLING.get().m_49966_());
        // A block 3 above the sapling leaves too little room for the trunk.
        level.m_46597_(blocked.m_6630_(3), Blocks.f_50069_.m_49966_());
        growByRandomTicks(level, blocked, ModBlocks.WEEPING_WILLOW_SAPLING.get());
        assertTrue(level.m_8055_(blocked).m_60713_(ModBlocks.WEEPING_WILLOW_SAPLING.get()));
        assertFalse(level.m_8055_(blocked.m_7494_()).m_60713_(ModBlocks.WEEPING_WILLOW_LOG.get()));
        server.stopServer();
    }

    private static void growByRandomTicks(ServerLevel level, BlockPos pos, Block sapling) {
        // Ticks until the sapling is replaced or 500 tries pass; in the blocked case it runs all
        // 500.
        for (int n = 0; n < 500 && level.m_8055_(pos).m_60713_(sapling); n++) {
            level.m_8055_(pos).randomTick(level, pos, level.f_46441_);
        }
    }

    private static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos ground) {
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, stack);
        // The hit is on the top face at the block's centre, so a seed lands in the block above the
        // ground.
        return stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
    }

    private static List<Item> drops(ServerLevel level, BlockPos pos) {
        // Matches on block position, so an item that drifts into another block is not counted.
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && e.m_20183_().equals(pos))
                .map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
    }
}
