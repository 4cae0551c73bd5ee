package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.entity.projectile.StickySpikerEntity;
import com.torvovan.theaurorian.registry.ModEntities;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown spike that poisons the living entity it hits.
 */
public class StickySpikerItem extends Item {

    public StickySpikerItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Throws one from the stack in the look direction; creative players keep theirs.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Pitch is randomised between about 0.33 and 0.5, like a thrown snowball.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.SNOWBALL_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.f_46441_.m_188501_() * 0.4F + 0.8F));
        // The projectile spawns on the server only, so a single one exists.
        if (!level.f_46443_) {
            StickySpikerEntity projectile = new StickySpikerEntity(ModEntities.STICKY_SPIKER.get(), player, level);
            projectile.setItem(stack);
            // Runs only on the server, after the item is set on the projectile and before the
            // stack is shrunk below.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(projectile);
        }
        // Counted on both sides for every throw, creative ones included.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Shrinks by one on both sides. Creative players throw without losing any, so the stack is
        // never emptied for them.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        // Uses the same side flag as the spawn guard: success on the client and consume on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.f_46443_);
    }
}
