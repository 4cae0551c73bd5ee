// Plain stand-in for Minecraft's ServerPlayerGameMode: the server side of a player breaking blocks and using items.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** destroyBlock: the held item may take over, creative removes, survival mines (item first) and drops what the tool harvests */
    public boolean m_9280_(BlockPos pos) {
        // No Forge break event is posted and no experience drops here, unlike the Forge server.
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        ItemStack stack = player.m_21205_();
        if (state.m_60795_()) return false;
        if (!stack.m_41619_() && stack.m_41720_().onBlockStartBreak(stack, pos, player)) return false;
        if (player.m_7500_()) return level.removeBlock(pos, false);
        if (state.m_60800_(level, pos) < 0.0F) return false;
        boolean canHarvest = player.m_36298_(state);
        stack.m_41686_(level, state, pos, player);
        if (stack.m_41619_()) player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The item may already have broken the block itself.
        boolean removed = level.m_8055_(pos) == state && level.removeBlock(pos, false);
        if (removed && canHarvest) Block.dropResources(state, level, pos);
        return removed;
    }

    /** useItem: a right click in the air */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // Spectators are not refused here, unlike Minecraft, which passes for them.
        if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        ItemStack out = result.getObject();
        if (out != stack) player.m_21008_(hand, out);
        if (out.m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
        return result.getResult();
    }

    /** useItemOn: a right click on a block; the block acts first unless the player sneaks holding something */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.m_8055_(hit.m_82425_());
        if (!player.m_6144_() || player.m_21205_().m_41619_() && player.m_21206_().m_41619_()) {
            InteractionResult r = state.use(level, player, hand, hit);
            if (r.consumesAction()) return r;
        }
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }
}
