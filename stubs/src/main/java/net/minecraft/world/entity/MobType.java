// Plain stand-in for Minecraft's MobType: creature group of a living entity.
package net.minecraft.world.entity;

/**
 * Minecraft's class also has ILLAGER and WATER.
 */
public class MobType {
    public static final MobType UNDEFINED = new MobType();
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType();
    public static final MobType ARTHROPOD = new MobType();
}
