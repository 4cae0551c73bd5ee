// Plain stand-in for Forge's PacketDistributor: names who a packet goes to (in process, the one client).
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    /** The target it was given (a player for PLAYER). */
    public record PacketTarget(Object target) {
    }
}
