// Plain stand-in for Minecraft's BucketItem (Forge's supplier constructor): a bucket holding one fluid, emptied onto the block face looked at.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** The bucket's fluid; null for the empty bucket. */
    @Nullable
    public Fluid getFluid() { return fluid.get(); }

    /** use: a full bucket places its fluid in front of the block face looked at (or in it, when replaceable) and becomes an empty bucket. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Fluid content = getFluid();
        BlockHitResult hit = getPlayerPOVHitResult(level, player);
        // An empty bucket does nothing here, while Minecraft's picks up the fluid source looked
        // at.
        if (content == null || hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        BlockPos target = level.m_8055_(pos).m_247087_() ? pos : pos.m_121945_(hit.m_82434_());
        BlockState there = level.m_8055_(target);
        if (!there.m_60795_() && !there.m_247087_()) return InteractionResultHolder.m_19100_(stack);
        if (!level.f_46443_) level.m_7731_(target, content.defaultFluidState().createLegacyBlock(), 11);
        ItemStack result = player.m_150110_().f_35937_ ? stack : new ItemStack(Items.f_42446_);
        return InteractionResultHolder.sidedSuccess(result, level.f_46443_);
    }
}
