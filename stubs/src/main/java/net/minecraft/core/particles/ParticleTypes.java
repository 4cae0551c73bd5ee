// Plain stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns, registered under their ids.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /** FLAME */
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    /** HAPPY_VILLAGER */
    public static final SimpleParticleType f_123746_ = register("happy_villager", new SimpleParticleType(false));
    /** LARGE_SMOKE */
    public static final SimpleParticleType f_123755_ = register("large_smoke", new SimpleParticleType(false));
    /** POOF */
    public static final SimpleParticleType f_123759_ = register("poof", new SimpleParticleType(false));
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = register("portal", new SimpleParticleType(false));
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke", new SimpleParticleType(false));
    /** AMBIENT_ENTITY_EFFECT */
    public static final SimpleParticleType f_123789_ = register("ambient_entity_effect", new SimpleParticleType(false));
    /** ANGRY_VILLAGER */
    public static final SimpleParticleType f_123790_ = register("angry_villager", new SimpleParticleType(false));
    /** BUBBLE_POP */
    public static final SimpleParticleType f_123792_ = register("bubble_pop", new SimpleParticleType(false));
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = register("cloud", new SimpleParticleType(false));
    /** DRIPPING_WATER */
    public static final SimpleParticleType f_123804_ = register("dripping_water", new SimpleParticleType(false));
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = register("end_rod", new SimpleParticleType(false));
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType(false));
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false, BlockParticleOption.DESERIALIZER) {
        // BLOCK has no codec here (null), unlike Minecraft, where this codec encodes the block
        // state.
        @Override
        public Codec<BlockParticleOption> m_7652_() { return null; }
    });

    private static <T extends ParticleType<?>> T register(String name, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
