// Plain stand-in for Minecraft's SimpleParticleType: a particle type without parameters, its own options.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public SimpleParticleType fromCommand(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }

        @Override
        public SimpleParticleType fromNetwork(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer) { return (SimpleParticleType) type; }
    };

    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter, DESERIALIZER); }

    @Override
    public SimpleParticleType getType() { return this; }

    /** codec: none is read here. */
    @Override
    public Codec<SimpleParticleType> m_7652_() { return null; }

    @Override
    public void writeToNetwork(FriendlyByteBuf buffer) {
    }

    @Override
    public String writeToString() { return String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(this)); }
}
