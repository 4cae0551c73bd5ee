// Plain stand-in for Minecraft's ClientGamePacketListener.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/**
 * Declares none of Minecraft's handle methods for client packets.
 */
public interface ClientGamePacketListener extends PacketListener {
}
