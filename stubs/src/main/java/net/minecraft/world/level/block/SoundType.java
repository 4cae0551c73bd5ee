// Plain stand-in for Minecraft's SoundType: the sound group of a block (volume and pitch).
package net.minecraft.world.level.block;

/**
 * Carries no break, step or place sounds, unlike Minecraft's SoundType.
 */
public class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType GRASS = new SoundType("grass", 1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType("metal", 1.0F, 1.5F);
    public static final SoundType METAL = f_56743_;
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType("glass", 1.0F, 1.0F);
    public static final SoundType SAND = new SoundType("sand", 1.0F, 1.0F);
    /** the heavy metal block sound used for the steel block */
    public static final SoundType f_56725_ = new SoundType("netherite_block", 1.0F, 1.0F);

    private final String name;
    public final float volume;
    public final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return name;
    }
}
