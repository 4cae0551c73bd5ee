// Plain stand-in for Minecraft's ParticleOptions: a particle type with its parameters, as spawned.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> getType();

    void writeToNetwork(FriendlyByteBuf buffer);

    String writeToString();

    /** Reads the options of a type from a command or back from the network. */
    interface Deserializer<T extends ParticleOptions> {
        T fromCommand(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;

        T fromNetwork(ParticleType<T> type, FriendlyByteBuf buffer);
    }
}
