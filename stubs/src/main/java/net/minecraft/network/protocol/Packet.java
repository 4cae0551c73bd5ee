// Plain stand-in for Minecraft's Packet: a message for a packet listener (marker only; messages here go through SimpleChannel).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/**
 * Declares no write or handle method, unlike Minecraft's Packet.
 */
public interface Packet<T extends PacketListener> {
}
