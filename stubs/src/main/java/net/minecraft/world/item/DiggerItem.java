// Plain stand-in for Minecraft's DiggerItem: a tiered tool fast on the blocks of its tag and correct for drops by harvest level.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
        this.blocks = blocks;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) ? m_43314_().m_6624_() : 1.0F;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The break callback is empty here, while vanilla broadcasts the main-hand break event
        // when the tool breaks.
        stack.m_41622_(2, attacker, e -> {});
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, entity, e -> {});
        return true;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) && TierSortingRegistry.isCorrectTierForDrops(m_43314_(), state);
    }
}
