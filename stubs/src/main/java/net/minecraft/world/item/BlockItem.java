// Plain stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public String getDescriptionId() { return block.m_7705_(); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        return !placed.consumesAction() && m_41472_() && context.m_43723_() != null ? m_7203_(context.m_43725_(), context.m_43723_(), context.m_43724_()).getResult() : placed;
    }

    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.m_43725_();
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        // After this Minecraft also calls setPlacedBy, plays the place sound and fires a game
        // event, but this stub only sets the block and shrinks the stack.
        if (state == null || !level.m_7731_(context.m_8083_(), state, 11)) return InteractionResult.FAIL;
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
