package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A tea drunk over 32 ticks that gives its type's effect and leaves an empty cup behind.
 */
public class TeaItem extends Item {

    /** 60 seconds at 20 ticks per second, before the config multiplier. */
    private static final int BASE_DURATION = 1200;

    /**
     * Fixed per item, so each tea type is a separate item instance.
     */
    private final TeaType type;

    public TeaItem(Properties pProperties, TeaType type) {
        super(pProperties);
        this.type = type;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 32 ticks is 1.6 seconds at 20 ticks per second.
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Only starts drinking; nothing is consumed until the 32 ticks finish.
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19090_(pPlayer.m_21120_(pHand));
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (!pLevel.f_46443_) {
            // Server only. No amplifier is passed, so the effect is level I. Non-player drinkers
            // get it too.
            pLivingEntity.m_7292_(new MobEffectInstance(type.effect.get(), effectDuration()));
        }
        // Creative players and non-players keep the tea and get no cup.
        if (!(pLivingEntity instanceof Player player) || player.m_150110_().f_35937_) {
            return pStack;
        }
        // Shrinking first lets a stack of one become empty, so the check below swaps it for the
        // cup.
        pStack.m_41774_(1);
        ItemStack cup = new ItemStack(ModItems.CUP.get());
        // The last tea of the stack turns into the cup; otherwise the cup goes to the inventory,
        // or is dropped when it is full.
        if (pStack.m_41619_()) {
            return cup;
        }
        if (!player.m_150109_().add(cup)) {
            player.m_36176_(cup, false);
        }
        return pStack;
    }

    /**
     * Before the config is loaded the multiplier counts as 1, so the base duration applies.
     */
    private static int effectDuration() {
        double multiplier = ModConfig.SPEC.isLoaded() ? ModConfig.TEA_EFFECT_DURATION_MULTIPLIER.get() : 1.0;
        // The result is truncated: a multiplier of 1.5 gives 1800 ticks, 0.333 gives 399, and 0
        // gives a 0-tick effect.
        return (int) (BASE_DURATION * multiplier);
    }

    /**
     * The effect each tea gives, at level I: resistance, regeneration (like the silkberry itself),
     * haste and night vision.
     */
    public enum TeaType {
        /**
         * The supplier defers reading the effect until a tea is drunk.
         */
        LAVENDER(() -> MobEffects.f_19606_),
        SILKBERRY(() -> MobEffects.f_19605_),
        SEEDY(() -> MobEffects.f_19598_),
        PETUNIA(() -> MobEffects.f_19611_);

        private final Supplier<MobEffect> effect;

        TeaType(Supplier<MobEffect> effect) {
            this.effect = effect;
        }
    }
}
