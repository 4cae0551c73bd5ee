// Plain stand-in for Minecraft's FeatureFlags: the vanilla feature set.
package net.minecraft.world.flag;

public class FeatureFlags {
    /** VANILLA_SET */
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet("vanilla");
}
