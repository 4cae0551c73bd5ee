// Plain stand-in for Minecraft's CraftingTableBlock: a block that opens its crafting menu on use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CraftingTableBlock extends Block {
    public CraftingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Unlike the game's table, this awards no crafting-interaction statistic.
        if (!level.f_46443_) player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
