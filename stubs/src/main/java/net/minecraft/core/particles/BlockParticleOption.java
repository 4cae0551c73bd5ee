// Plain stand-in for Minecraft's BlockParticleOption: a block particle carrying the block state it shows.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockParticleOption implements ParticleOptions {
    public static final ParticleOptions.Deserializer<BlockParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public BlockParticleOption fromCommand(ParticleType<BlockParticleOption> type, StringReader reader) throws CommandSyntaxException {
            // Always throws, unlike Minecraft, which parses a block state from the command.
            throw new CommandSyntaxException("Block particles are not read from commands", reader.getRemaining(), reader.getCursor());
        }

        @Override
        public BlockParticleOption fromNetwork(ParticleType<BlockParticleOption> type, FriendlyByteBuf buffer) {
            return new BlockParticleOption(type, ForgeRegistries.BLOCKS.getValue(buffer.m_130281_()).m_49966_());
        }
    };

    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<BlockParticleOption> getType() { return type; }

    public BlockState getState() { return state; }

    @Override
    public void writeToNetwork(FriendlyByteBuf buffer) { buffer.m_130085_(ForgeRegistries.BLOCKS.getKey(state.m_60734_())); }

    @Override
    public String writeToString() { return ForgeRegistries.PARTICLE_TYPES.getKey(type) + " " + ForgeRegistries.BLOCKS.getKey(state.m_60734_()); }
}
