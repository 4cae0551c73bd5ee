// Plain stand-in for Minecraft's FlowerBlock (Forge's supplier constructor): a flower carrying a suspicious-stew effect.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends Block {
    private final Supplier<MobEffect> effect;
    private final int effectDuration;

    public FlowerBlock(Supplier<MobEffect> effect, int effectDuration, Properties properties) {
        super(properties);
        this.effect = effect;
        this.effectDuration = effectDuration;
    }

}
