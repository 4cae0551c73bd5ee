// Plain stand-in for Minecraft's ShearsItem: a durable tool worn by mining, fast on leaves and cobweb and the tool cobweb drops for.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Wears on every server-side break, fire included, which Minecraft's shears skip.
        if (!level.f_46443_) stack.m_41622_(1, entity, e -> {});
        return true;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Minecraft also speeds shears up on wool and on vines, but here only cobweb and leaves
        // do.
        return state.m_60713_(Blocks.f_50033_) || state.m_204336_(BlockTags.LEAVES) ? 15.0F : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return state.m_60713_(Blocks.f_50033_); }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return ToolActions.DEFAULT_SHEARS_ACTIONS.contains(action);
    }
}
