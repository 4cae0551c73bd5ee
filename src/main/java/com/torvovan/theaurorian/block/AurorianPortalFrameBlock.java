/*
 * A frame block that copies the properties of Blocks.f_50652_ and lights a portal when used with
 * an item whose id is listed in ModConfig.PORTAL_LIGHTER, or with a SILENTWOOD_STICK when
 * STICKS_MAKE_FIRE is on. Any other held item returns PASS. On success, it plays a sound and,
 * unless m_7500_ holds for the player, damages a FlintAndSteelItem by one or shrinks any other
 * stack by one.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class AurorianPortalFrameBlock extends Block {

    public AurorianPortalFrameBlock() {
        super(Properties.m_60926_(Blocks.f_50652_));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);

        // The held item's registry id string is compared with each configured entry; an empty list
        // matches nothing.
        boolean lighter = ModConfig.PORTAL_LIGHTER.get().stream()
                .anyMatch(id -> id.equals(ForgeRegistries.ITEMS.getKey(held.m_41720_()).toString()));
        boolean stick = ModConfig.STICKS_MAKE_FIRE.get() && held.m_150930_(ModItems.SILENTWOOD_STICK.get());

        if (!lighter && !stick) {
            return InteractionResult.PASS;
        }

        // The portal is searched for from the cell in front of the clicked face, and PortalSize
        // scans downward from there.
        if (AurorianPortalBlock.trySpawnPortal(level, pos.m_121945_(hit.m_82434_()))) {
            level.m_5594_(player, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
            if (!player.m_7500_()) {
                if (held.m_41720_() instanceof FlintAndSteelItem) {
                    held.m_41622_(1, player, p -> {});
                } else {
                    held.m_41774_(1);
                }
            }
        }

        // This is reached whether or not a portal formed, so a matching item never falls through
        // to PASS here.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
