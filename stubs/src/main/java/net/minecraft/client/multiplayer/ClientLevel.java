// Plain stand-in for Minecraft's ClientLevel: the client-side copy of a dimension; its own chunks, entities and time.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;

public class ClientLevel extends Level {
    private final ChunkSource chunkSource = new ChunkSource(this);
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true, -64, 384, true, null, new GameRules());
    }

    @Override
    public ChunkSource m_7726_() {
        return chunkSource;
    }

    @Override
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    /** addParticle: handed to the client's particle engine */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.m_91087_().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }

    /** playLocalSound: handed to the client's sound manager */
    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // distanceDelay is ignored; Minecraft delays the sound by its distance from the camera.
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
    }

    /** One client tick: time, entities and block entities. */
    public void tick() {
        tickTime();
        tickEntities();
        tickBlockEntities();
    }
}
