// Plain stand-in for Minecraft's BoneMealItem: makes a bonemealable block grow, one item per use.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BonemealableBlock block && block.isValidBonemealTarget(level, pos, state, level.f_46443_)) {
            if (level instanceof ServerLevel server) {
                if (block.isBonemealSuccess(level, level.f_46441_, pos, state)) block.performBonemeal(server, level.f_46441_, pos, state);
                context.m_43722_().m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // A block that cannot take bone meal just passes here; vanilla instead tries to grow water
        // plants when the target is water against a sturdy face.
        return InteractionResult.PASS;
    }
}
