// Plain stand-in for Minecraft's MobEffects: the vanilla effects the mod uses, registered under their ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = of("slow_falling");
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = of("speed");
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = of("slowness");
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = of("haste");
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = of("mining_fatigue");
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = of("strength");
    /** REGENERATION: heals 1 every 50 ticks, halved per amplifier level. */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect() {
        @Override
        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() < entity.m_21233_()) { entity.m_5634_(1.0F); }
        }

        @Override
        public boolean isDurationEffectTick(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    });
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = of("resistance");
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = of("fire_resistance");
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = of("night_vision");
    /** POISON: hurts 1 every 25 ticks, halved per amplifier level, never below 1 health. */
    public static final MobEffect f_19614_ = register("poison", new MobEffect() {
        @Override
        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() > 1.0F) { entity.m_6469_(entity.m_269291_().magic(), 1.0F); }
        }

        @Override
        public boolean isDurationEffectTick(int duration, int amplifier) {
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    });
    /** ABSORPTION */
    public static final MobEffect f_19617_ = of("absorption");
    /** GLOWING */
    public static final MobEffect f_19619_ = of("glowing");
    /** LEVITATION */
    public static final MobEffect f_19620_ = of("levitation");

    /**
     * Built from the name alone, with no category, colour or attribute modifier, whereas vanilla
     * gives speed, slowness, haste, mining fatigue and strength attribute modifiers when it
     * creates them.
     */
    private static MobEffect of(String name) { return register(name, new MobEffect()); }

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
