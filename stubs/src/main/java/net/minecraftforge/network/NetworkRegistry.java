// Plain stand-in for Forge's NetworkRegistry: makes named channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<ResourceLocation> CHANNELS = new ArrayList<>();

    /** The names of the channels made so far. */
    public static List<ResourceLocation> channels() {
        return List.copyOf(CHANNELS);
    }

    /** Both sides run this build, so each side must accept the channel's own version. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        }
        // A repeated name is simply added again, unlike Forge, which rejects a second channel of
        // one name.
        CHANNELS.add(name);
        return new SimpleChannel(name);
    }
}
